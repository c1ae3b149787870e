/*
 * Home interface for creating SoshikiEditorEJB; COMP_NAME is the component-environment reference
 * name and JNDI_NAME the bare lookup name.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>
 * SoshikiEditorEJBのＥＪＢのHomeです
 * </p>
 * 
 */
public interface SoshikiEditorEJBHome extends EJBHome {
    String COMP_NAME = "java:comp/env/ejb/SoshikiEditorEJB";
    String JNDI_NAME = "SoshikiEditorEJB";
    SoshikiEditorEJB create() throws CreateException, RemoteException;
}
