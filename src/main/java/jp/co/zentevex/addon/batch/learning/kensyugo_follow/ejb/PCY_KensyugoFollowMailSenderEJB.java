/*
 * Remote interface for the follow-up mail batch bean; execute takes the request bean and returns
 * that bean with any errors added.
 */
package jp.co.zentevex.addon.batch.learning.kensyugo_follow.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.learning.kensyugo_follow.valuebean.PCY_KensyugoFollowMailSenderBean;

public interface PCY_KensyugoFollowMailSenderEJB extends EJBObject {
	/**
	 * 研修後フォローメール送信バッチの処理を行う
	 * 
	 * @param Bean PCY_KensyugoFollowMailSenderBean
	 * @return PCY_KensyugoFollowMailSenderBean
	 */
	PCY_KensyugoFollowMailSenderBean execute(PCY_KensyugoFollowMailSenderBean Bean) throws NamingException, RemoteException; 
}
