/*
 * Home interface used to obtain the PCY_KaikoTuchiDaoEJB remote object through create(), together
 * with its two lookup names.
 */
package jp.co.zentevex.addon.batch.learning.kaikotuchi.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PCY_KaikoTuchiDaoEJBHome extends EJBHome {

	/**
	 * COMP_NAME is the component-environment form of the name, and JNDI_NAME is the bare name.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/PCY_KaikoTuchiDaoEJB";
	public static final String JNDI_NAME = "PCY_KaikoTuchiDaoEJB";
	PCY_KaikoTuchiDaoEJB create() throws CreateException, RemoteException;

}
