/*
 * Remote EJB interface with one call. It takes the two cut-off dates in a
 * PCY_MisyouninChikusekiBean plus the login user, and returns one such bean for each approver
 * found.
 */
package jp.co.zentevex.addon.batch.learning.misyouninchikuseki.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import jp.co.zentevex.addon.batch.learning.misyouninchikuseki.valuebean.PCY_MisyouninChikusekiBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;

/**
 * 未承認申込者検索用ＤＡＯです。<br>
 * 
 */
public interface PCY_MisyouninChikusekiDaoEJB extends EJBObject {

	PCY_MisyouninChikusekiBean[] doSelectMisyouninChikusekiInfo(PCY_MisyouninChikusekiBean bean, PCY_PersonalBean loginuser)
			throws RemoteException;

}
