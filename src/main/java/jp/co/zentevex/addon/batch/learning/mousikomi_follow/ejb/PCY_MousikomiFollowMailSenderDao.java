/*
 * Sends follow-up mails for classes flagged for follow mail, to target people who have no
 * application-status row for that class. execute takes one connection from the injected DataSource
 * and runs queryClassSql. For each class row it builds a class bean, passes the same connection to
 * processClass to collect recipients, and hands them to PCY_KensyuMailSender.sendBatchFollow. Both
 * SQL strings are built once in static initializers when the class loads, so they exist before any
 * instance call.
 */
package jp.co.zentevex.addon.batch.learning.mousikomi_follow.ejb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.sql.DataSource;

import jp.co.zentevex.career.learning.base.PCY_KensyuMailSender;
import jp.co.zentevex.career.learning.base.PCY_WarningException;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ClassBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_KamokuBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_TaisyoBeanImpl;
import jp.co.zentevex.career.learning.base.valuebean.PCY_TaisyososikiBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_TaisyosyaBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_TaisyosyokusyuBean;
import jp.co.zentevex.career.util.log.Log;

/**
 * 申込期限未回答者へフォローメールを送信するバッチ用DAO
 */

public class PCY_MousikomiFollowMailSenderDao  {
	/**
	 * Set once by the constructor; execute takes a new connection from it on each call.
	 */
	private DataSource dataSource = null;
	private final static DateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");

