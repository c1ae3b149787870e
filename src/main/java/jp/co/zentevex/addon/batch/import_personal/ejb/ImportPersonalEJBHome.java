/*
 * Home interface that creates the personal import EJB; COMP_NAME is the component-environment
 * lookup path and JNDI_NAME is the plain name.
 */
package jp.co.zentevex.addon.batch.import_personal.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ImportPersonalEJBHome extends EJBHome
{
	public static final String COMP_NAME = "java:comp/env/ejb/ImportPersonalEJB";
	public static final String JNDI_NAME = "ImportPersonalEJB";

	ImportPersonalEJB create()
	throws CreateException, RemoteException;
}
