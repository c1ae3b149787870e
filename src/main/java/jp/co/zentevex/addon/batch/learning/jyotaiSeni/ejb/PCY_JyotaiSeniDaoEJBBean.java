/*
 * Session bean whose execute method moves application records from STATUS '1' (UKETSUKE_JYOTAI
 * '2') to a new status in two passes. Each pass first selects the distinct subject/class code
 * pairs whose L02 class is open for application and acceptance and has started by today, then runs
 * one parameterised UPDATE per pair. The first pass covers classes with HOUKOKU_KUBUN other than
 * '0' and sets STATUS '2'. The second covers HOUKOKU_KUBUN '0' with HANTEI_KUBUN '1' and sets
 * STATUS '3'. Any failure marks the container transaction rollback-only, so setSessionContext must
 * have run before execute.
 */
package jp.co.zentevex.addon.batch.learning.jyotaiSeni.ejb;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.import_personal.util.CommonUtils;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.util.log.Log;

/**
 * 状態遷移バッチの更新処理を行うエンタープライズ
 * JavaBeans。<BR>
 *  
 */

public class PCY_JyotaiSeniDaoEJBBean implements SessionBean {

	/**
	 * Filled by the container through setSessionContext; execute only uses it to mark the
	 * transaction for rollback on failure.
	 */
	private SessionContext context = null;

