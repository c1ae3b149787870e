/*
 * Runs SQL statements that an id selects against a JDBC DataSource, and maps the result rows into
 * Record objects. Subclasses supply getClassId, which is joined with "." to a statement key to
 * form the id that SQLManager resolves to SQL text, and editResultSet, which turns the current row
 * into a Record. Each public operation opens its own connection, prepares the SQL, binds the
 * Vector's elements in order through setBinds and addBinds, executes, and closes the result set,
 * statement and connection in a finally block. The fixed keys "lookup", "create", "update" and
 * "remove" sit beside caller-chosen keys for lookupAny and removeAny.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.dao;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.zentevex.addon.batch.soshikiupdate.man.SQLManager;
import jp.co.zentevex.addon.batch.soshikiupdate.record.Record;
import jp.co.zentevex.career.util.log.Log;

/**
 * An instance holds only the DataSource set at construction, and no connection is kept between
 * calls, so every operation gets a connection and closes it again.
 */
public abstract class BaseDAO {

	/** データソース定義 */
	private DataSource dataSource;

	/** SQL定数（区切り文字） */
	private static final String COUPLER = ".";
	
	/**
	 * コンストラクタ
	 */
	private BaseDAO() {
	}

	/**
	 * コンストラクタ
	 * 
	 * @param dataSourceName
	 * @throws NamingException
	 */
	public BaseDAO(String dataSourceName) throws NamingException {
		InitialContext context = new InitialContext();
		// A NamingException propagates if the name is not bound, and the cast throws
		// ClassCastException if the bound object is not a DataSource.
		this.dataSource = (DataSource) context.lookup(dataSourceName);
	}
	
	/**
	 * コンストラクタ
	 * @param ds
	 */
	public BaseDAO(DataSource ds) {
		// The DataSource is stored as given and is not checked, so a null one fails with
		// NullPointerException at the first getConnection call.
		this.dataSource = ds;
	}

	/**
	 * ResultSetからオブジェクトを生成する。<p>
	 * 各レコードクラスが、各自の編集処理を実装するものとする。<p>
	 * 
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	protected abstract Record editResultSet(ResultSet rs) throws SQLException;

	/**
	 * DAOを識別するIDを返す。<p>
	 * 実装クラスにより、SQL定義を識別するために必要である。<p>
	 * <br>
	 * SQLプロパティ内のSQL定義IDとクラスIDにより、実行SQLを識別する。<p>
	 * 実装クラスはクラス毎に一意のIDを返すこと。<p>
	 * 
	 * @return
	 */
	protected abstract String getClassId();

	/**
	 * プロパティファイルから対象となるSQLを取り込む
	 * 
	 * @param id
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	protected final String getSQL(String id) throws FileNotFoundException, IOException {
		Log.method("", "IN", "");

		// The SQL id is the class id, ".", then the key; for example a class id of "Soshiki" with
		// the key "lookup" gives "Soshiki.lookup".
		StringBuffer sqlId = new StringBuffer();
		sqlId.append(getClassId());
		sqlId.append(COUPLER);
		sqlId.append(id);
		Log.method("", "OUT", "");
		// SQLManager supplies the SQL text for the composed id, and any FileNotFoundException or
		// IOException from it propagates to the caller.
		return SQLManager.getSQL(sqlId.toString());
	}
	
	/**
	 * 発生するはずのエラーを確認するため、プロパティファイルから取得したSQLを表示する。<p>
	 * 実行は行わない。<p>
	 * 
	 * @param id
	 * @throws IOException
	 */
	protected final void printSQL(String id) throws IOException {
		Log.method("", "IN", "");

		StringBuffer sqlId = new StringBuffer();
		sqlId.append(getClassId());
		sqlId.append(COUPLER);
		sqlId.append(id);
		// This builds the same id as getSQL but only hands it to SQLManager.printSQL; no statement
		// is prepared or executed.
		SQLManager.printSQL(sqlId.toString());

		Log.method("", "OUT", "");
	}


