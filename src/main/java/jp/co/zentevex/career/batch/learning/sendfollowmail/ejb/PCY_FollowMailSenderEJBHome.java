package jp.co.zentevex.career.batch.learning.sendfollowmail.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * フォローメール送信バッチ用Home Interface。
 */
public interface PCY_FollowMailSenderEJBHome extends EJBHome {

	String JNDI_NAME = "PCY_FollowMailSenderEJB";
	/**
	 * Built from JNDI_NAME, so this resolves to java:comp/env/ejb/PCY_FollowMailSenderEJB.
	 * Renaming JNDI_NAME changes both names.
	 */
	String COMP_NAME = "java:comp/env/ejb/" + JNDI_NAME;

/**
 * フォローメール送信用セッションBeanの作成。
 * @return セッションBeanのRemote Interface
 * @exception CreateException　セッションBeanの生成に失敗した。
 * @exception RemoteException　セッションBeanの生成に失敗した。
 */
PCY_FollowMailSenderEJB create() throws CreateException, RemoteException;

}
