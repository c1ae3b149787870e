package jp.co.zentevex.addon.batch.learning.sasimodosi.ejb;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.learning.sasimodosi.valuebean.PCY_SasimodosiWorkTableBean;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.util.log.Log;

/**
 * 差戻しワークテーブル（L17_SASIMODOSI_WORK_TBL）のＤＡＯです。<br>
 * 条件は作業テーブルBeanの extractConditions() の項目です。
 */
public class PCY_SasimodosiDaoEJBBean implements SessionBean {

	private static final String TABLE = "L17_SASIMODOSI_WORK_TBL";

	private SessionContext context = null;

	/**
	 * 条件に合うワークの行を、その申込状況（L15）と結合して返します。
	 */
	public PCY_SasimodosiWorkTableBean[] doSelectWithMousikomiJyokyo(PCY_SasimodosiWorkTableBean workTableBean,
			PCY_PersonalBean personalBean) {
		Log.method(personalBean.getSimeiNo(), "IN", "");
		Map conditions = workTableBean.extractConditions();
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT " + PCY_SasimodosiWorkTableBean.getColumns("WORK") + ", ");
		sql.append(PCY_MousikomiJyokyoBean.getColumns("MOUSIKOMI"));
		sql.append(" FROM " + TABLE + " WORK, L15_MOUSIKOMI_JYOKYO_TBL MOUSIKOMI");
		sql.append(" WHERE MOUSIKOMI.KAMOKU_CODE = WORK.KAMOKU_CODE AND MOUSIKOMI.CLASS_CODE = WORK.CLASS_CODE");
		sql.append("   AND MOUSIKOMI.SIMEI_NO = WORK.SIMEI_NO");
		for (Iterator ite = conditions.keySet().iterator(); ite.hasNext();) {
			sql.append(" AND WORK." + ite.next() + " = ?");
		}
		sql.append(" ORDER BY WORK.KAMOKU_CODE, WORK.CLASS_CODE, WORK.SIMEI_NO");
		Log.debug(sql.toString());
		try (Connection con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			 PreparedStatement ps = con.prepareStatement(sql.toString())) {
			bind(ps, conditions);
			ArrayList list = new ArrayList();
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					PCY_SasimodosiWorkTableBean bean = new PCY_SasimodosiWorkTableBean(rs, "WORK");
					bean.setMousikomiBean(new PCY_MousikomiJyokyoBean(rs, "MOUSIKOMI"));
					list.add(bean);
				}
			}
			Log.method(personalBean.getSimeiNo(), "OUT", "");
			return (PCY_SasimodosiWorkTableBean[]) list.toArray(new PCY_SasimodosiWorkTableBean[0]);
		} catch (NamingException e) {
			Log.error(personalBean.getSimeiNo(), "HJE-0002", e);
			throw new EJBException(e);
		} catch (SQLException e) {
			Log.error(personalBean.getSimeiNo(), "HJE-0001", e);
			throw new EJBException(e);
		}
	}

	/**
	 * 指定した行（科目・クラス・氏名番号）を送信済み（SOUSIN_FLG '1'）にし、更新件数を返します。
	 */
	public int doUpdateSousinFlg(PCY_SasimodosiWorkTableBean[] workTableBeans, PCY_PersonalBean personalBean) {
		Log.method(personalBean.getSimeiNo(), "IN", "");
		String sql = "UPDATE " + TABLE + " SET SOUSIN_FLG = '1'"
			+ " WHERE KAMOKU_CODE = ? AND CLASS_CODE = ? AND SIMEI_NO = ?";
		try (Connection con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			 PreparedStatement ps = con.prepareStatement(sql)) {
			int count = 0;
			for (int i = 0; i < workTableBeans.length; i++) {
				ps.setString(1, workTableBeans[i].getKamokuCode());
				ps.setString(2, workTableBeans[i].getClassCode());
				ps.setString(3, workTableBeans[i].getSimeiNo());
				count += ps.executeUpdate();
			}
			Log.method(personalBean.getSimeiNo(), "OUT", "");
			return count;
		} catch (NamingException e) {
			Log.error(personalBean.getSimeiNo(), "HJE-0002", e);
			throw new EJBException(e);
		} catch (SQLException e) {
			Log.error(personalBean.getSimeiNo(), "HJE-0001", e);
			throw new EJBException(e);
		}
	}

	/**
	 * 条件に合うワークの行を削除し、削除件数を返します。
	 */
	public int doDelete(PCY_SasimodosiWorkTableBean workTableBean, PCY_PersonalBean personalBean) {
		Log.method(personalBean.getSimeiNo(), "IN", "");
		Map conditions = workTableBean.extractConditions();
		StringBuffer sql = new StringBuffer("DELETE FROM " + TABLE + " WHERE 1 = 1");
		for (Iterator ite = conditions.keySet().iterator(); ite.hasNext();) {
			sql.append(" AND " + ite.next() + " = ?");
		}
		Log.debug(sql.toString());
		try (Connection con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			 PreparedStatement ps = con.prepareStatement(sql.toString())) {
			bind(ps, conditions);
			int count = ps.executeUpdate();
			Log.method(personalBean.getSimeiNo(), "OUT", "");
			return count;
		} catch (NamingException e) {
			Log.error(personalBean.getSimeiNo(), "HJE-0002", e);
			throw new EJBException(e);
		} catch (SQLException e) {
			Log.error(personalBean.getSimeiNo(), "HJE-0001", e);
			throw new EJBException(e);
		}
	}

	/** 条件の値を順にバインドします。 */
	private static void bind(PreparedStatement ps, Map conditions) throws SQLException {
		int i = 1;
		for (Iterator ite = conditions.values().iterator(); ite.hasNext();) {
			ps.setString(i++, (String) ite.next());
		}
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
