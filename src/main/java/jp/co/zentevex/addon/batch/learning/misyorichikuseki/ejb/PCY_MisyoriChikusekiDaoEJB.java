/*
 * Remote EJB interface with one lookup call. It takes a PCY_MisyoriChikusekiBean and the login
 * user, returns a PCY_MisyoriChikusekiBean, and can throw RemoteException.
 */
package jp.co.zentevex.addon.batch.learning.misyorichikuseki.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import jp.co.zentevex.addon.batch.learning.misyorichikuseki.valuebean.PCY_MisyoriChikusekiBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;

/**
 * 未処理申込者検索用ＤＡＯです。<br>
 * 
 */
public interface PCY_MisyoriChikusekiDaoEJB extends EJBObject {

	PCY_MisyoriChikusekiBean doSelectMisyoriChikusekiInfo(PCY_MisyoriChikusekiBean bean, PCY_PersonalBean loginuser)
			throws RemoteException;

}
