/*
 * Remote business interface for an EJB whose single lookup takes a class bean and a personal bean
 * holding search values and returns an array of PCY_KaikoTuchiBean results.
 */
package jp.co.zentevex.addon.batch.learning.kaikotuchi.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import jp.co.zentevex.addon.batch.learning.kaikotuchi.valuebean.PCY_KaikoTuchiBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ClassBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;

public interface PCY_KaikoTuchiDaoEJB extends EJBObject {
	
	/**
	 * 解雇通知バッチ用検索メソッド
	 * 
	 * @param cBean 検索項目を設定した科目クラスBean
	 * @param pBean 検索項目を設定した従業員Bean
	 * @return 解雇通知バッチValueBeanの配列
	 * 
	 * @throws RemoteException
	 */
	PCY_KaikoTuchiBean[] doSelectKaikoTuchiInfo(PCY_ClassBean cBean, PCY_PersonalBean pBean) throws RemoteException;
	
}
