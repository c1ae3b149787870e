/*
 * Selects classes joined to their kamoku where both rows have SAKUJYO_FLG '0', the class has
 * KAISAI_JYOTAI '0' and FOLLOW_MAIL_KUBUN '1'. For each class whose getJyukouKigen date lies
 * exactly one of its two configured day counts after today, it mails the list returned by
 * getFollowList. execute opens one connection and statement, walks the query, and closes
 * everything in finally blocks, while checkSendDay does the date match. A system property switches
 * to a debug mode that only logs the targets. Processed classes are tallied per kamoku code and
 * logged as totals.
 */
package jp.co.zentevex.career.batch.learning.sendfollowmail.ejb;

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
 * 出欠確定のお知らせメールの送信バッチ用EJBのMD。
 * @see jp.co.zentevex.career.batch.learning.sendfollowmail.ejb.PCY_FollowMailSenderEJB
 */
public class PCY_FollowMailSenderEJBBean implements SessionBean {

	/**
	 * checkSendDay parses the deadline string with this yyyyMMdd pattern. A string it cannot parse
	 * raises ParseException, which execute wraps in an EJBException.
	 */
	private static final DateFormat dateFormatter =
					new SimpleDateFormat("yyyyMMdd");

	public PCY_FollowMailSenderEJBBean() {
		super();
	}

	/**
	 * Stored by setSessionContext and only handed back by getSessionContext; execute does not read
	 * it.
	 */
	private SessionContext context = null;

	/**
	 * @see javax.ejb.SessionBean#setSessionContext(SessionContext)
	 */
	public void setSessionContext(SessionContext ctx) throws RemoteException {
		this.context = ctx;
	}

	public SessionContext getSessionContext() {
		return this.context;
	}
	
	/**
	 * The lifecycle callbacks do nothing because the bean keeps no resources between calls;
	 * execute acquires and releases its own connection.
	 */
	public void ejbCreate() throws CreateException, RemoteException {
	}

	public void ejbRemove() throws RemoteException {
	}
	
	public void ejbActivate() throws RemoteException {
	}

