package jp.co.zentevex.career.batch.learning.sendfollowmail.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.naming.NamingException;

/**
 * フォローメール送信バッチ用Remote Interface。
 */
public interface PCY_FollowMailSenderEJB extends EJBObject {

/**
 * 出欠確定日の近い開催日に対してフォローメールの送信を行う。
 * <p>動作概要</p>
 * <ol>
 * <li>出欠確認日が近い開催日毎にループ</li>
 * <li>一つの開催日（科目コード/クラスコード）について
 *	フォローメールの送信対象となる受講者群を取得する</li>
 * <li>受講者群に対してメールを配信する</li>
 * </ol>
 * @exception NamingException バッチのホームインターフェースの取得に失敗した。
 * @exception RemoteException バッチのホームインターフェースの取得に失敗した。
 */
public void execute() throws NamingException, RemoteException;

}
