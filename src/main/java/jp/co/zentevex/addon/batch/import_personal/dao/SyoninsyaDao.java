/*
 * Maintains the approver table, keyed by employee name code, with approver 1, approver 2, a
 * substitute flag and audit columns. lookup reads one row through a one-element key Vector. create
 * and update turn a SyoninsyaRecord into the Vector the record itself builds and pass it to
 * BaseDAO, but only after the record's required fields pass isRequiredNotNull. removeAll calls the
 * base removeAny under the key "removeAll" with no parameters.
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
import jp.co.zentevex.addon.batch.import_personal.record.SyoninsyaRecord;
import jp.co.zentevex.career.util.log.Log;

public class SyoninsyaDao extends BaseDAO {
	/** クラスID */
	private static final String CLASS_ID = "Syoninsya";

	/**
	 * コンストラクタ
	 * @param 	datasource			DataSource名
	 */
	public SyoninsyaDao(String datasource) throws NamingException {
		super(datasource);
	}

	/**
	 * コンストラクタ
	 * @param 	dataSource			DataSourceオブジェクト
	 */
	public SyoninsyaDao(DataSource dataSource) {
		super(dataSource);
	}


	/**
	 * 指定の社員氏名コードのレコードを取得する。該当がない場合は
	 * null が返る。
	 * @param	simei_no	   	社員氏名コード
	 * @return	SyoninsyaRecord
	 * @throws 	WrongArgumentException,IOException,SQLException
	 */
	public SyoninsyaRecord lookup(String simei_no) throws WrongArgumentException , IOException , SQLException {
		Log.method("", "IN", "");

		/* 引数チェック */
		if (simei_no == null) {
			WrongArgumentException e =
				new WrongArgumentException(getClass().getName() +"#lookup() simei_no is Null.");
			throw e;
		}

		/* 該当DB取得 */
		Vector vec = new Vector();
		vec.add(simei_no);
		// Returns null when no row has this code, as the contract above states; this class has no
		// isExist, so callers test the result themselves.
		SyoninsyaRecord rtnValue = (SyoninsyaRecord)super.lookup(vec);

		/* リターン */
		Log.method("", "OUT", "");
		return rtnValue;
	}

	/**
	 * 承認者テーブルに新しい情報を追加する。
	 * @param	syoninsyaRecord
	 * @throws 	WrongArgumentException,IOException,SQLException
	 */
	public void create(SyoninsyaRecord syoninsyaRecord)
	throws WrongArgumentException , IOException , SQLException {
		Log.method("", "IN", "");

		/* 引数チェック */
		if (!syoninsyaRecord.isRequiredNotNull()) {
			WrongArgumentException e =
				new WrongArgumentException(getClass().getName() +"#create() syoninsyaRecord data is Null.");
			throw e;
		}
		/* 追加処理*/
		Vector data = syoninsyaRecord.createAddVector();
		super.create(data);

		Log.method("", "OUT", "");
		return ;
	}

	/**
	 * 承認者テーブルを更新する。
	 * @param	syoninsyaRecord データ
	 * @throws 	WrongArgumentException,IOException,SQLException
	 */
	public void update(SyoninsyaRecord syoninsyaRecord)
	throws WrongArgumentException , IOException , SQLException {
		Log.method("", "IN", "");

		/* 引数チェック */
		if (!syoninsyaRecord.isRequiredNotNull()) {
			WrongArgumentException e =
				new WrongArgumentException(getClass().getName() +"#update() SyoninsyaRecord data is Null.");
			throw e;
		}
		/* 更新処理*/
		Vector data = syoninsyaRecord.createUpdateVector();
		super.update(data);

		Log.method("", "OUT", "");
		return;
	}


	/**
	 * 全レコードの削除を行う。
	 * @throws	WrongArgumentException,IOException,SQLException
	 */
	public void removeAll()
	throws WrongArgumentException , IOException , SQLException {

		Log.method("", "IN", "");

		/* 引数の編集*/
		String key = new String("removeAll");
		/* 削除の実行*/
		super.removeAny(key, new Vector());

		Log.method("", "OUT", "");
		return ;
	}


	/**
	 * ResultSetの指定された結果をSyoninsyaRecordに変換する。
	 * @param	ResultSet rs	ResultSet
	 * @return	SyoninsyaRecord
	 * @throw	SQLException
	 */
	protected Record editResultSet(ResultSet rs) throws SQLException {
		Log.method("", "IN", "");
		SyoninsyaRecord sr = new SyoninsyaRecord();
		// Each column is read as a string, the flag included, and every column name here must
		// match the query.
		sr.setSimei_no      (rs.getString("simei_no"));				// 社員氏名コード
		sr.setSyoninsya1    (rs.getString("syoninsya1"));			// 承認者１
		sr.setSyoninsya2    (rs.getString("syoninsya2"));			// 承認者２
		sr.setDaikousya_flg (rs.getString("daikousya_flg"));		// 代行者フラグ
		sr.setTourokubi     (rs.getString("tourokubi"));			// 登録日
		sr.setTourokujikoku (rs.getString("tourokujikoku"));		// 登録時刻
		sr.setTourokusya    (rs.getString("tourokusya"));			// 登録者
		sr.setKousinbi      (rs.getString("kousinbi"));				// 更新日
		sr.setKousinjikoku  (rs.getString("kousinjikoku"));			// 更新時刻
		sr.setKousinsya     (rs.getString("kousinsya"));			// 更新者
		return sr;
	}

	/**
	 * クラス識別ＩＤを返す。
	 * @return	SyoninsyaDaoのクラスID
	 */
	protected final String getClassId() {
		return CLASS_ID;
	}

}
