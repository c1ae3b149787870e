/*
 * Wraps BaseDAO operations with argument checks and fixed bind orders, and turns rows into
 * SoshikiRecord objects under the SQL id prefix "Soshiki". Reads go through lookupAny with the
 * keys "lookupall" and "lookupbyuppersoshiki", or through lookup; writes build Vectors whose order
 * must match the placeholders of "Soshiki.create" and "Soshiki.update". create reads the row back
 * after inserting it. updateLowerSoshikiLevel reads all rows and rewrites each row's
 * kai_sosiki_umu flag according to whether the upper-code query finds any rows for that row's
 * code.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.dao;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.zentevex.addon.batch.soshikiupdate.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.soshikiupdate.record.Record;
import jp.co.zentevex.addon.batch.soshikiupdate.record.SoshikiRecord;
import jp.co.zentevex.career.util.log.Log;

public class SoshikiDAO extends BaseDAO {

	/** このDAOを識別するID */
	private static final String CLASS_ID = "Soshiki";

	/**
	 * コンストラクタ
	 * 
	 * @param dataSourceName
	 * @throws NamingException
	 */
	public SoshikiDAO(String dataSourceName) throws NamingException {
		super(dataSourceName);
	}

	/**
	 * コンストラクタ<br>
	 * 作成済みのデータソースをセットする。
	 * 
	 * @param ds データソース
	 */
	public SoshikiDAO(DataSource ds) {
		super(ds);
	}

	/**
	 * DAO識別用
	 */
	protected final String getClassId() {
		return CLASS_ID;
	}

	/**
	 * 上位組織コードをキーに、組織テーブルからデータを取得する<br>
	 * （下位組織レコードを取得する）
	 * 
	 * @param soshikiCode 上位組織コード
	 * @return
	 * @throws WrongArgumentException 
	 * @throws SQLException 
	 * @throws IOException 
	 */
	public Vector lookupByUpperSoshiki(String soshikiCode) throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");

		// The key resolves to "Soshiki.lookupbyuppersoshiki", with the code as the only bind
		// value; the result is a Vector of SoshikiRecord and is empty when nothing matches. This
		// method does not check the code for null, so a null code is bound through setNull.
		String key = "lookupbyuppersoshiki";
		Vector vec = new Vector();
		vec.add(soshikiCode);
		Vector rtnValues = super.lookupAny(key, vec);

		Log.method("", "OUT", "");
		return rtnValues;
	}

	/**
	 * 組織テーブルの全レコードを取得する
	 * 
	 * @return
	 * @throws WrongArgumentException 
	 * @throws SQLException 
	 * @throws IOException 
	 */
	public Vector lookupAll() throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");

		String key = "lookupall";
		Vector vec = new Vector();
		// With an empty bind Vector, setBinds binds nothing, so the "Soshiki.lookupall" SQL must
		// have no placeholders.
		Vector rtnValues = super.lookupAny(key, vec);

		Log.method("", "OUT", "");
		return rtnValues;
	}

	/**
	 * 組織コードをキーに、組織テーブルからデータを取得する
	 * 
	 * @param soshikiCode
	 * @return
	 * @throws WrongArgumentException 
	 * @throws IOException 
	 * @throws SQLException 
	 */
	public SoshikiRecord lookup(String soshikiCode) throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");

		// A null or "" code is rejected before any database access; a code made only of spaces,
		// such as " ", passes this check.
		if (soshikiCode == null || soshikiCode.equals("")) {
			throw new WrongArgumentException(getClass().getName()+"#lookup() soshikiCode is Null or SpaceChr.");
		}

		Vector vec = new Vector();
		vec.add(soshikiCode);
		SoshikiRecord rtnValue = (SoshikiRecord)super.lookup(vec);

		Log.method("", "OUT", "");
		return rtnValue;
	}

	/**
	 * 組織の存在チェック
	 * 
	 * @param soshikiCode
	 * @return
	 * @throws WrongArgumentException 
	 * @throws SQLException 
	 * @throws IOException 
	 */
	public boolean isExist(String soshikiCode) throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");

		if (soshikiCode == null || soshikiCode.equals("")) {
			throw new WrongArgumentException(getClass().getName()+"#isExist() soshikiCode is Null or SpaceChr.");
		}
		// The check does a full row lookup and maps the row; any row returned counts as present.
		if (lookup(soshikiCode) == null) {
			Log.method("", "OUT", "");
			return false;
		}

		Log.method("", "OUT", "");
		return true;
	}

	/**
	 * 組織テーブルのレコードを削除する。<p>
	 * 
	 * @param soshikiCode
	 * @throws WrongArgumentException 
	 * @throws IOException 
	 * @throws SQLException 
	 */
	public void remove(String soshikiCode) throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");

		if (soshikiCode == null || soshikiCode.equals("")) {
			throw new WrongArgumentException(getClass().getName()+"#remove() soshikiCode is Null or SpaceChr.");
		}

		Vector vec = new Vector();
		vec.add(soshikiCode);
		// The code is the only bind value for "Soshiki.remove".
		super.remove(vec);
	}

	/**
	 * 組織テーブルの全レコードを削除する。<p>
	 * 
	 * @throws IOException 
	 * @throws SQLException 
	 */
	public void removeAll() throws IOException, SQLException {
		Log.method("", "IN", "");

		// The "Soshiki.removeAll" statement runs with no bind values.
		super.removeAny("removeAll", new Vector());
	}


	/**
	 * 組織レコードを更新する<br>
	 * 
	 * @param sr
	 * @throws WrongArgumentException 
	 * @throws IOException 
	 * @throws SQLException 
	 */
	public void update(SoshikiRecord sr) throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");

		if (sr == null) {
			throw new WrongArgumentException(getClass().getName()+"#update() SoshikiRecord is Null.");
		}
		// The record's fields are passed to the String overload, so the required-field checks live
		// only there.
		update(sr.getSosiki_code(),
				sr.getSosiki_mei(),
				sr.getBusyo_ryakusyo_mei(),
				sr.getJoui_sosiki_code(),
				sr.getKaisou(),
				sr.getKai_sosiki_umu(),
				sr.getSosiki_mei_kana(),
				sr.getSosiki_mei_eiji()
		);

		Log.method("", "OUT", "");
		return;
	}

	/**
	 * 組織レコードを更新する<br>
	 * 
	 * @param sosiki_code
	 * @param sosiki_mei
	 * @param busyo_ryakusyo_mei
	 * @param joui_sosiki_code
	 * @param kaisou
	 * @param kai_sosiki_umu
	 * @param sosiki_mei_kana
	 * @param sosiki_mei_eiji
	 * @throws WrongArgumentException 
	 * @throws IOException 
	 * @throws SQLException 
	 */
	public void update(String sosiki_code,
			String sosiki_mei,
			String busyo_ryakusyo_mei,
			String joui_sosiki_code,
			String kaisou,
			String kai_sosiki_umu,
			String sosiki_mei_kana,
			String sosiki_mei_eiji)
	throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");

		// Only the code, mei, joui_sosiki_code and kai_sosiki_umu are required; the other four may
		// be null and are then bound as SQL NULL.
		if (sosiki_code == null || sosiki_code.equals("")
				|| sosiki_mei == null || sosiki_mei.equals("")
				|| joui_sosiki_code == null || joui_sosiki_code.equals("")
				|| kai_sosiki_umu == null || kai_sosiki_umu.equals("")
		) {
			throw new WrongArgumentException(getClass().getName()+"#update() SoshikiRecord data is Null.");
		}

		// The seven data values come first and sosiki_code last, so "Soshiki.update" must take the
		// code as its eighth parameter.
		Vector vec = new Vector();
		vec.add(sosiki_mei);
		vec.add(busyo_ryakusyo_mei);
		vec.add(joui_sosiki_code);
		vec.add(kaisou);
		vec.add(kai_sosiki_umu);
		vec.add(sosiki_mei_kana);
		vec.add(sosiki_mei_eiji);
		vec.add(sosiki_code);
		super.update(vec);

		Log.method("", "OUT", "");
		return;
	}

	/**
	 * 組織レコードを新規登録する<br>
	 * 
	 * @param sr
	 * @throws WrongArgumentException 
	 * @throws IOException 
	 * @throws SQLException 
	 */
	public SoshikiRecord create(SoshikiRecord sr) throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");

		// The field checks happen in the String overload.
		SoshikiRecord rtnSr = null;
		rtnSr = create(
				sr.getSosiki_code(),
				sr.getSosiki_mei(),
				sr.getBusyo_ryakusyo_mei(),
				sr.getJoui_sosiki_code(),
				sr.getKaisou(),
				sr.getKai_sosiki_umu(),
				sr.getSosiki_mei_kana(),
				sr.getSosiki_mei_eiji()
		);

		Log.method("", "OUT", "");
		return rtnSr;
	}

	/**
	 * 組織レコードを新規登録する<br>
	 * 
	 * @param sosiki_code
	 * @param sosiki_mei
	 * @param busyo_ryakusyo_mei
	 * @param joui_sosiki_code
	 * @param kaisou
	 * @param kai_sosiki_umu
	 * @param sosiki_mei_kana
	 * @param sosiki_mei_eiji
	 * @throws WrongArgumentException 
	 * @throws IOException 
	 * @throws SQLException 
	 */
	public SoshikiRecord create(String sosiki_code,
			String sosiki_mei,
			String busyo_ryakusyo_mei,
			String joui_sosiki_code,
			String kaisou,
			String kai_sosiki_umu,
			String sosiki_mei_kana,
			String sosiki_mei_eiji)
	throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");

		SoshikiRecord rtnSr = null;
		if (sosiki_code == null || sosiki_code.equals("")
				|| sosiki_mei == null || sosiki_mei.equals("")
				|| joui_sosiki_code == null || joui_sosiki_code.equals("")
				|| kai_sosiki_umu == null || kai_sosiki_umu.equals("")
		) {
			throw new WrongArgumentException(getClass().getName()+"#create() SoshikiRecord data is Null.");
		}

		// Here sosiki_code comes first, so "Soshiki.create" must take its eight parameters in
		// exactly this order, unlike update.
		Vector vec = new Vector();
		vec.add(sosiki_code);
		vec.add(sosiki_mei);
		vec.add(busyo_ryakusyo_mei);
		vec.add(joui_sosiki_code);
		vec.add(kaisou);
		vec.add(kai_sosiki_umu);
		vec.add(sosiki_mei_kana);
		vec.add(sosiki_mei_eiji);
		super.create(vec);

		// The row is read back so that the caller receives it as stored; the result is null if the
		// lookup finds no row.
		rtnSr = (SoshikiRecord) lookup(sosiki_code);

		Log.method("", "OUT", "");
		return rtnSr;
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

		SoshikiRecord sr = new SoshikiRecord();
		
		sr.setSosiki_code(rs.getString("sosiki_code"));
		sr.setSosiki_mei(rs.getString("sosiki_mei"));
		// The three optional columns are copied only when they are non-null, so for a NULL column
		// the field keeps whatever value the new SoshikiRecord holds.
		if (rs.getString("busyo_ryakusyo_mei") != null) {
			sr.setBusyo_ryakusyo_mei(rs.getString("busyo_ryakusyo_mei"));
		}
		sr.setJoui_sosiki_code(rs.getString("joui_sosiki_code"));
		sr.setKaisou(rs.getString("kaisou"));
		sr.setKai_sosiki_umu(rs.getString("kai_sosiki_umu"));
		if (rs.getString("sosiki_mei_kana") != null) {
			sr.setSosiki_mei_kana(rs.getString("sosiki_mei_kana"));
		}
		if (rs.getString("sosiki_mei_eiji") != null) {
			sr.setSosiki_mei_eiji(rs.getString("sosiki_mei_eiji"));
		}

		Log.method("", "OUT", "");
		return sr;
	}


	/**
	 * 下位組織の存在を確認し、自身のレコードを更新する
	 * 
	 * @throws WrongArgumentException 
	 * @throws IOException 
	 * @throws SQLException 
	 */
	public void updateLowerSoshikiLevel() throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");

		// A row's flag is "0" when no row names it as upper and "1" when at least one does.
		final String KAI_SOSHIKI_NOTHING = "0";
		final String KAI_SOSHIKI_EXIST = "1";
		Vector records = lookupAll();
		Iterator ite = records.iterator();
		while (ite.hasNext()) {
			SoshikiRecord chkRecord = (SoshikiRecord)ite.next();
			// When the table holds exactly one row and its code is "0", no query runs for it.
			// Otherwise, with rows "0" and "10" where the upper code of "10" is "0", row "0" gets
			// "1" and row "10" gets "0".
			if (records.size() == 1 && chkRecord.getSosiki_code().equals("0")) {
				chkRecord.setKai_sosiki_umu(KAI_SOSHIKI_NOTHING);
			}
			else {
				// Each row costs one select and one update, each on its own connection, so N rows
				// make 2N round trips.
				Vector soshikiCode_Record = lookupByUpperSoshiki(chkRecord.getSosiki_code());
				if (soshikiCode_Record.size() == 0) {
					chkRecord.setKai_sosiki_umu(KAI_SOSHIKI_NOTHING);
				}
				else {
					chkRecord.setKai_sosiki_umu(KAI_SOSHIKI_EXIST);
				}				
			}
			// Every row is rewritten even if its flag is unchanged; if a row fails the update
			// checks, the exception stops the loop, and the rows before it stay updated.
			update(chkRecord);
		}

		Log.method("", "OUT", "");
		return;
	}

}
