/*
 * Runs the follow-mail batch as a session bean. It selects classes flagged for follow mail and
 * keeps those whose attendance deadline falls exactly the first or second configured number of
 * days from today. For those classes it mails the current-staff people that the
 * attendee-management EJB reports as not yet attended. A system property switches to a mode that
 * logs recipient numbers instead of sending. Per-kamoku class counts are summed into one log line,
 * and any exception is logged and rethrown wrapped in EJBException.
 */
package jp.co.zentevex.addon.batch.learning.mousikomi_follow.ejb;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import jp.co.zentevex.career.learning.base.PCY_KensyuMailSender;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.learning.base.PCY_WarningException;
import jp.co.zentevex.career.learning.base.ejb.PCY_JyukousyaKanriEJB;
import jp.co.zentevex.career.learning.base.ejb.PCY_JyukousyaKanriEJBHome;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ClassBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_KamokuBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.util.log.Log;

/**
 * 講義フォローメール送信EJB
 */
public class PCY_MousikomiFollowMailSenderEJBBean implements SessionBean {
	/**
	 * Parses the yyyyMMdd deadline string in checkSendDay; it is one static instance shared by all
	 * calls.
	 */
	private final static DateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
	private SessionContext context = null;


	/**
	 * 講義フォローメールを送信します
	 */
	public void execute() throws NamingException, RemoteException {
		Log.method("", "IN", "");

		Connection con = null;
		Statement stmt = null;
		ResultSet classRs = null;

		//デバッグモードの判定
		boolean debugMode = false;
		// Debug mode is on only when this property is exactly "true"; an absent or other value
		// leaves it off, and mail is sent.
		String debugModeValue = System.getProperty(
			"jp.co.zentevex.career.batch.learning.sendfollowmail.ejb.PCY_FollowMailSenderEJB.debug");

		if (debugModeValue != null){
			debugMode = debugModeValue.equals("true");
		}

		try {
			PCY_ServiceLocator locator = PCY_ServiceLocator.getInstance();

			//ＤＢコネクションの取得
			con = locator.getDataSource().getConnection();

			// Maps kamoku code to the number of its classes that reached the send step.
			Map kamokuClassCount = new HashMap();

			String queryClassSql = new StringBuilder()
				.append("SELECT ")
				.append(PCY_KamokuBean.getColumns("KAMOKU")).append(", ").append(PCY_ClassBean.getColumns("CLASS"))
				.append(" FROM ").append("L01_KAMOKU_TBL").append(" KAMOKU, ")
				.append("L02_CLASS_TBL").append(" CLASS")
				.append(" WHERE")
				.append(" KAMOKU.KAMOKU_CODE=CLASS.KAMOKU_CODE")
				.append(" AND KAMOKU.SAKUJYO_FLG='0'")
				.append(" AND CLASS.SAKUJYO_FLG='0'")
				.append(" AND CLASS.KAISAI_JYOTAI='0'")
				.append(" AND CLASS.ZENSYA_TAISYO_FLG='0'")
				.append(" AND CLASS.FOLLOW_MAIL_KUBUN='1'")
				.toString();

			Log.debug(queryClassSql);

			stmt = con.createStatement();
			classRs = stmt.executeQuery(queryClassSql);

			try{
				while (classRs.next()) {
					PCY_ClassBean classBean = new PCY_ClassBean(classRs, "KAMOKU", "CLASS");
					PCY_PersonalBean[] notAttendPersonalBeans;

					// getInt returns 0 for SQL NULL, so wasNull separates a real 0 from NULL; NULL
					// becomes -1, which checkSendDay never treats as a send day.
					int follow_mail_nissuu1 = classRs.getInt("CLASS_FOLLOW_MAIL_NISSUU1");
					if (follow_mail_nissuu1 == 0 && classRs.wasNull()) {
						follow_mail_nissuu1 = -1;
					}
					int follow_mail_nissuu2 = classRs.getInt("CLASS_FOLLOW_MAIL_NISSUU2");
					if (follow_mail_nissuu2 == 0 && classRs.wasNull()) {
						follow_mail_nissuu2 = -1;
					}

					// 受講期限の日付の日付とフォローメール送信日が一致する講義のみメールを送信
					if(!checkSendDay(classBean.getJyukouKigen(), follow_mail_nissuu1) &&
					   !checkSendDay(classBean.getJyukouKigen(), follow_mail_nissuu2)){
						continue;
					}
					//メール送信対象ユーザーを取得
					PCY_JyukousyaKanriEJBHome jyukousyaHome = (PCY_JyukousyaKanriEJBHome)locator.getServiceLocation(PCY_JyukousyaKanriEJBHome.JNDI_NAME, PCY_JyukousyaKanriEJBHome.class);
					PCY_JyukousyaKanriEJB jyukousyaEjb = jyukousyaHome.create();
					// The not-attended list is narrowed to current-staff entries before mailing.
					notAttendPersonalBeans = getGensyokuPersons(jyukousyaEjb.getMijyukosyaList(classBean, null));

					Log.debug("科目コード：" +classBean.getKamokuBean().getKamokuCode()+ "  クラスコード：" +classBean.getClassCode());
					Log.debug("対象人数：" +notAttendPersonalBeans.length);

					if (!debugMode){
						try{
							PCY_KensyuMailSender.sendBatchFollow(notAttendPersonalBeans, classBean);
						} catch(PCY_WarningException Warn){
							// No warning is rethrown here; WCC210 and every other warning are only
							// logged, and the loop moves on to the next class.
							if ("WCC210".equals(Warn.getMessage())) {
								// メールアドレスが存在しないため、送信できませんでした
								Log.debug("送信対象者のメールアドレスが存在しないため、送信できません");
							} else {
								Log.debug("メールアドレスが存在せず、送信できなかった対象者がいます");
							}
						}
					}else{
						//テスト用のログ出力
						if (notAttendPersonalBeans.length > 0) {
							StringBuffer members = new StringBuffer();
							for (int i=0; i<notAttendPersonalBeans.length; i++) {
								members.append(notAttendPersonalBeans[i].getSimeiNo());
								members.append(", ");
							}
							Log.debug("対象者：" + members.toString());
						}
					}
					// Counted in both modes, but only for classes that passed the date check,
					// since skipped classes continue before reaching here.
					String kamokuCode = classBean.getKamokuBean().getKamokuCode();
					Integer classCountObj = (Integer) kamokuClassCount.get(kamokuCode);
					if (classCountObj == null) {
						kamokuClassCount.put(kamokuCode, new Integer(1));
					} else {
						kamokuClassCount.put(kamokuCode, new Integer(classCountObj.intValue() + 1));
					}
				}
			}finally{
				classRs.close();
			}
			int kamokuCount = 0;
			int classCount = 0;
			// Each map entry is one distinct kamoku, so kamokuCount is the entry count and
			// classCount the sum of the values; entries {A=2, B=1} give 2 kamoku and 3 classes.
			for (Iterator ite=kamokuClassCount.values().iterator(); ite.hasNext(); ) {
				kamokuCount++;
				//科目ごとのクラス数

				Integer classCountObj = (Integer) ite.next();
				classCount += classCountObj.intValue();
			}
			Log.debug("処理件数  科目数："+ kamokuCount + "  クラス数：" + classCount);
			Log.method("", "OUT", "");
		} catch(CreateException ce){
			Log.error("", "", ce);
			throw new EJBException(ce);
		} catch(ParseException pe){
			Log.error("", "", pe);
			throw new EJBException(pe);
		} catch(SQLException se){
			Log.error("", "HJE-0001", se);
			throw new EJBException(se);
		} catch(Exception e){
			Log.error("", "HJE-0017", e);
			throw new EJBException(e);
		} finally {
			try{
				if(stmt != null)	stmt.close();
			} catch(SQLException sql_e){
			} finally {
				// Nested in the inner finally so the connection is still closed when closing the
				// statement throws.
				try{
					if(con != null)	con.close();
				} catch(SQLException sql_e){
				}
			}
		}
	}

