package jp.co.zentevex.addon.batch.soshikiupdate.ejb;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.EJBObject;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.soshikiupdate.vo.BatchResultVO;

/**
 * <p>
 * 組織マスタ、対象組織マスタの整合性チェックのＥＪＢです
 * </p>
 * 
 */
public interface ContencyCheckerEJB extends EJBObject {



	/**
	 * 組織マスタ、対象組織マスタの整合性をチェックします
	 * 
	 * @return 整合性チェックの結果
	 * 
	 * @exception RemoteException
	 *                リモート通信に失敗した
	 * @exception NamingException
	 *                EJBの取得に失敗した
	 * @exception IOException
	 *                入出力に関する例外が発生した
	 * @exception SQLException
	 *                SQLの取得に失敗した
	 */
	public BatchResultVO check() throws NamingException, IOException,
			Exception, SQLException, RemoteException;
}
