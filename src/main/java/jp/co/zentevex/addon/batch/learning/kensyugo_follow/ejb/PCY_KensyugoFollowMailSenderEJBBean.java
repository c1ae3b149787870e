/*
 * Sends two rounds of follow-up mail for classes whose end date lies a set number of days before
 * today. execute runs sendMail1 and then sendMail2. Each round reads its day count from the
 * request bean, finds matching classes through getClassBeanList, loads the people linked to each
 * class, and passes each class and person pair to sendMail. The same request bean is passed
 * through every call, so address errors collect in its error list and go back to the caller. Each
 * query opens its own connection from PCY_ServiceLocator's data source and closes it in finally.
 */
package jp.co.zentevex.addon.batch.learning.kensyugo_follow.ejb;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.mail.internet.AddressException;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.learning.kensyugo_follow.valuebean.PCY_KensyugoFollowMailSenderBean;
import jp.co.zentevex.career.learning.base.PCY_KensyuMailSender;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ClassBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_KamokuBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_KensyuRirekiBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.util.log.Log;
import jp.co.zentevex.career.util.property.ReadFile;

public class PCY_KensyugoFollowMailSenderEJBBean implements SessionBean {
	private SessionContext context = null;
	/**
	 * Starts false. It changes only when the system property is set, so if the property is later
	 * absent, an instance keeps the value from an earlier call.
	 */
	private boolean debugMode = false;
	
	public PCY_KensyugoFollowMailSenderBean execute(PCY_KensyugoFollowMailSenderBean Bean) throws NamingException, RemoteException{
		Log.method("", "IN", "");
		
		String debug;
		// Any value other than the exact string "true", including "TRUE", turns debug mode off.
		if((debug = System.getProperty("jp.co.zentevex.addon.batch.learning.kensyugo_follow.ejb.PCY_KensyugoFollowMailSenderEJB.debug")) != null) {
		    debugMode = debug.equals("true");
		}
		
		try{
			// Round one must finish before round two starts. An exception in round one stops the
			// call, so round two never runs.
			Bean = sendMail1(Bean);
			Bean = sendMail2(Bean);
			
		} catch (SQLException e) {
			// Only SQLException gets HJE-0001. Everything else gets HJE-0017, including the
			// EJBException wrappers thrown by the helpers.
			Log.error("", "HJE-0001", e);
			throw new EJBException(e);
		
		} catch (Exception e) {
			Log.error("", "HJE-0017", e);
			throw new EJBException(e);
		} 

		Log.method("", "OUT", "");	
		
		return Bean;
	}


	public void ejbActivate() throws RemoteException {
	}
	public void ejbCreate() throws CreateException, RemoteException {
	}
	public void ejbPassivate() throws RemoteException {
	}
	public void ejbRemove() throws RemoteException {
	}
	public SessionContext getSessionContext() {
		return context;
	}
	public void setSessionContext(SessionContext context) throws RemoteException {
		this.context = context;
	}
	
	/**
	 * 本日から指定日数さかのぼった日付を終了日として取得する
	 * 
	 * @param sendMail さかのぼる日数
	 * @return syuryobi yyyyMMdd形式の日付
	 */
	 private String getSyuryobi(String sendMail){
		Calendar now = Calendar.getInstance();

		// The day count is negated and added to today. "3" gives the date three days back, "0"
		// gives today, and a negative count moves forward. Calendar handles month and year
		// rollover. Text that is not a number throws NumberFormatException, which the caller wraps
		// in EJBException.
		now.add(Calendar.DATE, Integer.parseInt(sendMail)*-1);
	
		// The yyyyMMdd text is compared directly with CLASS.SYURYOBI, so the two formats must
		// match exactly.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String syuryobi = sdf.format(now.getTime());

		return syuryobi;
	} 
	 
