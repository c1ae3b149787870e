/*
 * Checks for and fetches entries of the post table by post code through BaseDAO. lookup sends the
 * code as a one-element Vector to the inherited lookup and casts the result to YakusyokuRecord.
 * editResultSet fills that record from a row, and isExist turns lookup's null-or-record answer
 * into a boolean.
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
import jp.co.zentevex.addon.batch.import_personal.record.YakusyokuRecord;
import jp.co.zentevex.career.util.log.Log;

public class YakusyokuDao extends BaseDAO {

	/** クラスID */
	private static final String CLASS_ID = "Yakusyoku";

	/**
	 * コンストラクタ
	 * @param 	datasource			DataSource名
	 */
	public YakusyokuDao(String datasource) throws NamingException {
		super(datasource);
	}

	/**
	 * This constructor takes a DataSource object and declares no NamingException, unlike the
	 * name-based constructor.
	 */
	public YakusyokuDao(DataSource dataSource) {
		super(dataSource);
	}


	/**
	 * 指定の役職コードのレコードが存在するかを取得する。
	 * @param	yakusyokuCode		役職コード
	 * @return	true:存在する／false:存在しない
	 * @throws 	WrongArgumentException,IOException,SQLException
	 */
	public boolean isExist(String yakusyokuCode)
		throws WrongArgumentException , IOException , SQLException {
		Log.method("", "IN", "");

		/* 引数チェック */
		if (yakusyokuCode == null) {
			// Null is refused in isExist itself so the message points here; lookup repeats the
			// same check.
			WrongArgumentException e =
				new WrongArgumentException(getClass().getName() +"#isExist() yakusyoku_code is Null.");
			throw e;
		}

		/* 該当DB取得*/
		YakusyokuRecord yakusyokuRecord = lookup(yakusyokuCode);

		/* 戻り値の設定*/
		if (yakusyokuRecord == null) {
			Log.method("", "OUT", "");
			// No matching row makes lookup return null, so the result here is false.
			return false;
		}
		Log.method("", "OUT", "");
		return true;

	}


	/**
	 * 指定の役職コードのレコードを取得する。該当がない場合は
	 * null が返る。
	 * @param	yakusyokuCode	   	役職コード
	 * @return	YakusyokuRecord
	 * @throws 	WrongArgumentException,IOException,SQLException
	 */
	public YakusyokuRecord lookup(String yakusyokuCode) throws WrongArgumentException , IOException , SQLException {
		Log.method("", "IN", "");

		/* 引数チェック */
		if (yakusyokuCode == null) {
			WrongArgumentException e =
				new WrongArgumentException(getClass().getName() +"#lookup() yakusyoku_code is Null.");
			throw e;
		}

		/* 該当DB取得 */
		Vector vec = new Vector();
		vec.add(yakusyokuCode);
		// A null result passes through the cast unchanged, so a missing row reaches the caller as
		// null.
		YakusyokuRecord rtnValue = (YakusyokuRecord)super.lookup(vec);

		/* リターン */
		Log.method("", "OUT", "");
		return rtnValue;
	}


	/**
	 * ResultSetの指定された結果をRecordに変換する。
	 * @param	ResultSet rs	ResultSet
	 * @return	Record		YakusyokuRecord
	 * @throw	SQLException
	 */
	protected Record editResultSet(ResultSet rs) throws SQLException {
		Log.method("", "IN", "");
		YakusyokuRecord yr = new YakusyokuRecord();
		// Only the post code is copied, so a record from lookup carries nothing else; that is
		// enough for isExist, which only tests for null.
		yr.setYakusyoku_code(rs.getString("yakusyoku_code"));		// 役職コード
		return yr;
	}


	/**
	 * クラス識別ＩＤを返す。
	 * @return	YakusyokuDaoのクラスID
	 */
	protected final String getClassId() {
		return CLASS_ID;
	}


}
