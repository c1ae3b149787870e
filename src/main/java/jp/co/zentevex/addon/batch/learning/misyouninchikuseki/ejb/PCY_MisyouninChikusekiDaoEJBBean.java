/*
 * Session bean whose one query finds application rows that meet fixed status conditions and groups
 * them by approver. doSelectMisyouninChikusekiInfo builds the SQL, binds the two dates from the
 * search bean, and reads each row into a PCY_PersonalBean for the approver and a
 * PCY_MousikomiJyokyoBean for the application. Applications are collected per approver SIMEI_NO in
 * two HashMaps. After the last row, each approver's list becomes the array on his
 * PCY_MisyouninChikusekiBean, and those beans are returned. The statement and connection are
 * closed in the finally block on every path.
 */
package jp.co.zentevex.addon.batch.learning.misyouninchikuseki.ejb;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.learning.misyouninchikuseki.valuebean.PCY_MisyouninChikusekiBean;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.util.log.Log;

/**
 * 未承認申込者検索用ＤＡＯです。<br>
 * 
 */
public class PCY_MisyouninChikusekiDaoEJBBean implements SessionBean {

	/** Context */
	private SessionContext context = null;

	/**
	 * 未承認申込者リストを返します。<br>
	 * 
	 * @param kensakuBean
	 * @param loginuser
	 * @return 承認者ごとの未承認申込者Beanの配列
	 */
	public PCY_MisyouninChikusekiBean[] doSelectMisyouninChikusekiInfo(
			PCY_MisyouninChikusekiBean kensakuBean, PCY_PersonalBean loginuser) {

		// Declared outside the try so the finally block can close whatever was opened before a
		// failure.
		Connection con = null;
		PreparedStatement ps = null;

		try {
			// loginuser is dereferenced here and in both log calls, so it must not be null.
			Log.method(loginuser.getSimeiNo(), "IN", "");

			//●●SQL作成開始●●
			StringBuffer sql = new StringBuffer();

			//SELECT
			sql.append("SELECT ");
			// The alias strings "MOUSIKOMI" and "PERSONAL" are passed again to the bean
			// constructors that read each row, so the two places must be kept the same.
			sql.append(PCY_MousikomiJyokyoBean.getColumns("MOUSIKOMI") + ", ");
			sql.append(PCY_PersonalBean.getColumns("PERSONAL"));

			//FROM
			sql.append(" FROM ");
			// CLASS and SYONINSYA are only joined and filtered on. None of their columns are
			// selected.
			sql.append("L02_CLASS_TBL CLASS, ");
			sql.append("L15_MOUSIKOMI_JYOKYO_TBL MOUSIKOMI, ");
			sql.append("L16_SYONINSYA_TBL SYONINSYA, ");
			sql.append("T01_PERSONAL_TBL PERSONAL ");

			//WHERE
			sql.append(" WHERE CLASS.KISYO_IKKATSU_FLG = '0'");
			// A row qualifies if either its registration date or its class's application end date
			// is on or before the matching bound value. Placeholder 1 takes tourokuHanteibi and
			// placeholder 2 takes syuryoHanteibi.
			sql.append("   AND ( MOUSIKOMI.TOUROKUBI <=?");
			sql.append("      OR CLASS.MOUSIKOMI_SYURYOBI <=? )");
			// Only applications with STATUS '0' and a null UKETSUKE_JYOTAI are kept.
			sql.append("   AND MOUSIKOMI.STATUS = '0'");
			sql.append("   AND MOUSIKOMI.UKETSUKE_JYOTAI IS NULL");
			// The applicant's SIMEI_NO finds his SYONINSYA row, and SYONINSYA1 of that row is
			// joined to PERSONAL. So the PERSONAL columns describe the approver, not the
			// applicant.
			sql.append("   AND MOUSIKOMI.SIMEI_NO = SYONINSYA.SIMEI_NO");
			sql.append("   AND PERSONAL.HONMU_FLG = '1'");
			sql.append("   AND CLASS.KAMOKU_CODE = MOUSIKOMI.KAMOKU_CODE");
			sql.append("   AND CLASS.CLASS_CODE = MOUSIKOMI.CLASS_CODE");
			sql.append("   AND SYONINSYA.SYONINSYA1 = PERSONAL.SIMEI_NO");

			//ORDER BY
			sql.append("   ORDER BY PERSONAL.SIMEI_NO ASC");

			Log.debug(sql.toString());

			//SQL準備
			PCY_ServiceLocator locator = PCY_ServiceLocator.getInstance();
			// A NamingException from the locator lands in the first catch block.
			con = locator.getDataSource().getConnection();
			ps = con.prepareStatement(sql.toString());

			//引数の値セット
			StringBuffer ps_debug = new StringBuffer();

			// The parameter indexes follow the order of the two placeholders in the WHERE clause.
			ps.setString(1, kensakuBean.getTourokuHanteibi());
			ps.setString(2, kensakuBean.getSyuryoHanteibi());

			ps_debug.append(" 1=" + kensakuBean.getTourokuHanteibi());
			ps_debug.append(" 2=" + kensakuBean.getSyuryoHanteibi());

			Log.debug(ps_debug.toString());

			//SQL発行
			ResultSet rs = ps.executeQuery();

			//結果格納用リスト
			ArrayList misyouninList = new ArrayList(); //未承認リスト
			// misyouninMap and mousikomiMap share the same key, the approver SIMEI_NO. An entry is
			// put in both maps at the same moment, so the cast-and-add below always finds a list.
			Map misyouninMap = new HashMap(); //未承認申込者MAP
			ArrayList mousikomiList = new ArrayList(); //申込情報Beanリスト
			Map mousikomiMap = new HashMap(); //承認者ごとの申込情報Beanリスト

			//結果を１行ずつ処理する
			while (rs.next()) {
				//承認者情報Beanに結果を格納
				PCY_PersonalBean personalBean = new PCY_PersonalBean(rs,
						"PERSONAL");

				// Stays null for repeat approvers, since the bean is only needed when first
				// created.
				PCY_MisyouninChikusekiBean misyouninBean = null;
				// Keeps one bean per approver SIMEI_NO. Later rows for the same approver keep the
				// PersonalBean from the first row and add their application to his list.
				if (!misyouninMap.containsKey(personalBean.getSimeiNo())) {
					//承認者ごとの未承認申込者BeanをMAPに追加
					misyouninBean = new PCY_MisyouninChikusekiBean();
					misyouninBean.setPersonalBean(personalBean);
					misyouninMap.put(personalBean.getSimeiNo(), misyouninBean);
					mousikomiMap.put(personalBean.getSimeiNo(), new ArrayList());
				}

				//申込情報Beanをリストに追加
				PCY_MousikomiJyokyoBean mousikomiBean = new PCY_MousikomiJyokyoBean(
						rs, "MOUSIKOMI");
				// mousikomiList holds every row in query order and is used only for the debug log
				// below.
				mousikomiList.add(mousikomiBean);
				((ArrayList) mousikomiMap.get(personalBean.getSimeiNo())).add(mousikomiBean);
			}

			//承認者ごとの未承認申込者Beanに申込情報を設定
			for (Iterator ite = misyouninMap.keySet().iterator(); ite.hasNext();) {
				// Converts each approver's list into the bean's array. For example, rows for
				// approvers A, A, B give A two applications and B one.
				Object simeiNo = ite.next();
				((PCY_MisyouninChikusekiBean) misyouninMap.get(simeiNo)).setMousikomiBeans((PCY_MousikomiJyokyoBean[])
						((ArrayList) mousikomiMap.get(simeiNo)).toArray(new PCY_MousikomiJyokyoBean[0]));
			}

			//●■各受講申込情報Beanのdebug用■●
			StringBuffer re_debug = null;

			// Writes one debug line per application row.
			for (int i = 0; i < mousikomiList.size(); i++) {
				PCY_MousikomiJyokyoBean bean = (PCY_MousikomiJyokyoBean) mousikomiList
						.get(i);
				re_debug = new StringBuffer();
				re_debug.append(" KAMOKU_CODE = ");
				re_debug.append(bean.getKamokuCode());

				re_debug.append(" CLASS_CODE = ");
				re_debug.append(bean.getClassCode());

				re_debug.append(" SIMEI_NO = ");
				re_debug.append(bean.getSimeiNo());

				re_debug.append(" TOUROKUBI = ");
				re_debug.append(bean.getTourokubi());

				re_debug.append(" STATUS = ");
				re_debug.append(bean.getStatus());

				re_debug.append(" UKETSUKE_JYOTAI = ");
				re_debug.append(bean.getUketsukeJyotai());

				Log.debug(re_debug.toString());
			}

			Log.method(loginuser.getSimeiNo(), "OUT", "");

			// Returns one bean per distinct approver. If no row matches, the result is a
			// zero-length array.
			return (PCY_MisyouninChikusekiBean[]) misyouninMap.values().toArray(
					new PCY_MisyouninChikusekiBean[] {});

		} catch (NamingException e) {
			// Only the naming failure is logged here. A SQLException is wrapped in an EJBException
			// without a log entry.
			Log.error(loginuser.getSimeiNo(), "HJE-0002", e);
			throw new EJBException(e);
		} catch (SQLException e) {
			throw new EJBException(e);
		} finally {
			// Close failures are ignored so they do not replace the result or the exception
			// already in flight. The statement is closed before the connection.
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

	/**
	 * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
	 */
	public void setSessionContext(SessionContext context) throws EJBException,
			RemoteException {
		// The context is stored but not read by any method in this class.
		this.context = context;
	}

	/**
	 * @see javax.ejb.SessionBean#ejbCreate()
	 */
	public void ejbCreate() throws CreateException {
	}

	/**
	 * @see javax.ejb.SessionBean#ejbRemove()
	 */
	public void ejbRemove() throws EJBException, RemoteException {
	}

	/**
	 * @see javax.ejb.SessionBean#ejbActivate()
	 */
	public void ejbActivate() throws EJBException, RemoteException {
	}

	/**
	 * @see javax.ejb.SessionBean#ejbPassivate()
	 */
	public void ejbPassivate() throws EJBException, RemoteException {
	}

}
