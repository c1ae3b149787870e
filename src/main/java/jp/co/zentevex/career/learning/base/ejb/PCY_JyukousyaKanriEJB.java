package jp.co.zentevex.career.learning.base.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import jp.co.zentevex.career.learning.base.valuebean.PCY_ClassBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;

/**
 * 受講者管理EJBです。<br>
 */
public interface PCY_JyukousyaKanriEJB extends EJBObject {

	/**
	 * クラスに申し込んだ（承認済みの）受講者のうち、出席していない受講者を返します。
	 */
	PCY_PersonalBean[] getFollowList(PCY_ClassBean classBean, PCY_PersonalBean loginuser)
			throws RemoteException;

	/**
	 * クラスの受講者のうち、まだ受講していない（修了していない）受講者を返します。
	 */
	PCY_PersonalBean[] getMijyukosyaList(PCY_ClassBean classBean, PCY_PersonalBean loginuser)
			throws RemoteException;
}
