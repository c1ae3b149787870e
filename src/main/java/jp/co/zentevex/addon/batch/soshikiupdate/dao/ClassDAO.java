/*
 * Maps the "Classtbl" statements of BaseDAO onto ClassRecord. lookup(String) wraps a single code
 * as the only bind value, and editResultSet copies four string columns, read by name, into a new
 * ClassRecord for both the single-row and the list lookups.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.dao;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.zentevex.addon.batch.soshikiupdate.record.ClassRecord;
import jp.co.zentevex.addon.batch.soshikiupdate.record.Record;
import jp.co.zentevex.career.util.log.Log;

public class ClassDAO extends BaseDAO {

	/** このDAOを識別するID */
	private static final String CLASS_ID = "Classtbl";


	/**
	 * コンストラクタ
	 * 
	 * @param dataSourceName
	 * @throws NamingException
	 */
	public ClassDAO(String dataSourceName) throws NamingException {
		super(dataSourceName);
	}

	/**
	 * コンストラクタ
	 * @param ds
	 */
	public ClassDAO(DataSource ds) {
		super(ds);
	}

	/**
	 * メンバデータ取得
	 * 
	 * @param classCode
	 * @return
	 */
	public ClassRecord lookup(String classCode) throws IOException, SQLException {
		Log.method("", "IN", "");

		Vector vec = new Vector();
		vec.add(classCode);

		Log.method("", "OUT", "");
		// The result is null when no row matches; the cast holds because editResultSet builds only
		// ClassRecord objects.
		return (ClassRecord)super.lookup(vec);
	}

	/**
	 * DAO識別用
	 */
	protected String getClassId() {
		// This prefix selects the SQL ids, for example "Classtbl.lookup".
		return CLASS_ID;
	}

	/**
	 * ResultSetを編集してObjectにマップしても、BaseのlookupAny()で使用する。
	 * 
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	protected Record editResultSet(ResultSet rs) throws SQLException {
		Log.method("", "IN", "");

		ClassRecord cr = new ClassRecord();
		cr.setKamoku_code(rs.getString("kamoku_code"));
		cr.setClass_code(rs.getString("class_code"));
		cr.setClass_mei(rs.getString("class_mei"));
		cr.setKaisai_jyotai(rs.getString("kaisai_jyotai"));

		Log.method("", "OUT", "");
		return cr;
	}


}
