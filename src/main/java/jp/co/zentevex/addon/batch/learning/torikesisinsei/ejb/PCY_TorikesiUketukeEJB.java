/*
 * Remote interface running the batch step in one call: execTorikesi takes the acting
 * PCY_PersonalBean and returns an array of work-table beans, or raises PCY_WarningException.
 */
package jp.co.zentevex.addon.batch.learning.torikesisinsei.ejb;

import java.rmi.RemoteException;

import jp.co.zentevex.addon.batch.learning.torikesisinsei.valuebean.PCY_TorikesiSinseiWorkTableBean;
import jp.co.zentevex.career.learning.base.PCY_WarningException;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;

public interface PCY_TorikesiUketukeEJB
 extends javax.ejb.EJBObject
{
	public PCY_TorikesiSinseiWorkTableBean[] execTorikesi(PCY_PersonalBean personalBean)
		throws PCY_WarningException, RemoteException;
}