	/**
	 * 汎用：指定した条件で不定数のデータを取得する。<p>
	 * 
	 * @param key 使用するSQLを識別するキー（要外部定義）
	 * @param bind バインドにセットするデータ
	 * @return 取得データのリスト（なければ空Vector）
	 * @throws IOException 
	 * @throws SQLException 
	 */
	public final Vector lookupAny(String key, Vector bind) throws IOException, SQLException {
		Log.method("", "IN", "");

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			// The connection is opened before the SQL is looked up, so if getSQL throws, the
			// finally block still closes the connection.
			conn = dataSource.getConnection();
			Log.debug(getSQL(key));
			stmt = conn.prepareStatement(getSQL(key));
			setBinds(stmt, bind);
			Log.debug("**********確認用前**********");
			rset = stmt.executeQuery();
			Log.debug("**********確認用後**********");
			Vector list = new Vector();
			// Each row is turned into a Record by the subclass's editResultSet, in result order;
			// with no rows the method returns an empty Vector rather than null.
			while (rset.next()) {
				Record record = editResultSet(rset);
				list.add(record);
			}
			Log.method("", "OUT", "");
			return list;
		}
		finally {
			// Resources close in reverse order of opening, and a failure to close is printed and
			// swallowed so that it does not replace the result or the exception already in flight.
			if (rset != null) {
				try {
					rset.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			rset = null;
			stmt = null;
			conn = null;
		}
		
	}

	/**
	 * O/Rマッピング：主キーで指定されたデータを取得する。<p>
	 * 
	 * @param pkey 主キーを含むデータリスト（この指定順でSQLが発行されていること）
	 * @return 存在しないときはnull
	 * @throws SQLException 
	 * @throws IOException 
	 */
	public final Record lookup(Vector pkey) throws IOException, SQLException {
		Log.method("", "IN", "");

		// The key resolves to "<classId>.lookup"; the pkey elements must come in the order of that
		// SQL's placeholders.
		String key = "lookup";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(getSQL(key));
			setBinds(stmt, pkey);
			rset = stmt.executeQuery();
			// Only the first row is mapped, and any further rows are ignored; when there is no row
			// the method returns null.
			if (rset.next()) {
				Record record = editResultSet(rset);
				Log.method("", "OUT", "");
				return record;
			}
			else {
				Log.method("", "OUT", "");
				return null;
			}
		}
		finally {
			if (rset != null) {
				try {
					rset.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			rset = null;
			stmt = null;
			conn = null;
		}
		
	}

	/**
	 * O/Rマッピング：オブジェクトを新規作成する。<p>
	 * データの妥当性は、呼出元で実施しておくこと。
	 * 
	 * @param bind 当メソッド専用のリスト
	 * @throws SQLException 
	 * @throws IOException 
	 */
	public final void create(Vector bind) throws IOException, SQLException {
		Log.method("", "IN", "");

		String key = "create";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(getSQL(key));
			setBinds(stmt, bind);
			// The affected-row count from executeUpdate is discarded, so a statement that changes
			// zero rows completes without any signal.
			stmt.executeUpdate();
		}
		finally {
			if (rset != null) {
				try {
					rset.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			rset = null;
			stmt = null;
			conn = null;
		}
		Log.method("", "OUT", "");
	}

	/**
	 * O/Rマッピング：オブジェクトを更新する。<p>
	 * データの妥当性は、呼出元で実施しておくこと。
	 * 
	 * @param bind 当メソッド専用のリスト
	 * @throws SQLException
	 * @throws IOException 
	 */
	public final void update(Vector bind) throws IOException, SQLException {
		Log.method("", "IN", "");

		String key = "update";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(getSQL(key));
			setBinds(stmt, bind);
			stmt.executeUpdate();
		}
		finally {
			if (rset != null) {
				try {
					rset.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			rset = null;
			stmt = null;
			conn = null;
		}
		Log.method("", "OUT", "");
	}


	/**
	 * オブジェクトを削除する。<p>
	 * 
	 * @param primary_key
	 * @throws IOException
	 * @throws SQLException
	 */
	public final void remove(Vector primary_key) throws IOException, SQLException {
		Log.method("", "IN", "");

		String key = "remove";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(getSQL(key));
			setBinds(stmt, primary_key);
			stmt.executeUpdate();
		}
		finally {
			if (rset != null) {
				try {
					rset.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			rset = null;
			stmt = null;
			conn = null;
		}
		Log.method("", "OUT", "");
	}

	/**
	 * 汎用：指定した条件でデータを削除する。<p>
	 * 
	 * @param key 使用するSQLを識別するキー（要外部定義）
	 * @param bind バインドにセットするデータ
	 * @throws IOException
	 * @throws SQLException
	 */
	public final void removeAny(String key, Vector bind) throws IOException, SQLException {
		Log.method("", "IN", "");

		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(getSQL(key));
			setBinds(stmt, bind);
			// The caller picks the key, so any statement defined under this class id can run here;
			// the row count is discarded as in the other write methods.
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException se) {
					se.printStackTrace();
				}
			}
			stmt = null;
			conn = null;
		}
		Log.method("", "OUT", "");
	}

	/**
	 * バインド変数の設定
	 * <br>
	 * データ型に合わせてバインドをセットする。
	 * 
	 * @param stmt
	 * @param vec
	 * @throws SQLException
	 */
	protected final void setBinds(PreparedStatement stmt, Vector vec) throws SQLException {
		Log.method("", "IN", "");

		// When the Vector is null or empty, nothing is bound; SQL without placeholders relies on
		// this, for example when an empty Vector is passed.
		if (vec == null || vec.size() == 0) {
			Log.method("", "OUT", "");
			return;
		}
		Iterator ite = vec.iterator();
		// JDBC parameter indexes start at 1, so for the list [a, b], a binds to index 1 and b
		// binds to index 2.
		int cnt = 1;
		while (ite.hasNext()) {
			addBinds(stmt, cnt, ite.next());
			cnt++;
		}

		Log.method("", "OUT", "");
	}

	private void addBinds(PreparedStatement stmt, int cnt, Object o) throws SQLException {
		Log.method("", "IN", "");

		// A null element is still bound with setNull, so it keeps its position and the later
		// elements do not shift.
		if (o == null) {
			stmt.setNull(cnt, 0);
			return;
		}
		// ここにありえるバインド変数を一通りListしておく
		if (o instanceof String) {
			// CHAR, VARCHAR
			stmt.setString(cnt, (String)o);
			return;
		}

		if (o instanceof Integer) {
			// NUMBER(from int)
			stmt.setInt(cnt, ((Integer)o).intValue());
			return;
		}
		if (o instanceof Double) {
			// NUMBER(form float)
			stmt.setDouble(cnt, ((Double)o).doubleValue());
			return;
		}
		if (o instanceof Long) {
			// NUMBER(long)
			stmt.setLong(cnt, ((Long)o).longValue());
			return;
		}
		// PreparedStatement has no BigInteger setter, so the value goes through its decimal string
		// into a BigDecimal, which keeps every digit.
		if (o instanceof BigInteger) {
			// NUMBER（BigInteger）
			// ここではBigDecimalに一旦変換して、Bigデータを保証する。
			String tmp = ((BigInteger)o).toString();
			BigDecimal b = new BigDecimal(tmp);
			stmt.setBigDecimal(cnt, b);
			return;
		}
		if (o instanceof BigDecimal) {
			// NUMBER（BigDecimal）
			stmt.setBigDecimal(cnt, (BigDecimal)o);
			return;
		}
		if (o instanceof Timestamp) {
			// DATE, DATETIME
			stmt.setTimestamp(cnt, (Timestamp)o);
			return;
		}

		// Values of any type not listed above are bound as they are.
		stmt.setObject(cnt, o);
		Log.method("", "OUT", "");
	}


	/**
	 * データコネクションの取得（暫定）
	 * 
	 * @return
	 * @throws SQLException
	 */
	protected final Connection getConnection() throws SQLException {
		Log.method("", "IN", "");
		// Each call returns a new connection from the DataSource, and the caller is then
		// responsible for closing it.
		Connection conn = dataSource.getConnection();
		Log.method("", "OUT", "");
		return conn;
	}


}
