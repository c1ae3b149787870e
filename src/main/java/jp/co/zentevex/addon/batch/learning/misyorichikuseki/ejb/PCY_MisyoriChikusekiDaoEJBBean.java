/*
 * Loads every application row with STATUS '1' and no UKETSUKE_JYOTAI value, in subject, class and
 * person order, and stores them in the bean the caller passes in. The query takes no parameters,
 * so the result does not depend on the login user, who is used only for logging. Failures are
 * logged with a message id and rethrown as EJBException after the statement and connection are
 * closed.
 */
package jp.co.zentevex.addon.batch.learning.misyorichikuseki.ejb;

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

import jp.co.zentevex.addon.batch.learning.misyorichikuseki.valuebean.PCY_MisyoriChikusekiBean;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.util.log.Log;

/**
 * 未処理申込者検索用ＤＡＯです。<br>
 */
public class PCY_MisyoriChikusekiDaoEJBBean implements SessionBean {

	private SessionContext context = null;

	/**
	 * 承認済み（STATUS '1'）で受付処理がされていない（UKETSUKE_JYOTAI がnull）申込を、
	 * 科目・クラス・氏名番号順にBeanに設定して返します。
	 */
	public PCY_MisyoriChikusekiBean doSelectMisyoriChikusekiInfo(PCY_MisyoriChikusekiBean bean,
			PCY_PersonalBean loginuser) {
		Log.method(loginuser.getSimeiNo(), "IN", "");
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		// Only application columns are selected, under the MOUSIKOMI prefix that is also passed to
		// the PCY_MousikomiJyokyoBean constructor below.
		sql.append(PCY_MousikomiJyokyoBean.getColumns("MOUSIKOMI"));
		sql.append(" FROM L15_MOUSIKOMI_JYOKYO_TBL MOUSIKOMI");
		sql.append(" WHERE MOUSIKOMI.STATUS = '1'");
		sql.append("   AND MOUSIKOMI.UKETSUKE_JYOTAI IS NULL");
		sql.append(" ORDER BY MOUSIKOMI.KAMOKU_CODE, MOUSIKOMI.CLASS_CODE, MOUSIKOMI.SIMEI_NO");
		Log.debug(sql.toString());

		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			ps = con.prepareStatement(sql.toString());
			ResultSet rs = ps.executeQuery();
			ArrayList mousikomiList = new ArrayList();
			while (rs.next()) {
				mousikomiList.add(new PCY_MousikomiJyokyoBean(rs, "MOUSIKOMI"));
			}
			// The caller's bean is modified and returned as the same instance. With no matching
			// rows it gets an empty array rather than null.
			bean.setMousikomiJyokyoBeans(
					(PCY_MousikomiJyokyoBean[]) mousikomiList.toArray(new PCY_MousikomiJyokyoBean[0]));
			Log.method(loginuser.getSimeiNo(), "OUT", "");
			return bean;
		} catch (NamingException e) {
			Log.error(loginuser.getSimeiNo(), "HJE-0002", e);
			throw new EJBException(e);
		} catch (SQLException e) {
			Log.error(loginuser.getSimeiNo(), "HJE-0001", e);
			throw new EJBException(e);
		} finally {
			// Closing the statement also closes its ResultSet. Close errors are swallowed so that
			// they do not replace the result or the first exception.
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
