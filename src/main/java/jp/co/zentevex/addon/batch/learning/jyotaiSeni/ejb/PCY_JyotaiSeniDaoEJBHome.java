package jp.co.zentevex.addon.batch.learning.jyotaiSeni.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * 状態遷移バッチ_UPDATA_TABLEからGetEJB用のエンタープライズJavaBeansホームインターフェース。<BR>
 * 
 */
public interface PCY_JyotaiSeniDaoEJBHome extends EJBHome {

	/**
	 * コンポーネント名
	 */
	public static final String COMP_NAME
		= "java:comp/env/ejb/PCY_JyotaiSeniDaoEJB";

	/**
	 * JNDI名
	 */
	public static final String JNDI_NAME = "PCY_JyotaiSeniDaoEJB";

	/**
	 * Beansの実体を取得する。<BR>
	 * 
	 * @return Beansの実体
	 */
	public PCY_JyotaiSeniDaoEJB create() throws CreateException, RemoteException;

}