	public PCY_MousikomiFollowMailSenderDao(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	public void execute() throws Exception  {
		Log.method("", "IN", "");
		
		// The connection is taken before the try, so a failure here propagates without reaching
		// the cleanup block; later failures still close it in the finally below.
		Connection con = dataSource.getConnection();
		Statement stmt = null;
		ResultSet classRs = null;
		
		try {
			stmt = con.createStatement();
			
			classRs = stmt.executeQuery(queryClassSql);	
			
			try{
				// フォローメール送信対象のクラスごとに処理
				while (classRs.next()) {
					PCY_ClassBean classBean = null;
					PCY_PersonalBean[] personalsBean = null;

					Log.debug("FOLLOW DATA FOUND!!!");
					
					// Reads the kamoku and class columns through the KAMOKU and CLASS aliases used
					// in queryClassSql's select list.
					classBean = new PCY_ClassBean(classRs, "KAMOKU", "CLASS");
					
					// 申込期限未回答者リストを取得
					personalsBean = processClass(con, classBean);
					
					try{
						PCY_KensyuMailSender.sendBatchFollow(personalsBean, classBean);
					}catch(PCY_WarningException warn){
						// Only the warning with message WCC210 is swallowed, and the loop moves on
						// to the next class; any other warning is rethrown, which ends the batch
						// and leaves later classes unsent.
						if ("WCC210".equals(warn.getMessage())) {
							// メールアドレスが存在しないため、送信できませんでした
              				Log.debug("送信対象者のメールアドレスが存在しないため、送信できません");
						}else {
							throw warn;
						}
					}
				}
				
			}finally {
				// Closed in its own finally so the result set is released even when a lookup or a
				// send fails partway through the loop.
				classRs.close();
			}
			
		}catch(Exception e){
			throw e;		
		}finally {
			// Close failures are ignored, so an exception already propagating from the try is the
			// one the caller sees.
			try{
				if(stmt != null)	stmt.close();
				if(con != null)	con.close();
			}catch(Exception sql_e){
				// 開放
			}
		}
		Log.method("", "OUT", "");
	}

	/**
	 * 申込期限未回答者リスト取得
	 * 
	 * @param con
	 * @param classBean
	 * @return
	 * @throws SQLException
	 */
	private static PCY_PersonalBean[] processClass(Connection con, PCY_ClassBean classBean) throws SQLException	{
		// Runs once per class on the caller's connection; the statement is prepared anew on each
		// call and closed in the finally.
		PreparedStatement ps = con.prepareStatement(queryNoSubscriptionSql);
		ResultSet taisyoRs = null;
		ArrayList personalList = new ArrayList();
		
		try{
			Log.debug("KAMOKU_CODE=" + classBean.getKamokuBean().getKamokuCode());
			Log.debug("CLASS_CODE=" + classBean.getClassCode());
			// Parameter 1 is the kamoku code and parameter 2 the class code, matching the order of
			// the two placeholders in queryNoSubscriptionSql.
			ps.setString(1, classBean.getKamokuBean().getKamokuCode());
			ps.setString(2, classBean.getClassCode());
			taisyoRs = ps.executeQuery();
			while(taisyoRs.next()){
				String taisyoKubun = PCY_TaisyoBeanImpl.getTaisyoKubun(taisyoRs.getString("syokusyu_taisyo_kubun"), taisyoRs.getString("sosiki_taisyo_kubun"), taisyoRs.getString("taisyosya_taisyo_kubun"));
				Log.debug("TAISYO_KUBUN="+ taisyoKubun);
				// Only rows whose kubun, derived from the job-type, organisation and target-person
				// kubun columns, equals "0" become recipients; every other row is skipped.
				if("0".equals(taisyoKubun)){
					PCY_PersonalBean personal = new PCY_PersonalBean(taisyoRs, "PERSONAL");
					personalList.add(personal);
				}
			}
		}finally{
			if(taisyoRs != null) taisyoRs.close();
			if(ps != null) ps.close();
		}
		// An empty list yields a zero-length array rather than null, so the caller always gets an
		// array to send to.
		return (PCY_PersonalBean[])personalList.toArray(new PCY_PersonalBean[0]);		
	}

	static private String queryClassSql = null;
	static {
		// Selects classes where both delete flags, KAISAI_JYOTAI and ZENSYA_TAISYO_FLG are '0' and
		// FOLLOW_MAIL_KUBUN is '1'; there is no date condition, so each such class is processed on
		// every run.
		queryClassSql = new StringBuilder()
			.append("SELECT ")
			.append(PCY_KamokuBean.getColumns("KAMOKU")).append(", ").append(PCY_ClassBean.getColumns("CLASS"))
			.append(" FROM ").append("L01_KAMOKU_TBL").append(" KAMOKU, ")
			.append("L02_CLASS_TBL").append(" CLASS")
			.append(" WHERE KAMOKU.KAMOKU_CODE=CLASS.KAMOKU_CODE")
			.append(" AND KAMOKU.SAKUJYO_FLG='0'")
			.append(" AND CLASS.SAKUJYO_FLG='0'")
			.append(" AND CLASS.KAISAI_JYOTAI='0'")
			.append(" AND CLASS.FOLLOW_MAIL_KUBUN='1'")	// フォローメール送信区分が"送信する"区分
			.append(" AND CLASS.ZENSYA_TAISYO_FLG='0'")
			.toString();
	}

	/**
	 * Built once at class load; the two parameters are bound per class in processClass.
	 */
	static private String queryNoSubscriptionSql = null;
	static {
		// People with any L15 row for the same kamoku, class and simei number are excluded. Both
		// parameters are bound in processClass. SYOKUSYU and SOSIKI are outer-joined, so a target
		// person without a matching job-type or organisation row stays in the result with a null
		// kubun. SOSIKI_CODE is cast to CHAR(20) before it is compared with PERSONAL.SOSIKI_CODE.
		queryNoSubscriptionSql = new StringBuilder()
		.append("SELECT ")
		.append(PCY_TaisyosyaBean.getColumns("TAISYOSYA"))
		.append(", ").append(PCY_PersonalBean.getColumns("PERSONAL"))
		.append(", ").append(PCY_TaisyosyokusyuBean.getColumns("SYOKUSYU"))
		.append(", ").append(PCY_TaisyososikiBean.getColumns("SOSIKI"))
		.append(" FROM ").append("L14_TAISYOSYA_TBL").append(" TAISYOSYA")
		.append(" , ").append("T01_PERSONAL_TBL").append(" PERSONAL")
		.append(" , ").append("L12_TAISYOSYOKUSYU_TBL").append(" SYOKUSYU")
		.append(" , ").append("L13_TAISYOSOSIKI_TBL").append(" SOSIKI")

		.append(" WHERE TAISYOSYA.KAMOKU_CODE = ?")
		.append(" AND TAISYOSYA.CLASS_CODE = ?")
		.append(" AND TAISYOSYA.SIMEI_NO = PERSONAL.SIMEI_NO")
		.append(" AND PERSONAL.HONMU_FLG = '1'")
		.append(" AND TAISYOSYA.KAMOKU_CODE = SYOKUSYU.KAMOKU_CODE(+)")
		.append(" AND TAISYOSYA.CLASS_CODE = SYOKUSYU.CLASS_CODE(+)")
		.append(" AND PERSONAL.SYOKU_CODE1 = SYOKUSYU.SYOKU_CODE(+)")
		.append(" AND PERSONAL.SENMON_CODE1 = SYOKUSYU.SENMON_CODE(+)")
		.append(" AND PERSONAL.LEVEL_CODE1 = SYOKUSYU.LEVEL_CODE(+)")
		.append(" AND TAISYOSYA.KAMOKU_CODE = SOSIKI.KAMOKU_CODE(+)")
		.append(" AND TAISYOSYA.CLASS_CODE = SOSIKI.CLASS_CODE(+)")
		.append(" AND PERSONAL.SOSIKI_CODE = CAST(SOSIKI.SOSIKI_CODE(+) AS CHAR(20))")
		.append(" AND NOT EXISTS ")
		.append(" ( SELECT * FROM ").append("L15_MOUSIKOMI_JYOKYO_TBL").append(" M_JYOKYO WHERE ")
		.append(" TAISYOSYA.KAMOKU_CODE = M_JYOKYO.KAMOKU_CODE")
		.append(" AND TAISYOSYA.CLASS_CODE = M_JYOKYO.CLASS_CODE")
		.append(" AND TAISYOSYA.SIMEI_NO = M_JYOKYO.SIMEI_NO )")
		.toString();

	}
	
}
