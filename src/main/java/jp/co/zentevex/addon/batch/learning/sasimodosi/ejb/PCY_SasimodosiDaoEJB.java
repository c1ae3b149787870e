/*
 * Remote EJB interface for reading, flagging and deleting work-table rows. Every call crosses the
 * container, so each method may throw RemoteException, and instances come from
 * PCY_SasimodosiDaoEJBHome.create().
 */
package jp.co.zentevex.addon.batch.learning.sasimodosi.ejb;

import java.rmi.RemoteException;

import jp.co.zentevex.addon.batch.learning.sasimodosi.valuebean.PCY_SasimodosiWorkTableBean;
import jp.co.zentevex.career.learning.base.PCY_WarningException;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;

public interface PCY_SasimodosiDaoEJB
 extends javax.ejb.EJBObject
{

	/**
	 * Returns the matching rows as an array of beans; the search bean and the PCY_PersonalBean
	 * travel to the server by value.
	 */
	public PCY_SasimodosiWorkTableBean[] doSelectWithMousikomiJyokyo(PCY_SasimodosiWorkTableBean workTableBean,
																		PCY_PersonalBean personalBean)
		throws RemoteException;

	public int doUpdateSousinFlg(PCY_SasimodosiWorkTableBean[] workTableBeans,
										PCY_PersonalBean personalBean)
		throws PCY_WarningException, RemoteException;

	public int doDelete(PCY_SasimodosiWorkTableBean workTableBean,
								PCY_PersonalBean personalBean)
		throws PCY_WarningException, RemoteException;
}