	/**
	 * フォロー１(上司報告以後のフォローメール)のメール送信処理
	 * 
	 * @param bean 
	 * @return bean
	 * @throws EJBException SQLException以外の例外が発生しました
	 * @throws SQLException 
	 */
	 private PCY_KensyugoFollowMailSenderBean sendMail1(PCY_KensyugoFollowMailSenderBean bean) throws EJBException, SQLException {
		 Log.method("","IN","");
		String sendMail1 = bean.getSendMail1();
		
		Log.debug("研修後フォローメール１");
		Log.debug("パラメータ取得:SEND_MAIL_1=" + sendMail1);
		
		// An empty day count skips round one entirely: no query runs and the bean comes back
		// unchanged.
		if(sendMail1.length() > 0){
			try {
				ArrayList classBeanList = getClassBeanList1(sendMail1);
				
				for(int i = 0; i < classBeanList.size(); i++){
					PCY_ClassBean classBean = (PCY_ClassBean)classBeanList.get(i);
					
					ArrayList personalBeanList = getPersonalBeanList1(classBean);
					
					for(int j = 0; j < personalBeanList.size(); j++){
						PCY_PersonalBean personalBean = (PCY_PersonalBean)personalBeanList.get(j);
						
						// Round one uses template XCY110, with its title taken from
						// ReadFile.paramMapData under key DZY006. If that key is absent, the title
						// is null.
						bean = sendMail(personalBean, classBean, "XCY110", (String)ReadFile.paramMapData.get("DZY006"), bean);
					}
				}
			} catch (SQLException e) {
				// SQLException is rethrown as it is so execute can log it as HJE-0001. Any other
				// exception, including CreateException from sendMail, is wrapped.
				throw e;
			} catch (Exception e) {
				throw new EJBException(e);
			}
		}
		Log.method("","OUT","");
		return bean;
	}
	/**
	 * フォロー２(レポート以後のフォローメール)のメール送信処理
	 *
	 * @param bean 
	 * @return bean
	 * @throws EJBException SQLException以外の例外が発生しました
	 * @throws SQLException  
	 */
	 private PCY_KensyugoFollowMailSenderBean sendMail2(PCY_KensyugoFollowMailSenderBean bean) throws EJBException, SQLException{
		Log.method("","IN","");
	
		String sendMail2 = bean.getSendMail2();
		
		Log.debug("研修後フォローメール２");
		Log.debug("パラメータ取得:SEND_MAIL_2=" + sendMail2);
		
		// As in round one, an empty day count means nothing is queried or sent.
		if(sendMail2.length() > 0){
			try {
				ArrayList classBeanList = getClassBeanList2(sendMail2);
				
				for(int i = 0; i < classBeanList.size(); i++){
					PCY_ClassBean classBean = (PCY_ClassBean)classBeanList.get(i);
					
					ArrayList personalBeanList = getPersonalBeanList2(classBean);
					
					for(int j = 0; j < personalBeanList.size(); j++){
						PCY_PersonalBean personalBean = (PCY_PersonalBean)personalBeanList.get(j);
						
						// Round two differs from round one only in its class filter, its person
						// query, template XCY120 and title key DZY007.
						bean = sendMail(personalBean, classBean, "XCY120", (String)ReadFile.paramMapData.get("DZY007"), bean);
					}
				}
			} catch (SQLException e) {
				throw e;
			} catch (Exception e) {
				throw new EJBException(e);
			}
		}
		Log.method("","OUT","");
		return bean;
	}
	/**
	 * 同一内容のメールを送信するメソッド
	 * デバッグモード時は送信せずに内容をログに出力する
	 * 
	 * @param personalBean 送信対象者のPCY_PersonalBean
	 * @param classBean 対象のPCY_ClassBean
	 * @param templateId テンプレートID
	 * @param title タイトル
	 * @param bean 
	 * @return bean
	 * @throws CreateException CreateExceptionが発生しました
	 */
	 private PCY_KensyugoFollowMailSenderBean sendMail(PCY_PersonalBean personalBean, PCY_ClassBean classBean, String templateId, String title, PCY_KensyugoFollowMailSenderBean bean) throws CreateException, Exception{
		Log.method("","IN","");
						
		PCY_KamokuBean kamokuBean = classBean.getKamokuBean();
		
		// In debug mode nothing is sent. One log line records the subject, class, person, address,
		// title and template for each recipient.
		if (debugMode) {
			Log.debug("[メール送信][科目:" + kamokuBean.getKamokuCode() + "][クラス:" + classBean.getClassCode() + "][氏名NO:" + personalBean.getSimeiNo() + "][mail:" + personalBean.getMail() + "][タイトル:"+title+"][テンプレート:"+templateId+"]");
		} else {
		
			try {
				PCY_KensyuMailSender.sendKensyugoFollowMail(personalBean, classBean, templateId, title);
			} catch (AddressException e) { 
				// A bad address does not stop the batch. The person is recorded in the error list
				// with code PCH-0103, and the loop moves on. A null address is stored as an empty
				// string, and any other address is trimmed.
				String mail = personalBean.getMail();
				if(mail == null){
					mail = "";
				} else {
					mail = mail.trim();	
				}   
					
				// The keys come from constants on PCY_KensyugoFollowMailSenderBean, so any code
				// reading the error list must use those same constants.
				Hashtable error = new Hashtable();
				error.put(PCY_KensyugoFollowMailSenderBean.ERROR_DATE, new Date());
				error.put(PCY_KensyugoFollowMailSenderBean.ERROR_ID, "PCH-0103");
				error.put(PCY_KensyugoFollowMailSenderBean.ERROR_SIMEI_NO, personalBean.getSimeiNo().trim());
				error.put(PCY_KensyugoFollowMailSenderBean.ERROR_MAIL, mail);
				error.put(PCY_KensyugoFollowMailSenderBean.ERROR_KAMOKU, kamokuBean.getKamokuCode());
				error.put(PCY_KensyugoFollowMailSenderBean.ERROR_CLASS, classBean.getClassCode());
				bean.addErrorList(error);
			} catch (RemoteException e) {
				throw new EJBException(e);
			} catch (NamingException e) {
				throw new EJBException(e);
			} catch (CreateException e) {
				// CreateException is rethrown as it is, and all other failures become
				// EJBException. Either one ends the whole round in the caller.
				throw e;
			} catch (Exception e) {
				throw new EJBException(e);
			}
			
		}
		Log.method("","OUT","");
		return bean;
	}
	 