	/**
     * 処理実行。<BR>
     */
	public void execute() throws SQLException,NamingException,RemoteException{

        // JDBC resources are declared outside the try so the finally block can close whatever was
        // opened before a failure.
        Log.method("", "IN", "");

        Connection con = null;
        Statement stmt = null;
        ResultSet classRs = null;
        PreparedStatement ps = null;
        
        try {
            Log.debug("コネクション取得");
            PCY_ServiceLocator locator = PCY_ServiceLocator.getInstance();

            // A lookup failure here surfaces as NamingException and is handled by the matching
            // catch below.
            con = locator.getDataSource().getConnection();

            StringBuffer queryClassSql = new StringBuffer();
            // DISTINCT collapses many L15 rows of the same subject/class pair into one result, so
            // each pair gets exactly one UPDATE call.
            queryClassSql.append("SELECT DISTINCT ");
            queryClassSql.append("L15_MOUSIKOMI_JYOKYO_TBL").append(".")
            	.append("KAMOKU_CODE").append(" AS ").append("KAMOKU_CODE").append(" ");
            queryClassSql.append(", ");
            queryClassSql.append("L15_MOUSIKOMI_JYOKYO_TBL").append(".")
            	.append("CLASS_CODE").append(" AS ").append("CLASS_CODE").append(" ");
            queryClassSql.append("FROM ");
            queryClassSql.append("L15_MOUSIKOMI_JYOKYO_TBL").append(" ");
            queryClassSql.append(", ");
            queryClassSql.append("L02_CLASS_TBL").append(" ");
            queryClassSql.append("WHERE ");
            queryClassSql.append("L02_CLASS_TBL").append(".")
            	.append("KAMOKU_CODE").append(" = " ).append("L15_MOUSIKOMI_JYOKYO_TBL").append(".")
            	.append("KAMOKU_CODE").append(" ");
            queryClassSql.append("AND ");
            queryClassSql.append("L02_CLASS_TBL").append(".")
            	.append("CLASS_CODE").append(" = ").append("L15_MOUSIKOMI_JYOKYO_TBL").append(".")
            	.append("CLASS_CODE").append(" ");
            queryClassSql.append("AND ");
            queryClassSql.append("L02_CLASS_TBL").append(".")
            	.append("MOUSIKOMI_KUBUN").append(" = '1' ");
            queryClassSql.append("AND ");
            queryClassSql.append("L02_CLASS_TBL").append(".")
            	.append("UKETUKE_KUBUN").append(" = '1' ");
            queryClassSql.append("AND ");
            // Today's date from CommonUtils.GetDay is pasted into the SQL as a quoted literal and
            // compared as text, so it only orders correctly when its format matches the stored
            // KAISIBI format.
            queryClassSql.append("L02_CLASS_TBL").append(".")
            	.append("KAISIBI").append(" <= '"+CommonUtils.GetDay()+"' ");
            queryClassSql.append("AND ");
            // In SQL, a NULL HOUKOKU_KUBUN matches neither != '0' here nor = '0' in the second
            // query, so such classes are left out of both passes.
            queryClassSql.append("L02_CLASS_TBL").append(".")
            	.append("HOUKOKU_KUBUN").append(" != '0' ");

        	stmt = con.createStatement();
        	classRs = stmt.executeQuery(queryClassSql.toString());
        	Log.debug(queryClassSql.toString());

        	// Two parallel lists: index i in kamokucodeList and index i in classcodeList together
        	// form one pair for the UPDATE loop.
        	ArrayList kamokucodeList = new ArrayList();
        	ArrayList classcodeList = new ArrayList();
        	while(classRs.next()) {
        		kamokucodeList.add(classRs.getString("KAMOKU_CODE"));
        		classcodeList.add(classRs.getString("CLASS_CODE"));

    			Log.debug("KAMOKU_CODE:"+classRs.getString("KAMOKU_CODE"));
    			Log.debug("CLASS_CODE :"+classRs.getString("CLASS_CODE"));
        	}
        	// stmt is closed here but keeps its reference, so the finally block closes it again;
        	// closing an already closed JDBC Statement has no effect.
        	stmt.close();
        	classRs.close();
        	
            StringBuffer queryClassSql1 = new StringBuffer();
            queryClassSql1.append("  UPDATE ");
            queryClassSql1.append("   L15_MOUSIKOMI_JYOKYO_TBL ");
            queryClassSql1.append("   SET ");
            queryClassSql1.append("   STATUS = '2' , ");
            queryClassSql1.append("   UKETSUKE_JYOTAI = NULL , ");
            queryClassSql1.append("   KOUSINBI = ? , ");
            queryClassSql1.append("   KOUSINJIKOKU = ? , ");
            queryClassSql1.append("   KOUSINSYA = 'SYSTEM' ");
            queryClassSql1.append("   WHERE ");
            queryClassSql1.append("   L15_MOUSIKOMI_JYOKYO_TBL.STATUS = '1' AND ");
            queryClassSql1.append("   L15_MOUSIKOMI_JYOKYO_TBL.UKETSUKE_JYOTAI = '2' AND ");
            queryClassSql1.append("   L15_MOUSIKOMI_JYOKYO_TBL.KAMOKU_CODE = ? AND");
            queryClassSql1.append("   L15_MOUSIKOMI_JYOKYO_TBL.CLASS_CODE = ? ");
            Log.debug(queryClassSql1.toString());

            // One prepared statement is reused for every pair; all four parameters are set again
            // on each iteration.
            ps = con.prepareStatement(queryClassSql1.toString());
            int UpCount1 = 0;
        	for(int i=0; i<classcodeList.size(); i++) {
        		// GetDay and GetTime are read per pair, so rows updated in one run can carry
        		// different update times.
        		ps.setString(1, CommonUtils.GetDay());
            	ps.setString(2, CommonUtils.GetTime());
        		ps.setString(3, (String)kamokucodeList.get(i));
        		ps.setString(4, (String)classcodeList.get(i));
        		// Each executeUpdate returns the number of rows changed for that pair, e.g. two
        		// pairs matching 3 and 0 rows give UpCount1 = 3; with no pairs the loop is skipped
        		// and the count stays 0.
        		UpCount1 += ps.executeUpdate();
        	}
        	ps.close();

        	Log.debug("クラス属性：報告区分が0以外（報告要） 処理件数 "+" 更新レコード数："+UpCount1);
        	
            // Same join and date condition as the first query, but restricted to classes with
            // HOUKOKU_KUBUN '0' and HANTEI_KUBUN '1'.
            StringBuffer queryClassSql2 = new StringBuffer();
            queryClassSql2.append("SELECT DISTINCT ");
            queryClassSql2.append("L15_MOUSIKOMI_JYOKYO_TBL").append(".")
            	.append("KAMOKU_CODE").append(" AS ").append("KAMOKU_CODE");
            queryClassSql2.append(", ");
            queryClassSql2.append("L15_MOUSIKOMI_JYOKYO_TBL").append(".")
            	.append("CLASS_CODE").append(" AS ").append("CLASS_CODE").append(" ");
            queryClassSql2.append("FROM ");
            queryClassSql2.append("L15_MOUSIKOMI_JYOKYO_TBL").append(" ");
            queryClassSql2.append(", ");
            queryClassSql2.append("L02_CLASS_TBL").append(" ");
            queryClassSql2.append("WHERE ");
            queryClassSql2.append("L02_CLASS_TBL").append(".")
            	.append("KAMOKU_CODE").append(" = " ).append("L15_MOUSIKOMI_JYOKYO_TBL").append(".")
            	.append("KAMOKU_CODE").append(" ");
            queryClassSql2.append("AND ");
            queryClassSql2.append("L02_CLASS_TBL").append(".")
            	.append("CLASS_CODE").append(" = ").append("L15_MOUSIKOMI_JYOKYO_TBL").append(".")
            	.append("CLASS_CODE").append(" ");
            queryClassSql2.append("AND ");
            queryClassSql2.append("L02_CLASS_TBL").append(".")
            	.append("MOUSIKOMI_KUBUN").append(" = '1' ");
            queryClassSql2.append("AND ");
            queryClassSql2.append("L02_CLASS_TBL").append(".")
            	.append("UKETUKE_KUBUN").append(" = '1' ");
            queryClassSql2.append("AND ");
            queryClassSql2.append("L02_CLASS_TBL").append(".")
            	.append("KAISIBI").append(" <= '"+CommonUtils.GetDay()+"' ");
            queryClassSql2.append("AND ");
            queryClassSql2.append("L02_CLASS_TBL").append(".")
            	.append("HOUKOKU_KUBUN").append(" = '0' ");
            queryClassSql2.append("AND ");
            queryClassSql2.append("L02_CLASS_TBL").append(".")
            	.append("HANTEI_KUBUN").append(" = '1' ");

        	// stmt is reassigned to a new Statement, so the finally block only sees this second
        	// one.
        	stmt = con.createStatement();
        	classRs = stmt.executeQuery(queryClassSql2.toString());
        	Log.debug(queryClassSql2.toString());

        	ArrayList kamokucodeList2 = new ArrayList();
        	ArrayList classcodeList2 = new ArrayList();
        	while(classRs.next()) {
        		kamokucodeList2.add(classRs.getString("KAMOKU_CODE"));
        		classcodeList2.add(classRs.getString("CLASS_CODE"));

    			Log.debug("KAMOKU_CODE:"+classRs.getString("KAMOKU_CODE"));
    			Log.debug("CLASS_CODE :"+classRs.getString("CLASS_CODE"));
        	}
        	stmt.close();
        	classRs.close();
        	
            StringBuffer queryClassSql3 = new StringBuffer();
            queryClassSql3.append("  UPDATE ");
            queryClassSql3.append("   L15_MOUSIKOMI_JYOKYO_TBL ");
            queryClassSql3.append("   SET ");
            // Unlike the first pass, which sets '2', rows for these classes move straight to
            // STATUS '3'; both passes clear UKETSUKE_JYOTAI and stamp the update date, time and
            // 'SYSTEM'.
            queryClassSql3.append("   STATUS = '3' , ");
            queryClassSql3.append("   UKETSUKE_JYOTAI = NULL , ");
            queryClassSql3.append("   KOUSINBI = ? , ");
            queryClassSql3.append("   KOUSINJIKOKU = ? , ");
            queryClassSql3.append("   KOUSINSYA = 'SYSTEM' ");
            queryClassSql3.append("   WHERE ");
            queryClassSql3.append("   L15_MOUSIKOMI_JYOKYO_TBL.STATUS = '1' AND ");
            queryClassSql3.append("   L15_MOUSIKOMI_JYOKYO_TBL.UKETSUKE_JYOTAI = '2' AND ");
            queryClassSql3.append("   L15_MOUSIKOMI_JYOKYO_TBL.KAMOKU_CODE = ? AND");
            queryClassSql3.append("   L15_MOUSIKOMI_JYOKYO_TBL.CLASS_CODE = ? ");
            Log.debug(queryClassSql3.toString());

            // The first pass has already moved its rows out of STATUS '1', so this UPDATE cannot
            // touch them again.
            ps = con.prepareStatement(queryClassSql3.toString());
            int UpCount2 = 0;
        	for(int i=0; i<classcodeList2.size(); i++) {
        		ps.setString(1, CommonUtils.GetDay());
            	ps.setString(2, CommonUtils.GetTime());
        		ps.setString(3, (String)kamokucodeList2.get(i));
        		ps.setString(4, (String)classcodeList2.get(i));
        		UpCount2 += ps.executeUpdate();
        	}
        	ps.close();

        	Log.debug("クラス属性：報告区分が0かつ、判定区分：１ 処理件数 "+" 更新レコード数："+UpCount2);

        	Log.method("", "OUT", "");

        } catch (SQLException e) {
            // Marking rollback-only lets the container undo the updates of both passes together,
            // then the error is logged with HJE-0001 and rethrown wrapped in EJBException.
            context.setRollbackOnly();
            Log.error("", "HJE-0001", e);
            throw new javax.ejb.EJBException(e);
        } catch (NamingException e) {
            context.setRollbackOnly();
            Log.error("", "HJE-0001", e);
            throw new javax.ejb.EJBException(e);
        } catch (Exception e) {
        	// Any other failure, including runtime errors, takes the same rollback path but is
        	// logged under HJE-0017.
        	context.setRollbackOnly();
        	Log.error("", "HJE-0017", e);
        	throw new EJBException(e);
		} finally {
        	// Closes the statements and then the connection. A failure while closing also marks the
        	// transaction for rollback.
        	try {
                if (stmt != null) {
                    stmt.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
                context.setRollbackOnly();
            } finally {
                // Sits in a nested finally so the connection is closed even when closing a
                // statement throws.
                try {
                    if (con != null) {
                        con.close();
                    }
                } catch (SQLException e) {
                    context.setRollbackOnly();
                }
            }
		}
    }

    /**
     * コンテキストを設定する。<BR>
     * 
     * @param context ｺﾝﾃｷｽﾄ
     */
    public void setSessionContext(SessionContext context) throws EJBException, RemoteException {

        // Stored for execute, whose error and cleanup paths call setRollbackOnly on it.
        this.context = context;

    }

    /**
     * 本メソッドは実装されない。
     * 
     * @exception CreateException
     */
    public void ejbCreate() throws CreateException {

    }

    /**
     * 本メソッドは実装されない。
     * 
     */
    public void ejbRemove() throws EJBException, RemoteException {

    }

    /**
     * 本メソッドは実装されない。
     */
    public void ejbActivate() throws EJBException, RemoteException {

    }

    /**
     * 本メソッドは実装されない。
     */
    public void ejbPassivate() throws EJBException, RemoteException {

    }

}
