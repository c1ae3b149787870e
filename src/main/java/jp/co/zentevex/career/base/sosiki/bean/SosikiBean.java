/*
 * Holds the organization master as a code-to-name map in static memory. searchsosiki rereads the
 * whole table and swaps the map in one assignment, after every row has been read. Both static
 * methods are synchronized on the class, so a reread and a server change never overlap. Until the
 * first reread, the map is empty.
 */
package jp.co.zentevex.career.base.sosiki.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.util.log.Log;

/**
 * メモリ内に保持する組織データ。<br>
 * searchsosiki で組織マスタ（T19_SOSIKI_TBL）から読み直す。
 */
public final class SosikiBean {

	/** 組織データ取得SQL */
	private static final String SQL =
		"SELECT SOSIKI_CODE, SOSIKI_MEI FROM T19_SOSIKI_TBL ORDER BY SOSIKI_CODE";

	/** 接続先サーバ（""はこのサーバ） */
	private static String server = "";

	/** 組織データ（キー：組織コード、値：組織名） */
	private static Map sosikiMap = Collections.EMPTY_MAP;

	/**
	 * Not instantiable; all state is static.
	 */
	private SosikiBean() {
	}

	/**
	 * 接続先サーバを設定する。
	 *
	 * @param serverName サーバ名
	 */
	public static synchronized void setServer(String serverName) {
		server = serverName;
	}

	/**
	 * 組織マスタを読み直し、メモリ内の組織データを置き換える。
	 *
	 * @param user 処理者
	 * @return 組織データ（キー：組織コード、値：組織名）
	 */
	public static synchronized Map searchsosiki(String user) throws NamingException, SQLException {
		Log.method(user, "IN", "server=" + server);
		// A LinkedHashMap keeps the ORDER BY SOSIKI_CODE order of the query.
		Map map = new LinkedHashMap();
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = PCY_ServiceLocator.getInstance().getDataSource().getConnection();
			ps = con.prepareStatement(SQL);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				// Codes are trimmed, so "A01  " and "A01" land on the same key, and a later row
				// overwrites an earlier one.
				map.put(rs.getString("SOSIKI_CODE").trim(), rs.getString("SOSIKI_MEI"));
			}
		} finally {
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
		// The assignment happens only after the loop finishes, so if the query throws, the
		// previous map stays in place. Callers receive a read-only view.
		sosikiMap = Collections.unmodifiableMap(map);
		Log.method(user, "OUT", "");
		return sosikiMap;
	}
}