	/**
	 * 研修後１対象クラスを取得する
	 * 
	 * @param sendMail
	 * @return ArrayList PCY_ClassBeanのAarrayList
	 * @throws SQLException 
	 */
	private ArrayList getClassBeanList1(String sendMail) throws SQLException{
		
		// Round one selects only classes whose HOUKOKU_KUBUN is not '0'.
		String addSql = "CLASS.HOUKOKU_KUBUN <> '0'";

		return getClassBeanList(sendMail, addSql);
	}

	/**
	 * 研修後２対象クラスを取得する
	 * 
	 * @param sendMail
	 * @return ArrayList PCY_ClassBeanのAarrayList
	 * @throws SQLException 
	 */
	private ArrayList getClassBeanList2(String sendMail) throws SQLException{

		// Round two selects only classes whose HOUKOKU_KUBUN_2 is not '0'.
		String addSql = "CLASS.HOUKOKU_KUBUN_2 <> '0'";

		return getClassBeanList(sendMail, addSql);
	}

	
	/**
	 * 対象クラスを取得する
	 * 
	 * @param sendMail 
	 * @param addSql 
	 * @return ArrayList PCY_ClassBeanのAarrayList
	 * @throws SQLException SQLExceptionが発生しました
	 */
	private ArrayList getClassBeanList(String sendMail, String addSql) throws SQLException{
		
		Log.method("","IN","");
		
		ArrayList classBeanList = new ArrayList();
		
		String syuryobi = getSyuryobi(sendMail);
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT ");
		sql.append(PCY_KamokuBean.getColumns("KAMOKU") + ", "); 
		sql.append(PCY_ClassBean.getColumns("CLASS") + " ");
		sql.append("FROM ");
		sql.append("L01_KAMOKU_TBL KAMOKU, ");
		sql.append("L02_CLASS_TBL CLASS ");
		sql.append("WHERE ");
		sql.append("KAMOKU.KAMOKU_CODE = CLASS.KAMOKU_CODE AND ");
		sql.append("CLASS.SAKUJYO_FLG <> '1' AND ");
		// The date is built into the SQL text itself. Its value always comes from getSyuryobi in
		// yyyyMMdd form.
		sql.append("CLASS.SYURYOBI = '" + syuryobi + "' AND ");
		// addSql is appended last with no leading AND, so every condition passed in must be a
		// single complete predicate.
		sql.append(addSql);

		Log.debug(sql.toString());
		
		Connection con = null;
		Statement stm = null;
		ResultSet rst = null;

		PCY_ClassBean classBean;
		
			try {
			 
				PCY_ServiceLocator locator = PCY_ServiceLocator.getInstance();
				con = locator.getDataSource().getConnection();
				stm = con.createStatement();
				rst = stm.executeQuery(sql.toString());
				while(rst.next()) {
					// The aliases KAMOKU and CLASS must match those given to getColumns, because
					// the bean reads columns by those prefixes.
					classBean = new PCY_ClassBean(rst , "KAMOKU", "CLASS");
					classBeanList.add(classBean);
				}
				
			} catch (SQLException e) {
				throw e;
			} catch (Exception e) {
				throw new EJBException(e);
			} finally {
				// Resources close in reverse order of opening: result set, statement, connection.
				// SQLException during close is ignored, so a close failure never hides the result
				// or the first error.
				try {
					if(rst != null) {
						rst.close();
						rst = null;
					}
					if(stm != null) {
						stm.close();
						stm = null;
					}
					if(con != null) {
						con.close();
						con = null;
					}
				}catch (SQLException e) {}
			}
		Log.method("","OUT","");
		
		return classBeanList;
	
	}
	
