/*
 * Home interface for the trainee management session bean; create() returns the remote interface,
 * which lists the applicants of a class.
 */
package jp.co.zentevex.career.learning.base.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * 受講者管理EJBのホームです。<br>
 */
public interface PCY_JyukousyaKanriEJBHome extends EJBHome {

	/**
	 * Name of the bean in the component environment, under java:comp/env.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/PCY_JyukousyaKanriEJB";
	/**
	 * Bare name of the bean; the batch beans here pass their homes' bare names to
	 * PCY_ServiceLocator.getServiceLocation.
	 */
	public static final String JNDI_NAME = "PCY_JyukousyaKanriEJB";

	public PCY_JyukousyaKanriEJB create() throws CreateException, RemoteException;
}
