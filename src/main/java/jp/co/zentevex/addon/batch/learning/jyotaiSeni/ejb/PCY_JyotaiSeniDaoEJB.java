package jp.co.zentevex.addon.batch.learning.jyotaiSeni.ejb;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.EJBObject;
import javax.naming.NamingException;

/**
 * 状態遷移バッチ用のエンタープライズ
 * JavaBeansリモートインターフェース。<BR>
 */
public interface PCY_JyotaiSeniDaoEJB extends EJBObject {

	/**
	 * 処理実行。<BR>
	 * 
	 * @throws RemoteException
	 */
	public void execute() throws SQLException,NamingException,RemoteException;

}
