/*
 * Home interface creating PCY_SasimodosiEJB; clients find it under COMP_NAME in the component
 * environment or under JNDI_NAME globally.
 */
package jp.co.zentevex.addon.batch.learning.sasimodosi.ejb;

import java.rmi.RemoteException;

public interface PCY_SasimodosiEJBHome
 extends javax.ejb.EJBHome
{
	String COMP_NAME = "java:comp/env/ejb/PCY_SasimodosiEJB";
	String JNDI_NAME = "PCY_SasimodosiEJB";
	
	public PCY_SasimodosiEJB create()
		throws javax.ejb.CreateException, RemoteException;
}
