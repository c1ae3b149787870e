/*
 * Home interface that creates the follow-up mail batch bean and holds its two lookup names.
 */
package jp.co.zentevex.addon.batch.learning.kensyugo_follow.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PCY_KensyugoFollowMailSenderEJBHome extends EJBHome {
	String COMP_NAME = "java:comp/env/ejb/PCY_KensyugoFollowMailSenderEJB";
	String JNDI_NAME = "PCY_KensyugoFollowMailSenderEJB";
	PCY_KensyugoFollowMailSenderEJB create() throws CreateException, RemoteException;
}
