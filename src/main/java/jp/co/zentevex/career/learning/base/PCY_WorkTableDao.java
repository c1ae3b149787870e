/*
 * Runs SQL on application work tables that share the columns KAMOKU_CODE, CLASS_CODE, SIMEI_NO and
 * SOUSIN_FLG, with the table name supplied by the caller. Conditions come as a column-to-value
 * map: the keys become "= ?" clauses in iteration order, and bind fills the values in the same
 * order. Every method opens its own connection from the service locator and closes the statement
 * and then the connection in close.
 */
package jp.co.zentevex.career.learning.base;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.util.log.Log;

/**
 * 申込の作業テーブル（差戻し・取消申請。列 KAMOKU_CODE, CLASS_CODE, SIMEI_NO, SOUSIN_FLG を持つ）の
 * SQLを実行します。条件は作業テーブルBeanの extractConditions() の項目と値です。
 */
public final class PCY_WorkTableDao {

	/** 検索結果の1行からBeanを作る */
	public interface Row {
		/**
		 * Called once for each row while the result set is on that row; the implementation must
		 * not advance rs.
		 */
		Object make(ResultSet rs) throws SQLException;
	}

	private PCY_WorkTableDao() {
	}

	/**
	 * 条件に合う作業テーブル（別名 WORK）の行を、申込状況（別名 MOUSIKOMI）と結合して取得します。
	 *
	 * @param workColumns 作業テーブルの選択列（getColumns("WORK")）
	 */
	public static ArrayList selectWithMousikomiJyokyo(String table, String workColumns, Map conditions, Row row)
			throws NamingException, SQLException {
		StringBuffer sql = new StringBuffer();
		// The MOUSIKOMI alias is fixed here, so Row implementations read the application status
		// columns with that prefix.
		sql.append("SELECT " + workColumns + ", " + PCY_MousikomiJyokyoBean.getColumns("MOUSIKOMI"));
		sql.append(" FROM " + table + " WORK, L15_MOUSIKOMI_JYOKYO_TBL MOUSIKOMI");
		sql.append(" WHERE MOUSIKOMI.KAMOKU_CODE = WORK.KAMOKU_CODE AND MOUSIKOMI.CLASS_CODE = WORK.CLASS_CODE");
		sql.append("   AND MOUSIKOMI.SIMEI_NO = WORK.SIMEI_NO");
		// For example, {SOUSIN_FLG="0"} adds " AND WORK.SOUSIN_FLG = ?", and an empty map adds
		// nothing, so every joined row is returned.
		for (Iterator ite = conditions.keySet().iterator(); ite.hasNext();) {
			sql.append(" AND WORK." + ite.next() + " = ?");
		}
		sql.append(" ORDER BY WORK.KAMOKU_CODE, WORK.CLASS_CODE, WORK.SIMEI_NO");
		Log.debug(sql.toString());
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			ps = con.prepareStatement(sql.toString());
			// Binding depends on values() iterating in the same order as keySet() did above. The
			// standard Map implementations do this as long as the map is not changed in between.
			bind(ps, conditions);
			ArrayList list = new ArrayList();
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				list.add(row.make(rs));
			}
			return list;
		} finally {
			close(con, ps);
		}
	}

	/**
	 * 申込（科目・クラス・氏名番号）の行を送信済み（SOUSIN_FLG '1'）にし、更新件数を返します。
	 */
	public static int updateSousinFlg(String table, PCY_MousikomiJyokyoBean[] mousikomi)
			throws NamingException, SQLException {
		// The table name is concatenated into the SQL, and the three key values are bound for each
		// application.
		String sql = "UPDATE " + table + " SET SOUSIN_FLG = '1' WHERE KAMOKU_CODE = ? AND CLASS_CODE = ? AND SIMEI_NO = ?";
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			ps = con.prepareStatement(sql);
			int count = 0;
			for (int i = 0; i < mousikomi.length; i++) {
				ps.setString(1, mousikomi[i].getKamokuCode());
				ps.setString(2, mousikomi[i].getClassCode());
				ps.setString(3, mousikomi[i].getSimeiNo());
				// One executeUpdate runs per application, and the counts are summed; for example,
				// 3 keys that each match one row give 3.
				count += ps.executeUpdate();
			}
			return count;
		} finally {
			close(con, ps);
		}
	}

	/**
	 * 条件に合う行を削除し、削除件数を返します。
	 */
	public static int delete(String table, Map conditions) throws NamingException, SQLException {
		// "1 = 1" lets every condition start with AND; with an empty map, the statement deletes
		// every row of the table.
		StringBuffer sql = new StringBuffer("DELETE FROM " + table + " WHERE 1 = 1");
		for (Iterator ite = conditions.keySet().iterator(); ite.hasNext();) {
			sql.append(" AND " + ite.next() + " = ?");
		}
		Log.debug(sql.toString());
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			ps = con.prepareStatement(sql.toString());
			bind(ps, conditions);
			return ps.executeUpdate();
		} finally {
			close(con, ps);
		}
	}

	/** ステートメント、コネクションの順に閉じます（閉じる際のエラーは無視）。 */
	private static void close(Connection con, PreparedStatement ps) {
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

	/** 条件の値を順にバインドします。 */
	private static void bind(PreparedStatement ps, Map conditions) throws SQLException {
		int i = 1;
		// Placeholders start at index 1, and each value is cast to String.
		for (Iterator ite = conditions.values().iterator(); ite.hasNext();) {
			ps.setString(i++, (String) ite.next());
		}
	}
}
