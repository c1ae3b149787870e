/*
 * Home interface creating PCY_TorikesiUketukeEJB; it is looked up under COMP_NAME in the component
 * environment or JNDI_NAME globally.
 */
package jp.co.zentevex.addon.batch.learning.torikesisinsei.ejb;

import java.rmi.RemoteException;

public interface PCY_TorikesiUketukeEJBHome
 extends javax.ejb.EJBHome
{
	String COMP_NAME = "java:comp/env/ejb/PCY_TorikesiUketukeEJB";
	String JNDI_NAME = "PCY_TorikesiUketukeEJB";
	
	public PCY_TorikesiUketukeEJB create()
		throws javax.ejb.CreateException, RemoteException;
}