	public void ejbPassivate() throws RemoteException {
	}

public void execute() throws NamingException, RemoteException {
	Log.method("", "IN", "");
	Connection con = null;
	Statement stmt = null;
	ResultSet classRs = null;

	boolean debugMode = false;
	// Debug mode is on only when this property is exactly "true"; an unset or different value
	// keeps normal sending.
	String debugModeValue = System.getProperty(
		"jp.co.zentevex.career.batch.learning.sendfollowmail.ejb.PCY_FollowMailSenderEJB.debug");
	if (debugModeValue != null) {
		debugMode = debugModeValue.equals("true");
	}
	
	try {
		PCY_ServiceLocator locator = PCY_ServiceLocator.getInstance();
		con = locator.getDataSource().getConnection();
		
		//Map<String 科目コード, Integer 対象となったクラス数>
		Map kamokuClassCount = new HashMap();

		//フォローメール送信対象（未削除・開催中・フォローメール区分'1'）のクラスを取得する
		String queryClassSql =
			  "SELECT " + PCY_KamokuBean.getColumns("KAMOKU") + ", " + PCY_ClassBean.getColumns("CLASS")
			+ " FROM "
			+ "L01_KAMOKU_TBL KAMOKU, L02_CLASS_TBL CLASS"
			+ " WHERE"
			+ " KAMOKU.KAMOKU_CODE=CLASS.KAMOKU_CODE"
			+ " AND KAMOKU.SAKUJYO_FLG='0'"
			+ " AND CLASS.SAKUJYO_FLG='0' AND CLASS.KAISAI_JYOTAI='0'"
			+ " AND CLASS.FOLLOW_MAIL_KUBUN='1'";
		// A single statement serves the one class query. It and the connection are closed in the
		// outer finally.
		stmt = con.createStatement();
		
		classRs = stmt.executeQuery(queryClassSql);
		try {
			while (classRs.next()) {
				PCY_ClassBean classBean = new PCY_ClassBean(classRs, "KAMOKU", "CLASS");
				
				//確定日1、2としてNULLの場合、送信しないようにする
				int follow_mail_nissuu1 = classRs.getInt("CLASS_FOLLOW_MAIL_NISSUU1");
				// getInt returns 0 for SQL NULL, so wasNull separates a real 0, which means a
				// deadline of today, from a missing value. The -1 then makes checkSendDay return
				// false, because it only matches days of 0 or more.
				if (follow_mail_nissuu1 == 0 && classRs.wasNull()) {
					follow_mail_nissuu1 = -1; // 確定日1が本日と一致しないようにする
				}
				int follow_mail_nissuu2 = classRs.getInt("CLASS_FOLLOW_MAIL_NISSUU2");
				if (follow_mail_nissuu2 == 0 && classRs.wasNull()) {
					follow_mail_nissuu2 = -1; // 確定日2が本日と一致しないようにする
				}
				
				//出欠確認日1/2のどちらとも本日と一致しなかった場合は除外する。
				if ( ! checkSendDay(classBean.getJyukouKigen(), follow_mail_nissuu1)
					&& ! checkSendDay(classBean.getJyukouKigen(), follow_mail_nissuu2))
				{
					// Skipped classes are neither mailed nor counted in the totals.
					continue;
				}
				
				// The home lookup and create run once per matching class, so a CreateException for
				// any single class aborts the whole run.
				PCY_JyukousyaKanriEJBHome jyukousyaHome = 
					(PCY_JyukousyaKanriEJBHome) locator.getServiceLocation(
						PCY_JyukousyaKanriEJBHome.JNDI_NAME, PCY_JyukousyaKanriEJBHome.class);
				PCY_JyukousyaKanriEJB jyukousyaEjb = jyukousyaHome.create();
	
				//出席していない受講者を取得する
				PCY_PersonalBean notAttendPersonalBeans[] = 
					jyukousyaEjb.getFollowList(classBean, null);
	
				Log.debug("科目コード：" + classBean.getKamokuBean().getKamokuCode()
					+ "  クラスコード：" + classBean.getClassCode());
				Log.debug("対象人数：" + notAttendPersonalBeans.length);
				
				// Outside debug mode the mail is really sent. In debug mode nothing is sent and
				// only the targets' SimeiNo values are logged, but the class still counts in the
				// totals below.
				if (!debugMode) {
					try {
						//メールを送信
						PCY_KensyuMailSender.sendBatchFollow(notAttendPersonalBeans, classBean);
					} catch (PCY_WarningException e) {
						// Only a warning whose message is "WCC210" is logged, after which the loop
						// moves on to the next class. Any other PCY_WarningException is rethrown
						// and ends the run through the general catch.
						if ("WCC210".equals(e.getMessage())) {
							// WCC210 => 送信対象者のメールアドレスが存在しないため、送信できません。
							Log.debug("送信対象者のメールアドレスが存在しないため、送信できません");
						} else {
							throw e;
						}
					}
				} else {
					if (notAttendPersonalBeans.length > 0) {
						StringBuffer members = new StringBuffer();
						for (int i = 0; i < notAttendPersonalBeans.length; i++) {
							members.append(notAttendPersonalBeans[i].getSimeiNo());
							members.append(", ");
						}
						Log.debug("対象者：" + members.toString());
					}
				}
				
				//対象クラス数集計
				String kamokuCode = classBean.getKamokuBean().getKamokuCode();
				// Two matching classes of kamoku A and one of kamoku B leave the map as {A=2,
				// B=1}.
				Integer classCountObj = (Integer) kamokuClassCount.get(kamokuCode);
				if (classCountObj == null) {
					kamokuClassCount.put(kamokuCode, new Integer(1));
				} else {
					kamokuClassCount.put(kamokuCode, new Integer(classCountObj.intValue()+1));
				}
			}
		} finally {
			// Closing in its own finally releases the result set even when a class fails midway
			// through the loop.
			classRs.close();
		}
		int kamokuCount = 0;
		int classCount = 0;
		// Each map entry is one kamoku, and its value adds to the class total, so {A=2, B=1} gives
		// kamokuCount 2 and classCount 3.
		for (Iterator ite = kamokuClassCount.values().iterator(); ite.hasNext();) {
			kamokuCount++;
			Integer classNum = (Integer) ite.next();
			classCount = classCount + classNum.intValue();
		}
		Log.debug("処理件数" + "  科目数：" + kamokuCount + "  クラス数：" + classCount);

		Log.method("", "OUT", "");
	} catch (CreateException e) {
		// Each failure type is logged and wrapped in an EJBException, so callers see a system
		// exception rather than the original checked type.
		Log.error("", "", e);
		throw new EJBException(e);
	} catch (ParseException e) {
		Log.error("", "", e);
		throw new EJBException(e);
	} catch (SQLException e) {
		Log.error("", "HJE-0001", e);
		throw new EJBException(e);
	} catch (Exception e) {
		Log.error("", "HJE-0017", e);
		throw new EJBException(e);
	} finally {
		try {
			try {
				// The nested finally still closes the connection when closing the statement
				// throws. A SQLException from either close is ignored and does not replace the
				// outcome of the run.
				if (stmt != null) {
					stmt.close();
				}
			} finally {
				if (con != null) {
					con.close();
				}
			}
		} catch (SQLException e) {
			//nop
		}
	}
}

/**
 * 送信日に値が設定されているかチェックする。
 * 値が0以上のときのみチェックされる。
 * @param attendTerm 受講期限
 * @param days 送信日（受講期限の何日前か）
 * @return on true 送信日と現在の日が一致 / on false 送信日と現在の日が一致しない
 * @throws ParseException 日付の文字列を解析できなかった。
 */
private final boolean checkSendDay(
	String attendTerm, int days)
	throws ParseException
{
	// Negative days, such as the -1 set for a NULL column, never match.
	if (0 <= days) {
		//送信日（出欠確認日）を計算する。
		Calendar limitDay = Calendar.getInstance();
		limitDay.setTime(dateFormatter.parse(attendTerm));
		Calendar testDay = Calendar.getInstance();
		// testDay is now moved forward by days, and only day, month and year are compared, so the
		// time of day is irrelevant. With days 3 it matches a deadline three days after today;
		// with days 0 it matches a deadline of today.
		testDay.add(Calendar.DAY_OF_MONTH, days);

		return limitDay.get(Calendar.DAY_OF_MONTH)
					== testDay.get(Calendar.DAY_OF_MONTH)
				&& limitDay.get(Calendar.MONTH)
					== testDay.get(Calendar.MONTH)
				&& limitDay.get(Calendar.YEAR)
					== testDay.get(Calendar.YEAR);
	}
	return false;
}

}
