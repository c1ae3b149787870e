/*
 * Reads the position master table by position code through BaseDAO. lookup wraps the code in a
 * one-element Vector and passes it to the inherited lookup, which returns rows converted by
 * editResultSet into SyokuiRecord objects. isExist is a thin yes/no view over lookup, so both
 * methods share the same query and the same null-argument rule.
 */
package jp.co.zentevex.addon.batch.import_personal.dao;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.zentevex.addon.batch.import_personal.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.import_personal.record.Record;
import jp.co.zentevex.addon.batch.import_personal.record.SyokuiRecord;
import jp.co.zentevex.career.util.log.Log;

public class SyokuiDao extends BaseDAO {

	/** クラスID */
	private static final String CLASS_ID = "Syokui";

	/**
	 * コンストラクタ
	 * @param 	datasource			DataSource名
	 */
	public SyokuiDao(String datasource) throws NamingException {
		super(datasource);
	}

	/**
	 * Takes an existing DataSource object, so unlike the name-based constructor it declares no
	 * NamingException.
	 */
	public SyokuiDao(DataSource dataSource) {
		super(dataSource);
	}

	/**
	 * 指定の職位コードのレコードが存在するかを取得する。
	 * @param	syokuiCode		職位コード
	 * @return	true:存在する／false:存在しない
	 * @throws 	WrongArgumentException,IOException,SQLException
	 */
	public boolean isExist(String syokuiCode)
		throws WrongArgumentException , IOException , SQLException {
		Log.method("", "IN", "");

		/* 引数チェック */
		if (syokuiCode == null) {
			// The null check is repeated here so the message names isExist; a null code never
			// reaches the database.
			WrongArgumentException e =
				new WrongArgumentException(getClass().getName() +"#isExist() syokui_code is Null.");
			throw e;
		}

		/* 該当DB取得*/
		SyokuiRecord syokuiRecord = lookup(syokuiCode);

		/* 戻り値の設定*/
		if (syokuiRecord == null) {
			Log.method("", "OUT", "");
			// Example: for a code with no row, lookup returns null and the answer is false.
			return false;
		}
		Log.method("", "OUT", "");
		return true;

	}


	/**
	 * 指定の職位コードのレコードを取得する。該当がない場合は
	 * null が返る。
	 * @param	syokuiCode	   	職位コード
	 * @return	Record		SyokuiRecord
	 * @throws 	WrongArgumentException,IOException,SQLException
	 */
	public SyokuiRecord lookup(String syokuiCode) throws WrongArgumentException , IOException , SQLException {
		Log.method("", "IN", "");

		/* 引数チェック */
		if (syokuiCode == null) {
			WrongArgumentException e =
				new WrongArgumentException(getClass().getName() +"#lookup() syokui_code is Null.");
			throw e;
		}

		/* 該当DB取得 */
		Vector vec = new Vector();
		vec.add(syokuiCode);
		// The cast holds only if the inherited lookup returns what this class's editResultSet
		// builds, which is a SyokuiRecord; a null result passes through the cast unchanged.
		SyokuiRecord rtnValue = (SyokuiRecord)super.lookup(vec);

		/* リターン */
		Log.method("", "OUT", "");
		return rtnValue;
	}


	/**
	 * ResultSetの指定された結果をRecordに変換する。
	 * @param	ResultSet rs	ResultSet
	 * @return	Record		SyokuiRecord
	 * @throw	SQLException
	 */
	protected Record editResultSet(ResultSet rs) throws SQLException {
		Log.method("", "IN", "");
		SyokuiRecord sr = new SyokuiRecord();
		// Only these two columns are copied, and the ResultSet must supply both names or getString
		// throws SQLException.
		sr.setSyokui_code(rs.getString("syokui_code"));				// 職位コード
		sr.setSyokui(rs.getString("syokui"));						// 職位
		return sr;
	}


	/**
	 * クラス識別ＩＤを返す。
	 * @return	SyokuiDaoのクラスID
	 */
	protected final String getClassId() {
		return CLASS_ID;
	}


}
