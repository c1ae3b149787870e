/*
 * Home interface that creates PCY_SasimodosiDaoEJB instances through create(); COMP_NAME is the
 * component-environment lookup name and JNDI_NAME the global one.
 */
package jp.co.zentevex.addon.batch.learning.sasimodosi.ejb;

import java.rmi.RemoteException;

public interface PCY_SasimodosiDaoEJBHome extends javax.ejb.EJBHome
{
	String COMP_NAME = "java:comp/env/ejb/PCY_SasimodosiDaoEJB";
	String JNDI_NAME = "PCY_SasimodosiDaoEJB";
	
	public PCY_SasimodosiDaoEJB create()
		throws javax.ejb.CreateException, RemoteException;
}
