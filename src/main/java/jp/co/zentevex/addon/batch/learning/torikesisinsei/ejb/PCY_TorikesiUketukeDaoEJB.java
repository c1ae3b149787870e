/*
 * Remote EJB interface for reading and flagging work-table rows. Each call may throw
 * RemoteException, and instances come from PCY_TorikesiUketukeDaoEJBHome.create().
 */
package jp.co.zentevex.addon.batch.learning.torikesisinsei.ejb;

import java.rmi.RemoteException;

import jp.co.zentevex.addon.batch.learning.torikesisinsei.valuebean.PCY_TorikesiSinseiWorkTableBean;
import jp.co.zentevex.career.learning.base.PCY_WarningException;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;

public interface PCY_TorikesiUketukeDaoEJB
 extends javax.ejb.EJBObject
{

	/**
	 * Returns the matching rows as an array; the search bean and the PCY_PersonalBean are sent to
	 * the server by value.
	 */
	public PCY_TorikesiSinseiWorkTableBean[] doSelectWithMousikomiJyokyo(PCY_TorikesiSinseiWorkTableBean workTableBean,
																		PCY_PersonalBean personalBean)
		throws RemoteException;

	public int doUpdateSousinFlg(PCY_TorikesiSinseiWorkTableBean[] workTableBeans,
										PCY_PersonalBean personalBean)
		throws PCY_WarningException, RemoteException;
}
