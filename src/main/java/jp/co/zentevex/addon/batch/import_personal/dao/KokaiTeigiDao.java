package jp.co.zentevex.addon.batch.import_personal.dao;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.zentevex.addon.batch.import_personal.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.import_personal.record.KokaiTeigiRecord;
import jp.co.zentevex.addon.batch.import_personal.record.Record;
import jp.co.zentevex.career.util.log.Log;

/**
 * 公開定義テーブルを操作するクラス<BR>
 * 
 */
public class KokaiTeigiDao extends BaseDAO {
    /** クラスID */
    private static final String CLASS_ID = "KokaiTeigi";

    /**
     * コンストラクタ
     * 
     * @param dataSourceName データソース名
     * @throws NamingException 名前が見つからない場合に発生する例外
     */
    public KokaiTeigiDao(String dataSourceName) throws NamingException {
	    super(dataSourceName);	
    }
	
	/**　コンストラクタ　*/
	public KokaiTeigiDao(DataSource ds) {
		super(ds);
	}
	
    /**
     * プライマリキーで指定したレコードを取得する
     * 
     * @param kengenCode 権限コード
     * @return 公開定義レコード
     * @throws WrongArgumentException 引数に関するエラー
     * @throws IOException 入出力に関するエラー
     * @throws SQLException SQLに関するエラー
     */
	public KokaiTeigiRecord lookup(String kengenCode) 
							throws WrongArgumentException, IOException, SQLException {		
		
		Log.method("", "IN", "");
				
		if (kengenCode == null) {
			throw new WrongArgumentException(getClass().getName() + "#lookup() kengenCode is Null");		
		}
		
		//権限コードをセットして、Vectorを取得
		Vector vec = new Vector();
		// kengenCode is the only key value passed to super.lookup.
		vec.add(kengenCode);
		
		//親クラスのメソッドを呼び出し、結果を取得
		KokaiTeigiRecord rtnValue = (KokaiTeigiRecord) super.lookup(vec);
		
		Log.method("", "OUT", "");
		// A null result here is what isExist treats as no record.
		return rtnValue;
	}

    /**
     * プライマリキーで指定したレコードが存在するかどうか
     * 
     * @param kengenCode 権限コード
     * @return 存在確認結果
     * @throws WrongArgumentException 引数に関するエラー
     * @throws IOException 入出力に関するエラー
     * @throws SQLException SQLに関するエラー
     */
	public boolean isExist(String kengenCode) 
					throws WrongArgumentException, IOException, SQLException {		
		
		Log.method("", "IN", "");
		
		//権限コードがnullだったらException
		if (kengenCode == null) {			
			// Checked here as well as in lookup so that the error message names isExist.
			throw new WrongArgumentException(getClass().getName() + "#isExist() kengenCode is Null");			
		}
		
		//親クラスのメソッドを呼び出し、結果を取得
		KokaiTeigiRecord rtnValue = lookup(kengenCode);
		
		// Absence is recognised only by a null result from lookup. Any non-null record counts as
		// existing.
		if (rtnValue == null) {
			Log.method("", "OUT", "");
			return false;
		}
		Log.method("", "OUT", "");
		return true;
	}	
	
    /**
     * 権限コードで指定したレコードの集合を取得する
     * 
     * SQL(lookupinternal):
     * SQLXMLから取得。
     * 
     * @param kengenCode 権限コード
     * @return 公開定義レコードの集合
     * @throws WrongArgumentException 引数に関するエラー
     * @throws IOException 入出力に関するエラー
     * @throws SQLException SQLに関するエラー
     */
	public Vector lookupInternal(String kengenCode) 
							throws WrongArgumentException, IOException, SQLException {		
		
		Log.method("", "IN", "");
		//SQLの名前
		String key = new String("lookupinternal");
		if (kengenCode == null) {
			throw new WrongArgumentException(getClass().getName() + "#lookup() kengenCode is Null");		
		}
		
		//権限コードをセットして、Vectorを取得
		Vector vec = new Vector();
		vec.add(kengenCode);
		
		//親クラスのメソッドを呼び出し、結果を取得
		Vector rtnValue = super.lookupAny(key,vec);
		
		Log.method("", "OUT", "");
		return rtnValue;
	}

    /**
     * 権限コードで指定したレコードが存在するかどうか
     * 
     * SQL(lookupinternal):
     * SQLXMLから取得。
     * 
     * @param kengenCode 権限コード
     * @return 存在確認結果
     * @throws WrongArgumentException 引数に関するエラー
     * @throws IOException 入出力に関するエラー
     * @throws SQLException SQLに関するエラー
     */
	public boolean isExistInternal(String kengenCode) 
					throws WrongArgumentException, IOException, SQLException {		
		
		Log.method("", "IN", "");
		
		//権限コードがnullだったらException
		if (kengenCode == null) {			
			throw new WrongArgumentException(getClass().getName() + "#isExist() kengenCode is Null.");			
		}
		
		//親クラスのメソッドを呼び出し、結果を取得
		Vector rtnValue = lookupInternal(kengenCode);
		
		// Existence here means at least one row from lookupinternal, unlike isExist, which goes
		// through lookup and a single record.
		if (rtnValue.size() == 0) {
			Log.method("", "OUT", "");
			return false;
		}
		Log.method("", "OUT", "");
		return true;
	}	

	/**
	 * 検索結果を公開定義テーブルレコードクラスに変換し返す<br>
	 * 
	 * @param  rs 検索結果ResultSet
	 * @return KokaiTeigiRecordクラスに変換した検索結果
	 * @throws SQLException
	 */
	protected Record editResultSet(ResultSet rs) 
										throws SQLException {					

		//公開定義テーブルレコードクラスのインスタンスを生成
		KokaiTeigiRecord kr = new KokaiTeigiRecord();

		//各カラムをセット
		kr.setKengen_code(rs.getString("kengen_code"));	
		// naibu_kokai_settei and kokai_hanni are set only when not null, so a SQL NULL leaves
		// whatever a new KokaiTeigiRecord holds by default. kengen_code is copied as is, null
		// included.
		if (rs.getString("naibu_kokai_settei") != null) {
			kr.setNaibu_kokai_settei(rs.getString("naibu_kokai_settei"));
		}
		if (rs.getString("kokai_hanni") != null) {
			kr.setKokai_hanni(rs.getString("kokai_hanni"));
		}

		return kr;		
	}

	/**
	 * クラスIDを取得する<br>
	 *
	 * @return クラスID
	 */	

	protected final String getClassId() {
		// Final, so a subclass cannot change the ID this DAO reports.
		return CLASS_ID;
	}
}
