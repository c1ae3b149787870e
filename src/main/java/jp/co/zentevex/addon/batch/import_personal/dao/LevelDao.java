/*
 * Reads rows of a level table identified by three codes and maps them into LevelRecord objects.
 * lookup fetches one row by the full key and rejects any null code, while lookupByLevelCode runs a
 * separate statement that returns a Vector of matches and only insists on levelCode.
 * isExistByLevelCode calls lookupByLevelCode and turns an empty result into false. All three pass
 * their codes to the inherited BaseDAO calls in the order syokuCode, senmonCode, levelCode.
 */
package jp.co.zentevex.addon.batch.import_personal.dao;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.zentevex.addon.batch.import_personal.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.import_personal.record.LevelRecord;
import jp.co.zentevex.addon.batch.import_personal.record.Record;
import jp.co.zentevex.career.util.log.Log;

public class LevelDao extends BaseDAO{
	
	/** クラスID */
	private static final String CLASS_ID = "Level";
	

	/**　コンストラクタ　*/
	public LevelDao(String dataSourceName) throws NamingException {
		super(dataSourceName);
	}
	
	/**　コンストラクタ　*/
	public LevelDao(DataSource ds) {
		super(ds);
	}


	/**
	* プライマリキーで指定したレコードを取得する
	* 
	*     SQL(lookup):
	*     　　SQLXMLから取得。<BR>
	*
	* @param syokuCode 
	* @param senmonCode 
	* @param levelCode 
	* @return :指定したレコード。
	* @throws WrongArgumentException: 
	* @throws IOException
	* @throws SQLException 内部のSQLで例外発生
	*/
	public LevelRecord lookup(String syokuCode, String senmonCode, String levelCode) 
		throws WrongArgumentException, IOException, SQLException{

		Log.method("", "IN", "");

		// All three parts of the key must be present; one null is enough to throw before the
		// database is touched.
		if(syokuCode == null || senmonCode == null || levelCode == null){
			throw new WrongArgumentException(
				getClass().getName() + "#lookup() syokuCode(or senmonCode, levelCode)  is Null.");
		}

		Vector vec = new Vector();
		vec.add(syokuCode);
		vec.add(senmonCode);
		vec.add(levelCode);
		
		// The cast holds because editResultSet in this class only ever creates LevelRecord
		// instances.
		LevelRecord rtnValue = (LevelRecord)super.lookup(vec);
		
		Log.method("", "OUT", "");
		return rtnValue;
	}


	/**
	* プライマリキーの中でも一部(レベルコード)で指定できる検索メソッド
	* 
	*     SQL(lookupbylevelcode):
	*     　　SQLXMLから取得。<BR>
	*
	* @param syokuCode 
	* @param senmonCode 
	* @param levelCode 
	* @return :該当したレコードの集合。
	* @throws WrongArgumentException: 
	* @throws IOException
	* @throws SQLException 内部のSQLで例外発生
	*/
	public Vector lookupByLevelCode(String syokuCode, String senmonCode, String levelCode) 
		throws WrongArgumentException, IOException, SQLException{

		Log.method("", "IN", "");
		
		//SQLファイルのキー
		String key = new String("lookupbylevelcode");
		
		// Only levelCode is checked; the other two may be null and are then stored as null
		// elements, so (null, null, "L1") yields the Vector [null, null, "L1"].
		if(levelCode == null){
			throw new WrongArgumentException(
				getClass().getName() + "#lookup() levelCode is Null.");
		}

		Vector vec = new Vector();
		vec.add(syokuCode);
		vec.add(senmonCode);
		vec.add(levelCode);
		
		//SQL文をbaseから呼び出す。
		Vector result = super.lookupAny(key, vec);
		
		Log.method("", "OUT", "");
		return result;
	}


	/**
	* プライマリキーの中の一部(レベルコード)で指定したレコードが存在するかどうか調べる。
	*　　　存在するならtrueを、しなければfalseを返す。
	* 
	* SQL(lookupbylevelcode):
	* SQLXMLから取得。
	* 
	* @param syokuCode
	* @param senmonCode
	* @param levelCode (プライマリキーの一部)
	* @return 存在確認結果
	* @throws WrongArgumentException 引数に関するエラー
	* @throws IOException 入出力に関するエラー
	* @throws SQLException SQLに関するエラー
	*/
	public boolean isExistByLevelCode(String syokuCode, String senmonCode, String levelCode)
	throws WrongArgumentException, IOException, SQLException {
		
		Log.method("", "IN", "");
		
		//LevelCodeがnullだったらException
		if (levelCode == null) {
			// Repeats the check in lookupByLevelCode so that a null levelCode fails here, with a
			// message naming isExist(), before any query runs.
			throw new WrongArgumentException(getClass().getName() + "#isExist() levelCode is Null.");
		}
		
		//取得結果を格納する
		Vector rtnValue = lookupByLevelCode(syokuCode, senmonCode, levelCode);
		
		// 取得件数が0件だった場合
		if (rtnValue.size() == 0) {
			// Absence is an empty Vector; size() is called directly, so this depends on
			// lookupByLevelCode never returning null.
			Log.method("", "OUT", "");
			return false;
		}

		Log.method("", "OUT", "");
		//取得できた場合
		return true;
	}	


	/**
	 * 検索結果をレベルテーブルレコードクラスに変換し返す<br>
	 * 
	 * @param  rs 検索結果ResultSet
	 * @return LevelRecordクラスに変換した検索結果
	 * @throws SQLException
	 */
	protected Record editResultSet(ResultSet rs) 
										throws SQLException {					

		//レベルテーブルレコードクラスのインスタンスを生成
		LevelRecord lr = new LevelRecord();

		//各カラムをセット
		lr.setSyoku_code(rs.getString("syoku_code"));	
		lr.setSenmon_code(rs.getString("senmon_code"));	
		lr.setLevel_code(rs.getString("level_code"));
		lr.setTasseido_ritu(rs.getString("tasseido_ritu"));
		lr.setSkill_ritu(rs.getString("skill_ritu"));
		lr.setNintei_point(rs.getString("nintei_point"));
		lr.setSyokuba_flg(rs.getString("syokuba_flg"));	
		// sosiki_code is the only column guarded against SQL NULL; when it is null the setter is
		// skipped and the record keeps its own initial value, while every other column is set even
		// when null.
		if (rs.getString("sosiki_code") != null) {
			lr.setSosiki_code(rs.getString("sosiki_code"));		
		}
		lr.setTourokubi(rs.getString("tourokubi"));	
		lr.setTourokujikoku(rs.getString("tourokujikoku"));	
		lr.setTourokusya(rs.getString("tourokusya"));	
		lr.setKousinbi(rs.getString("kousinbi"));	
		lr.setKousinjikoku(rs.getString("kousinjikoku"));	
		lr.setKousinsya(rs.getString("kousinsya"));	
		
		return lr;		
	}

	/**
	 * クラスIDを取得する<br>
	 *
	 * @return クラスID
	 */	

	protected final String getClassId() {
		// Final, so subclasses cannot substitute a different class ID.
		return CLASS_ID;
	}

}