	/**
	 * 与えられたsqlを実行しPCY_PersonalBeanのArrayListを返す
	 * 
	 * @param sql String型sql
	 * @return ArrayList PCY_PersonalBeanのAarrayList
	 * @throws SQLException SQLExceptionが発生しました
	 */
	private ArrayList getPersonalBeanList(String sql) throws SQLException{
		// Delegates with an empty bind array, so this path suits only SQL that has no
		// placeholders.
		return getPersonalBeanList(sql, new String[0]);
	}
	
	/**
	 * 与えられたsqlをバインド値とともに実行しPCY_PersonalBeanのArrayListを返す
	 * 
	 * @param sql String型sql
	 * @param params バインド値
	 * @return ArrayList PCY_PersonalBeanのAarrayList
	 * @throws SQLException SQLExceptionが発生しました
	 */
	private ArrayList getPersonalBeanList(String sql, String[] params) throws SQLException{
		
		Log.method("","IN","");
		
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rst = null;

		ArrayList personalBeanList = new ArrayList();
		PCY_PersonalBean personalBean = null;
	
		try {
			 
			PCY_ServiceLocator locator = PCY_ServiceLocator.getInstance();
			con = locator.getDataSource().getConnection();
			stm = con.prepareStatement(sql);
			// Values bind by position starting at index 1. The array length must equal the number
			// of ? marks in the SQL, or execution fails.
			for (int i = 0; i < params.length; i++) {
				stm.setString(i + 1, params[i]);
			}
			rst = stm.executeQuery();
			while(rst.next()) {
				// Only the PERSONAL-prefixed columns are mapped into the bean.
				personalBean = new PCY_PersonalBean(rst , "PERSONAL");
				personalBeanList.add(personalBean);
			}
				
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new EJBException(e);
		} finally {
			try {
				if(rst != null) {
					rst.close();
					rst = null;
				}
				if(stm != null) {
					stm.close();
					stm = null;
				}
				if(con != null) {
					con.close();
					con = null;
				}
			}catch (SQLException e) {}
		}
		Log.method("","OUT","");
		
		return personalBeanList;
	}
	
