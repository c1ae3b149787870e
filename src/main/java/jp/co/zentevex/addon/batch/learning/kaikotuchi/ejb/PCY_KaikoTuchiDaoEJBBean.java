/*
 * Reads application rows joined with person rows and groups them per person. One query pulls both
 * column sets, filtered by optional subject, class and person keys and ordered by person.
 * Insertion-ordered maps keep that order while the rows are folded into one bean per person that
 * holds all of that person's application rows. Lookup and database failures are logged with a
 * message id and rethrown as EJBException.
 */
package jp.co.zentevex.addon.batch.learning.kaikotuchi.ejb;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.learning.kaikotuchi.valuebean.PCY_KaikoTuchiBean;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ClassBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.util.log.Log;

/**
 * 開講通知バッチ用ＤＡＯです。<br>
 */
public class PCY_KaikoTuchiDaoEJBBean implements SessionBean {

	private SessionContext context = null;

	/**
	 * 科目クラスBeanの科目コード・クラスコード（nullはすべて）のクラスの、従業員Beanの氏名番号
	 * （nullはすべて）の申込者ごとに、
	 * その人の申込状況を持つ開講通知Beanを氏名番号順に返します。
	 */
	public PCY_KaikoTuchiBean[] doSelectKaikoTuchiInfo(PCY_ClassBean cBean, PCY_PersonalBean pBean) {
		Log.method(pBean.getSimeiNo(), "IN", "");
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append(PCY_MousikomiJyokyoBean.getColumns("MOUSIKOMI") + ", ");
		sql.append(PCY_PersonalBean.getColumns("PERSONAL"));
		sql.append(" FROM L15_MOUSIKOMI_JYOKYO_TBL MOUSIKOMI, T01_PERSONAL_TBL PERSONAL");
		// COALESCE(?, col) compares the column with itself when the parameter is null, so a null
		// key matches every row whose column is not NULL. A row with NULL in that column never
		// matches, because NULL = NULL is not true in SQL.
		sql.append(" WHERE MOUSIKOMI.KAMOKU_CODE = COALESCE(?, MOUSIKOMI.KAMOKU_CODE)");
		sql.append("   AND MOUSIKOMI.CLASS_CODE = COALESCE(?, MOUSIKOMI.CLASS_CODE)");
		sql.append("   AND MOUSIKOMI.SIMEI_NO = COALESCE(?, MOUSIKOMI.SIMEI_NO)");
		sql.append("   AND PERSONAL.SIMEI_NO = MOUSIKOMI.SIMEI_NO");
		sql.append("   AND PERSONAL.HONMU_FLG = '1'");
		// Ordering by SIMEI_NO first is what lets the LinkedHashMaps below return people in
		// ascending order. Within each person the rows stay in KAMOKU_CODE, CLASS_CODE order.
		sql.append(" ORDER BY PERSONAL.SIMEI_NO, MOUSIKOMI.KAMOKU_CODE, MOUSIKOMI.CLASS_CODE");
		Log.debug(sql.toString());

		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			ps = con.prepareStatement(sql.toString());
			// cBean and its subject bean must both be non-null. Only the code values themselves
			// may be null to mean all.
			ps.setString(1, cBean.getKamokuBean().getKamokuCode());
			ps.setString(2, cBean.getClassCode());
			ps.setString(3, pBean.getSimeiNo());
			ResultSet rs = ps.executeQuery();

			// 申込者ごとに申込状況をまとめる
			Map personalMap = new LinkedHashMap();
			Map mousikomiMap = new LinkedHashMap();
			while (rs.next()) {
				PCY_PersonalBean personalBean = new PCY_PersonalBean(rs, "PERSONAL");
				// A person bean is built for every row, but only the first one per SIMEI_NO is
				// kept. Example: rows (A,K1), (A,K2), (B,K1) give A with two application beans and
				// B with one.
				if (!personalMap.containsKey(personalBean.getSimeiNo())) {
					personalMap.put(personalBean.getSimeiNo(), personalBean);
					mousikomiMap.put(personalBean.getSimeiNo(), new ArrayList());
				}
				((ArrayList) mousikomiMap.get(personalBean.getSimeiNo())).add(new PCY_MousikomiJyokyoBean(rs, "MOUSIKOMI"));
			}
			ArrayList result = new ArrayList();
			for (Iterator ite = personalMap.keySet().iterator(); ite.hasNext();) {
				Object simeiNo = ite.next();
				PCY_KaikoTuchiBean bean = new PCY_KaikoTuchiBean();
				bean.setPersonalBean((PCY_PersonalBean) personalMap.get(simeiNo));
				bean.setMousikomiBeans((PCY_MousikomiJyokyoBean[]) ((ArrayList) mousikomiMap.get(simeiNo))
						.toArray(new PCY_MousikomiJyokyoBean[0]));
				result.add(bean);
			}
			Log.method(pBean.getSimeiNo(), "OUT", "");
			// When no rows match, the result is an empty array, not null.
			return (PCY_KaikoTuchiBean[]) result.toArray(new PCY_KaikoTuchiBean[0]);
		} catch (NamingException e) {
			Log.error(pBean.getSimeiNo(), "HJE-0002", e);
			throw new EJBException(e);
		} catch (SQLException e) {
			Log.error(pBean.getSimeiNo(), "HJE-0001", e);
			throw new EJBException(e);
		} finally {
			// Closing the statement also closes its ResultSet. Close errors are ignored so that
			// they cannot replace the result or the original exception.
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
				}
			}
			if (con != null) {
				try {
					con.close();
				} catch (SQLException e) {
				}
			}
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