	//フォローメール送信日か判定します
	private final boolean checkSendDay(String attendBossTerm, int days) throws ParseException {
		// Negative counts, including the -1 set for a NULL column, mean no send day.
		if(days < 0) {
			return false;
		}
		Calendar limitDay = Calendar.getInstance();
		limitDay.setTime(dateFormatter.parse(attendBossTerm));

		Calendar testDay = Calendar.getInstance();
		// testDay keeps the current time of day, so only year, month and day are compared below;
		// with days = 3 only a deadline exactly three calendar days after today matches.
		testDay.add(Calendar.DATE, days);

		return ((limitDay.get(Calendar.DATE) == testDay.get(Calendar.DATE)) &&
			(limitDay.get(Calendar.MONTH) == testDay.get(Calendar.MONTH)) &&
			(limitDay.get(Calendar.YEAR) == testDay.get(Calendar.YEAR)));
	}

	//現職の対象者を配列で返す
	private static PCY_PersonalBean[] getGensyokuPersons(PCY_PersonalBean[] personalBeans) throws Exception {
		// The first pass records the indices of non-null entries whose flag is "1" as strings, and
		// the second copies those entries into an array of exact size; [A flag 1, null, B flag 0,
		// C flag 1] gives indices "0" and "3" and returns [A, C].
		String[] gensyokuList = new String[personalBeans.length];
		int gensyokuCnt = 0;
		for(int i=0, n=personalBeans.length; i<n; i++){
			if(personalBeans[i] != null){
				if(personalBeans[i].getGensyokuTaisyokuFlg().equals("1")){
					gensyokuList[gensyokuCnt] = String.valueOf(i);
					gensyokuCnt++;
				}
			}
		}
		PCY_PersonalBean[] gensyokuPersonBeans = new PCY_PersonalBean[gensyokuCnt];
		for(int i=0; i<gensyokuCnt;i++){
			gensyokuPersonBeans[i] = personalBeans[Integer.parseInt(gensyokuList[i])];
		}
		return gensyokuPersonBeans;
	}

	/**
	 * Nothing is set up at creation; the only state the bean keeps is the session context.
	 */
	public void ejbCreate() throws CreateException, RemoteException {
	}


	/* (Non Javadoc)
	 * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
	 */
	public void setSessionContext(SessionContext ctx)
		throws RemoteException{

		context = ctx;
	}

	public void ejbRemove() throws RemoteException {

	}

	/**
	 * @see javax.ejb.SessionBean#ejbActivate()
	 */
	public void ejbActivate() throws RemoteException {

	}

	/**
	 * @see javax.ejb.SessionBean#ejbPassivate()
	 */
	public void ejbPassivate() throws RemoteException {

	}

	public SessionContext getSessionContext() {
		return context;
	}

}
