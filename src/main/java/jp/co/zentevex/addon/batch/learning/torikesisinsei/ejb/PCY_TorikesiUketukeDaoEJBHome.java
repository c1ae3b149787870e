/*
 * Home interface that creates PCY_TorikesiUketukeDaoEJB instances via create(); COMP_NAME is the
 * component-environment lookup name and JNDI_NAME the global one.
 */
package jp.co.zentevex.addon.batch.learning.torikesisinsei.ejb;

import java.rmi.RemoteException;

public interface PCY_TorikesiUketukeDaoEJBHome extends javax.ejb.EJBHome
{
	String COMP_NAME = "java:comp/env/ejb/PCY_TorikesiUketukeDaoEJB";
	String JNDI_NAME = "PCY_TorikesiUketukeDaoEJB";
	
	public PCY_TorikesiUketukeDaoEJB create()
		throws javax.ejb.CreateException, RemoteException;
}
