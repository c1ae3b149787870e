/*
 * Reads rows of a table keyed by syokuCode and senmonCode and maps them into SenmobunyaRecord
 * objects. lookup fetches one row by both codes and rejects either being null; lookupBySenmonCode
 * runs a separate statement returning a Vector of matches and requires only senmonCode.
 * isExistBySenmonCode calls lookupBySenmonCode and reports false when the Vector is empty. Codes
 * always reach the inherited BaseDAO calls in the order syokuCode, senmonCode.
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
import jp.co.zentevex.addon.batch.import_personal.record.SenmobunyaRecord;
import jp.co.zentevex.career.util.log.Log;

public class SenmobunyaDao extends BaseDAO{
	
	/** クラスID */
    private static final String CLASS_ID = "Senmobunya";


	/**　コンストラクタ　*/
	public SenmobunyaDao(String dataSourceName) throws NamingException {
		super(dataSourceName);
	}
	
	/**　コンストラクタ　*/
	public SenmobunyaDao(DataSource ds) {
		super(ds);
	}


	/**
	* プライマリキーで指定したレコードを取得する
	* 
	*     SQL(lookup):
	*     　　SQLXMLから取得。<BR>
	*
	* @param syokuCode 職種コード
	* @param senmonCode 専門分野コード
	* @return :指定したレコード。
	* @throws WrongArgumentException: 引数エラー
	* @throws IOException
	* @throws SQLException 内部のSQLで例外発生
	*/
	public SenmobunyaRecord lookup(String syokuCode, String senmonCode) 
		throws WrongArgumentException, IOException, SQLException{

		Log.method("", "IN", "");

		// Both parts of the key are mandatory here, unlike lookupBySenmonCode below.
		if(syokuCode == null || senmonCode == null){
			throw new WrongArgumentException(
				getClass().getName() + "#lookup() syokuCode(or senmonCode)  is Null.");
		}

		Vector vec = new Vector();
		vec.add(syokuCode);
		vec.add(senmonCode);
		
		// The cast holds because editResultSet below only ever builds SenmobunyaRecord instances.
		SenmobunyaRecord rtnValue = (SenmobunyaRecord)super.lookup(vec);
		
		Log.method("", "OUT", "");
		return rtnValue;
	}


	/**
	* プライマリーキーの中の一部(専門分野コード)で指定できる検索メソッド
	* 
	*     SQL(lookupbysenmoncode):
	*     　　SQLXMLから取得。<BR>
	*
	* @param syokuCode 職種コード
	* @param senmonCode 専門分野コード（プライマリキーの一部）
	* @return :該当したレコードの集合。
	* @throws WrongArgumentException: 引数エラー
	* @throws IOException
	* @throws SQLException 内部のSQLで例外発生
	*/
	public Vector lookupBySenmonCode(String syokuCode, String senmonCode) 
		throws WrongArgumentException, IOException, SQLException{

		Log.method("", "IN", "");
		
		//SQLXMLのキー
		String key = new String("lookupbysenmoncode");
		
		// syokuCode is not checked and may go into the Vector as null; for example (null, "S1")
		// passes [null, "S1"] to lookupAny.
		if(senmonCode == null){
			throw new WrongArgumentException(
				getClass().getName() + "#lookup() senmonCode is Null.");
		}

		Vector vec = new Vector();
		vec.add(syokuCode);
		vec.add(senmonCode);
		
		//SQL文をbaseから実行
		Vector result = super.lookupAny(key, vec);
		
		Log.method("", "OUT", "");
		return result;
	}


	/**
	* プライマリキーの中の一部(専門分野コード)で指定したレコードが存在するかどうか調べる。
	*　　　存在するならtrueを、しなければfalseを返す。
	* 
	* SQL(lookupbysenmoncode):
	* SQLXMLから取得。
	* 
	* @param syokuCode 職種コード
	* @param senmonCode 専門分野コード
	* @return 存在確認結果
	* @throws WrongArgumentException 引数に関するエラー
	* @throws IOException 入出力に関するエラー
	* @throws SQLException SQLに関するエラー
	*/
	public boolean isExistBySenmonCode(String syokuCode, String senmonCode)
	throws WrongArgumentException, IOException, SQLException {
		
		Log.method("", "IN", "");
		
		//SenmonCodeがnullだったらException
		if (senmonCode == null) {
			// Mirrors the check in lookupBySenmonCode so the failure is reported with an isExist()
			// message before any query runs.
			throw new WrongArgumentException(getClass().getName() + "#isExist() senmonCode is Null.");
		}
		
		//取得結果を格納する
		Vector rtnValue = lookupBySenmonCode(syokuCode, senmonCode);
		
		// 取得件数が0件だった場合
		if (rtnValue.size() == 0) {
			// Only an empty Vector counts as absent; one matching row or more gives true.
			Log.method("", "OUT", "");
			return false;
		}

		Log.method("", "OUT", "");
		//取得できた場合
		return true;
	}	


	/**
	 * 検索結果を専門分野テーブルレコードクラスに変換し返す<br>
	 * 
	 * @param  rs 検索結果ResultSet
	 * @return SenmobunyaRecordクラスに変換した検索結果
	 * @throws SQLException
	 */
	protected Record editResultSet(ResultSet rs) 
										throws SQLException {					

		// Logging sits inside the per-row mapper, so every call adds an IN and an OUT entry to the
		// log.
		Log.method("", "IN", "");

		//専門分野テーブルレコードクラスのインスタンスを生成
		SenmobunyaRecord sr = new SenmobunyaRecord();

		//各カラムをセット
		sr.setSyoku_code(rs.getString("syoku_code"));	
		sr.setSenmon_code(rs.getString("senmon_code"));	
		sr.setSenmon_name(rs.getString("senmon_name"));
		sr.setSenmon_ryaku(rs.getString("senmon_ryaku"));
		sr.setYakuwari(rs.getString("yakuwari"));
		sr.setSyokuba_flg(rs.getString("syokuba_flg"));	
		// sosiki_code is the only column guarded against SQL NULL; when it is null the setter is
		// skipped and the record keeps its initial value, whereas the other columns are set to
		// null.
		if (rs.getString("sosiki_code") != null) {
			sr.setSosiki_code(rs.getString("sosiki_code"));
		}
		sr.setTourokubi(rs.getString("tourokubi"));	
		sr.setTourokujikoku(rs.getString("tourokujikoku"));	
		sr.setTourokusya(rs.getString("tourokusya"));	
		sr.setKousinbi(rs.getString("kousinbi"));	
		sr.setKousinjikoku(rs.getString("kousinjikoku"));	
		sr.setKousinsya(rs.getString("kousinsya"));	
		
		Log.method("", "OUT", "");
		return sr;		
	}

	/**
	 * クラスIDを取得する<br>
	 *
	 * @return クラスID
	 */	
	protected final String getClassId() {
		// Final, so a subclass cannot replace this ID.
		return CLASS_ID;
	}

	
}
