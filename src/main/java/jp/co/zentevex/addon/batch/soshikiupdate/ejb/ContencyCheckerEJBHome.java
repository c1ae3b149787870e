/*
 * Home interface for creating ContencyCheckerEJB; COMP_NAME is the component-environment reference
 * name and JNDI_NAME the bare lookup name.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>
 * ContencyCheckerEJBのＥＪＢのHomeです
 * </p>
 * 
 */
public interface ContencyCheckerEJBHome extends EJBHome {
    String COMP_NAME = "java:comp/env/ejb/ContencyCheckerEJB";
    String JNDI_NAME = "ContencyCheckerEJB";
    ContencyCheckerEJB create() throws CreateException, RemoteException;
}
