/*
 * Remote interface exposing the whole batch step as one call: execSasimodosi takes the acting
 * PCY_PersonalBean and returns an array of work-table beans, or raises PCY_WarningException.
 */
package jp.co.zentevex.addon.batch.learning.sasimodosi.ejb;

import java.rmi.RemoteException;

import jp.co.zentevex.addon.batch.learning.sasimodosi.valuebean.PCY_SasimodosiWorkTableBean;
import jp.co.zentevex.career.learning.base.PCY_WarningException;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;

public interface PCY_SasimodosiEJB
 extends javax.ejb.EJBObject
{
	public PCY_SasimodosiWorkTableBean[] execSasimodosi(PCY_PersonalBean personalBean)
		throws PCY_WarningException, RemoteException;
}