	/**
	 * 研修後１対象者を取得する。
	 * 
	 * @param classBean
	 * @return ArrayList PCY_PersonalBeanのAarrayList
	 * @throws SQLException SQLExceptionが発生しました
	 */
	private ArrayList getPersonalBeanList1(PCY_ClassBean classBean) throws SQLException{
		
		Log.method("","IN","");
		
		StringBuffer sql = new StringBuffer();
		
		PCY_KamokuBean kamokuBean = classBean.getKamokuBean();
		
		sql.append("SELECT ");
		sql.append(PCY_PersonalBean.getColumns("PERSONAL") + ", ");
		sql.append(PCY_MousikomiJyokyoBean.getColumns("MOUSIKOMI") + " ");
		sql.append("FROM ");
		sql.append("T01_PERSONAL_TBL PERSONAL ," );
		sql.append("L15_MOUSIKOMI_JYOKYO_TBL MOUSIKOMI ");
		sql.append("WHERE ");
		sql.append("MOUSIKOMI.KAMOKU_CODE = ? AND ");
		sql.append("MOUSIKOMI.CLASS_CODE = ? AND ");	
		sql.append("MOUSIKOMI.STATUS = '2'" + " AND ");	//承認済み
		sql.append("PERSONAL.SIMEI_NO = MOUSIKOMI.SIMEI_NO");
		
		
		Log.debug(sql.toString());
		
		// The bind order, subject code and then class code, matches the order of the two
		// placeholders.
		ArrayList personalBeanList = getPersonalBeanList(sql.toString(), new String[] {kamokuBean.getKamokuCode(), classBean.getClassCode()});
				
		Log.method("","OUT","");
		
		return personalBeanList;
	}
	
	/**
	 * 研修後２対象者を取得する。
	 * 
	 * @param classBean
	 * @return ArrayList PCY_PersonalBeanのAarrayList
	 * @throws SQLException SQLExceptionが発生しました
	 */
	private ArrayList getPersonalBeanList2(PCY_ClassBean classBean) throws SQLException{
		
		Log.method("","IN","");
		
		StringBuffer sql = new StringBuffer();
		
		PCY_KamokuBean kamokuBean = classBean.getKamokuBean();
		
		sql.append("SELECT ");
		sql.append(PCY_PersonalBean.getColumns("PERSONAL") + ", ");
		sql.append(PCY_KensyuRirekiBean.getColumns("RIREKI") + " ");
		sql.append("FROM ");
		sql.append("T01_PERSONAL_TBL PERSONAL ," );
		sql.append("L51_KYOIKU_TBL RIREKI ");
		sql.append("WHERE ");
		sql.append("RIREKI.KAMOKU_CODE = ? AND ");
		sql.append("RIREKI.CLASS_CODE = ? AND ");	
		sql.append("RIREKI.SYURYO_HANTEI <> '0'" + " AND ");	//修了したのみ
		sql.append("PERSONAL.SIMEI_NO = RIREKI.SIMEI_NO");
		
		Log.debug(sql.toString());
		
		// Binds the same two values in the same order as round one, this time against the RIREKI
		// table.
		ArrayList personalBeanList = getPersonalBeanList(sql.toString(), new String[] {kamokuBean.getKamokuCode(), classBean.getClassCode()});
		
		Log.method("","OUT","");
		
		return personalBeanList;
	}

}
