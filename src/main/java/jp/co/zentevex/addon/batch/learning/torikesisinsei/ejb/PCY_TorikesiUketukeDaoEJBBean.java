/*
 * Data access for the cancellation-request work table, handing all SQL to PCY_WorkTableDao with
 * this table name. The select turns each joined row into a work bean read from the WORK-prefixed
 * columns, with the application status bean from the MOUSIKOMI columns attached to it. The update
 * then takes its keys from those attached beans, so its input has to come from the select. Naming
 * failures are logged as HJE-0002 and SQL failures as HJE-0001, and both are rethrown as
 * EJBException through failed.
 */
package jp.co.zentevex.addon.batch.learning.torikesisinsei.ejb;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.learning.torikesisinsei.valuebean.PCY_TorikesiSinseiWorkTableBean;
import jp.co.zentevex.career.learning.base.PCY_WorkTableDao;
import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.util.log.Log;

/**
 * 取消申請ワークテーブル（L18_TORIKESI_SINSEI_WORK_TBL）のＤＡＯです。<br>
 * 条件は作業テーブルBeanの extractConditions() の項目です。
 */
public class PCY_TorikesiUketukeDaoEJBBean implements SessionBean {

	/**
	 * PCY_WorkTableDao concatenates this name directly into the SELECT and UPDATE text.
	 */
	private static final String TABLE = "L18_TORIKESI_SINSEI_WORK_TBL";

	private SessionContext context = null;

	/**
	 * 条件に合うワークの行を、その申込状況（L15）と結合して返します。
	 */
	public PCY_TorikesiSinseiWorkTableBean[] doSelectWithMousikomiJyokyo(PCY_TorikesiSinseiWorkTableBean workTableBean,
			PCY_PersonalBean personalBean) {
		Log.method(personalBean.getSimeiNo(), "IN", "");
		try {
			PCY_TorikesiSinseiWorkTableBean[] result = (PCY_TorikesiSinseiWorkTableBean[]) PCY_WorkTableDao
				.selectWithMousikomiJyokyo(TABLE, PCY_TorikesiSinseiWorkTableBean.getColumns("WORK"),
					workTableBean.extractConditions(), new PCY_WorkTableDao.Row() {
						public Object make(ResultSet rs) throws SQLException {
							// Both prefixes have to match the SQL aliases: "WORK" is the one
							// passed to getColumns above, and "MOUSIKOMI" is the alias fixed
							// inside PCY_WorkTableDao.
							PCY_TorikesiSinseiWorkTableBean bean = new PCY_TorikesiSinseiWorkTableBean(rs, "WORK");
							bean.setMousikomiBean(new PCY_MousikomiJyokyoBean(rs, "MOUSIKOMI"));
							return bean;
						}
					}).toArray(new PCY_TorikesiSinseiWorkTableBean[0]);
			Log.method(personalBean.getSimeiNo(), "OUT", "");
			return result;
		} catch (NamingException e) {
			throw failed(personalBean, "HJE-0002", e);
		} catch (SQLException e) {
			throw failed(personalBean, "HJE-0001", e);
		}
	}

	/**
	 * 指定した行を送信済み（SOUSIN_FLG '1'）にし、更新件数を返します。
	 */
	public int doUpdateSousinFlg(PCY_TorikesiSinseiWorkTableBean[] workTableBeans, PCY_PersonalBean personalBean) {
		Log.method(personalBean.getSimeiNo(), "IN", "");
		// Each work bean needs an attached application status bean, because the UPDATE matches on
		// its subject code, class code and person number. An empty array gives a count of 0.
		PCY_MousikomiJyokyoBean[] mousikomi = new PCY_MousikomiJyokyoBean[workTableBeans.length];
		for (int i = 0; i < workTableBeans.length; i++) {
			mousikomi[i] = workTableBeans[i].getMousikomiBean();
		}
		try {
			int count = PCY_WorkTableDao.updateSousinFlg(TABLE, mousikomi);
			Log.method(personalBean.getSimeiNo(), "OUT", "");
			return count;
		} catch (NamingException e) {
			throw failed(personalBean, "HJE-0002", e);
		} catch (SQLException e) {
			throw failed(personalBean, "HJE-0001", e);
		}
	}

	/**
	 * Returns the exception instead of throwing it, so each catch can write throw failed(...) and
	 * the compiler sees that branch end.
	 */
	private static EJBException failed(PCY_PersonalBean personalBean, String msgId, Exception e) {
		Log.error(personalBean.getSimeiNo(), msgId, e);
		return new EJBException(e);
	}

	public void setSessionContext(SessionContext context) throws EJBException, RemoteException {
		this.context = context;
	}

	public void ejbCreate() throws CreateException {
	}

	public void ejbRemove() throws EJBException, RemoteException {
	}

	public void ejbActivate() throws EJBException, RemoteException {
	}

	public void ejbPassivate() throws EJBException, RemoteException {
	}
}
