/*
 * Returns the applicants of one class, read from the application status table and joined with
 * main-job personnel rows. The two public methods differ only in the extra SQL text they pass to
 * select. select binds the class's subject and class codes and maps each row to a
 * PCY_PersonalBean, ordered by person number. Naming failures are logged as HJE-0002 and SQL
 * failures as HJE-0001, and both are rethrown as EJBException.
 */
package jp.co.zentevex.career.learning.base.ejb;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ClassBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.util.log.Log;

/**
 * 受講者管理EJBのBeanです。<br>
 * クラスの申込者（L15_MOUSIKOMI_JYOKYO_TBL）のうち、フォローの対象となる受講者を返します。
 */
public class PCY_JyukousyaKanriEJBBean implements SessionBean {

	private SessionContext context = null;

	/**
	 * 承認済み（STATUS '2'）の申込者のうち、教育履歴（L51_KYOIKU_TBL）に出席の記録がない受講者を返します。
	 */
	public PCY_PersonalBean[] getFollowList(PCY_ClassBean classBean, PCY_PersonalBean loginuser) {
		// An applicant with STATUS '2' is returned only when there is no education-history row for
		// that subject, class and person, whatever that row's contents.
		return select(classBean, " AND MOUSIKOMI.STATUS = '2'"
			+ " AND NOT EXISTS (SELECT 1 FROM L51_KYOIKU_TBL RIREKI WHERE RIREKI.KAMOKU_CODE = MOUSIKOMI.KAMOKU_CODE"
			+ " AND RIREKI.CLASS_CODE = MOUSIKOMI.CLASS_CODE AND RIREKI.SIMEI_NO = MOUSIKOMI.SIMEI_NO)");
	}

	/**
	 * 申込者のうち、教育履歴で修了（SYURYO_HANTEI が '0' 以外）していない受講者を返します。
	 */
	public PCY_PersonalBean[] getMijyukosyaList(PCY_ClassBean classBean, PCY_PersonalBean loginuser) {
		// No status filter applies here. An applicant is excluded only by a history row whose
		// SYURYO_HANTEI differs from '0'. A row holding '0', or NULL, for which <> is not true,
		// does not exclude them.
		return select(classBean, " AND NOT EXISTS (SELECT 1 FROM L51_KYOIKU_TBL RIREKI"
			+ " WHERE RIREKI.KAMOKU_CODE = MOUSIKOMI.KAMOKU_CODE AND RIREKI.CLASS_CODE = MOUSIKOMI.CLASS_CODE"
			+ " AND RIREKI.SIMEI_NO = MOUSIKOMI.SIMEI_NO AND RIREKI.SYURYO_HANTEI <> '0')");
	}

	/**
	 * クラスの申込者（本務の人事情報）のうち、条件に合う受講者を氏名番号順に返します。
	 */
	private PCY_PersonalBean[] select(PCY_ClassBean classBean, String condition) {
		Log.method("", "IN", "");
		// condition is appended right after the fixed WHERE clause, so it has to begin with "
		// AND"; both callers pass fixed text that does.
		String sql = "SELECT " + PCY_PersonalBean.getColumns("PERSONAL")
			+ " FROM L15_MOUSIKOMI_JYOKYO_TBL MOUSIKOMI, T01_PERSONAL_TBL PERSONAL"
			+ " WHERE MOUSIKOMI.KAMOKU_CODE = ? AND MOUSIKOMI.CLASS_CODE = ?"
			+ " AND PERSONAL.SIMEI_NO = MOUSIKOMI.SIMEI_NO AND PERSONAL.HONMU_FLG = '1'"
			+ condition + " ORDER BY PERSONAL.SIMEI_NO";
		Log.debug(sql);
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			ps = con.prepareStatement(sql);
			// Only these two values are bound; the subject code is read from the class bean's
			// nested subject bean.
			ps.setString(1, classBean.getKamokuBean().getKamokuCode());
			ps.setString(2, classBean.getClassCode());
			ArrayList list = new ArrayList();
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				list.add(new PCY_PersonalBean(rs, "PERSONAL"));
			}
			Log.method("", "OUT", "");
			return (PCY_PersonalBean[]) list.toArray(new PCY_PersonalBean[0]);
		} catch (NamingException e) {
			Log.error("", "HJE-0002", e);
			throw new EJBException(e);
		} catch (SQLException e) {
			Log.error("", "HJE-0001", e);
			throw new EJBException(e);
		} finally {
			// The finally block runs after a catch has built its EJBException, so the statement
			// and connection are closed on failure too.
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
