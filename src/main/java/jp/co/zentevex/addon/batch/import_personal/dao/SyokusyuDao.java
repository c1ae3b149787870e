/*
 * Reads the job-type table by job code through BaseDAO. lookup packs the code into a one-element
 * Vector for the inherited lookup. editResultSet turns each row into a SyokusyuRecord holding the
 * name, abbreviation, role and audit columns. isExist reports whether lookup found anything, and
 * both public methods refuse a null code before any query.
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
import jp.co.zentevex.addon.batch.import_personal.record.SyokusyuRecord;
import jp.co.zentevex.career.util.log.Log;

public class SyokusyuDao extends BaseDAO {

	/** クラスID */
	private static final String CLASS_ID = "Syokusyu";

	/**
	 * コンストラクタ
	 * @param 	datasource			DataSource名
	 */
	public SyokusyuDao(String datasource) throws NamingException {
		// Builds the DAO from a DataSource name and can fail with NamingException; the overload
		// below takes the DataSource object directly.
		super(datasource);
	}

	/**
	 * コンストラクタ
	 * @param 	dataSource			DataSourceオブジェクト
	 */
	public SyokusyuDao(DataSource dataSource) {
		super(dataSource);
	}

	/**
	 * 指定の職コードのレコードが存在するかを取得する。
	 * @param	syokuCode			職コード
	 * @return	true:存在する／false:存在しない
	 * @throws 	WrongArgumentException,IOException,SQLException
	 */
	public boolean isExist(String syokuCode)
		throws WrongArgumentException , IOException , SQLException {
		Log.method("", "IN", "");

		/* 引数チェック */
		if (syokuCode == null) {
			// The check is repeated here so the exception message names isExist instead of lookup.
			WrongArgumentException e =
				new WrongArgumentException(getClass().getName() +"#isExist() syoku_code is Null.");
			throw e;
		}

		/* 該当DB取得*/
		SyokusyuRecord syokusyuRecord = this.lookup(syokuCode);

		/* 戻り値の設定*/
		if (syokusyuRecord == null) {
			Log.method("", "OUT", "");
			// A missing job code is reported as false, not as an exception; only a null code
			// throws.
			return false;
		}

		Log.method("", "OUT", "");
		return true;

	}


	/**
	 * 指定の職コードのレコードを取得する。該当がない場合は
	 * null が返る。
	 * @param	syokuCode	   	職コード
	 * @return	SyokusyuRecord
	 * @throws 	WrongArgumentException,IOException,SQLException
	 */
	public SyokusyuRecord lookup(String syokuCode) throws WrongArgumentException , IOException , SQLException {
		Log.method("", "IN", "");

		/* 引数チェック */
		if (syokuCode == null) {
			WrongArgumentException e =
				new WrongArgumentException(getClass().getName() +"#lookup() syoku_code is Null.");
			throw e;
		}

		/* 該当DB取得 */
		Vector vec = new Vector();
		// The job code is the only key value handed to the inherited lookup.
		vec.add(syokuCode);
		// Documented to give null when no row matches, which isExist relies on to return false.
		SyokusyuRecord rtnValue = (SyokusyuRecord)super.lookup(vec);

		/* リターン */
		Log.method("", "OUT", "");
		return rtnValue;
	}

	/**
	 * ResultSetの指定された結果をRecordに変換する。
	 * @param	ResultSet rs	ResultSet
	 * @return	SyokusyuRecord
	 * @throw	SQLException
	 */
	protected Record editResultSet(ResultSet rs) throws SQLException {
		Log.method("", "IN", "");
		SyokusyuRecord sr = new SyokusyuRecord();
		// These column names must match the query result exactly; a missing column makes getString
		// throw SQLException and the whole lookup fail.
		sr.setSyoku_code (rs.getString("syoku_code"));				// 職コード
		sr.setSyoku_name (rs.getString("syoku_name"));				// 職名
		sr.setSyoku_ryaku(rs.getString("syoku_ryaku"));				// 職略称
		sr.setYakuwari (rs.getString("yakuwari"));					// 役割
		// The registration and update date, time and user values are kept as unparsed strings.
		sr.setTourokubi(rs.getString("tourokubi"));					// 登録日
		sr.setTourokujikoku(rs.getString("tourokujikoku"));			// 登録時刻
		sr.setTourokusya(rs.getString("tourokusya"));				// 登録者
		sr.setKousinbi(rs.getString("kousinbi"));					// 更新日
		sr.setKousinjikoku(rs.getString("kousinjikoku"));			// 更新時刻
		sr.setKousinsya(rs.getString("kousinsya"));					// 更新者
		return sr;
	}

	/**
	 * クラス識別ＩＤを返す。
	 * @return	SyokusyuDaoのクラスID
	 */
	protected final String getClassId() {
		return CLASS_ID;
	}
}
