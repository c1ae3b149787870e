/*
 * Remote EJB interface for the personal import batch. A client obtains it from
 * ImportPersonalEJBHome.create and calls execute with either a personal CSV list or a personal
 * profile CSV list, and gets a BatchResultVO back.
 */
package jp.co.zentevex.addon.batch.import_personal.ejb;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.EJBObject;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.import_personal.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.import_personal.vo.BatchResultVO;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalCsvVOList;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalProfileCsvVOList;

public interface ImportPersonalEJB extends EJBObject
{
	BatchResultVO execute(PersonalCsvVOList csvdata)
	throws		NamingException,		WrongArgumentException,
				SQLException,			IOException,
				RemoteException;

	/**
	 * Java picks this overload by the argument's static type.
	 */
	BatchResultVO execute(PersonalProfileCsvVOList csvdata)
	throws		NamingException,		WrongArgumentException,
				SQLException,			IOException,
				RemoteException;

}
