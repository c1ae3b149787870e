/*
 * Reads rows of a hierarchy table and maps each into a SoshikiRecord. lookupAll and
 * lookupDirectGroup each run a keyed statement with an empty parameter Vector and return every row
 * it yields, while lookup fetches one row by code through the inherited key lookup. isExist builds
 * on lookup and treats a null result as absent.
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
import jp.co.zentevex.addon.batch.import_personal.record.SoshikiRecord;
import jp.co.zentevex.career.util.log.Log;

/**
 * 階層テーブルのAccess-Object<br>
 * <br>
 * 階層データの検索を行う<br>
 *
 */
public class SoshikiDAO extends BaseDAO {

	/** クラスID */
    private static final String CLASS_ID = "Soshiki";
	
	/**　コンストラクタ　*/
	public SoshikiDAO(String dataSourceName) throws NamingException {
	    super(dataSourceName);
	}
	
	/**　コンストラクタ　*/
	public SoshikiDAO(DataSource ds) {
		super(ds);
	}

	/**
	 * クラスIDを取得する<br>
	 *
	 * @return クラスID
	 */
	protected final String getClassId() {
		return CLASS_ID;
	}
	 
	/**
	 * ルックアップする(すべて)<br>
	 *
	 * @return 階層データ
	 */	
	public Vector lookupAll()
		throws WrongArgumentException, IOException, SQLException {    	

		Log.method("", "IN", "");

		//SQLのキー名
		String key = new String("lookupall");

		// Empty because the statement takes no input; this method declares WrongArgumentException
		// but makes no argument checks of its own.
		Vector vec = new Vector(); //何も設定しない

		//SQL実行
		Vector rtnValues = super.lookupAny(key, vec);
		
		Log.method("", "OUT", "");		
		return rtnValues;
	}    

	/**
	 * ルックアップする<br>
	 * 
	 * @param soshikiCode 組織コード
	 * @return 階層データ
	 */
	public SoshikiRecord lookup(String soshikiCode) 
		throws WrongArgumentException, IOException, SQLException{

		Log.method("", "IN", "");
		
		if (soshikiCode == null) {			
			throw new WrongArgumentException(getClass().getName() + "#lookup() soshikiCode is Null.");					
		}
		
		Vector vec = new Vector();
		vec.add(soshikiCode);
	
		// The cast holds because editResultSet in this class only returns SoshikiRecord instances.
		SoshikiRecord rtnValue = (SoshikiRecord)super.lookup(vec);
		
		Log.method("", "OUT", "");		
		return rtnValue;
	}

	/**
	 * 指定したKeyとなるデータが存在しているか調べる<br>
	 * 
	 * @param soshikiCode 組織コード
	 * @return 存在するか否か
	 */
	public boolean isExist(String soshikiCode) 
		throws WrongArgumentException, IOException, SQLException{

		Log.method("", "IN", "");
		
		//soshikiCodeがnullだったらException
		if (soshikiCode == null) {
			throw new WrongArgumentException(getClass().getName() + "#isExist() soshikiCode is Null.");					
		}
		
		// lookup repeats the null check, so with a non-null code it only yields a record or null;
		// null is read as not found.
		SoshikiRecord rtnValue = lookup(soshikiCode);
		
		//取得できなかった場合
		if (rtnValue == null) {
			Log.method("", "OUT", "");
			return false;
		}
		//取得できた場合
		Log.method("", "OUT", "");
		return true;
	}

	/**
	 * 直属グループをルックアップする<br>
	 *
	 * @return 階層データ
	 */	
	public Vector lookupDirectGroup() 
	throws WrongArgumentException, IOException, SQLException {    	
	
		Log.method("", "IN", "");
	
		//SQLのキー名
		String key = new String("lookupDirectGroup");
		
		// No parameters are given, so the statement alone decides which rows count as direct
		// groups.
		Vector vec = new Vector(); //何も設定しない
	
		//SQL実行
		Vector rtnValues = super.lookupAny(key, vec);
		
		Log.method("", "OUT", "");		
		return rtnValues;
	}   

	/**
	 * 検索結果を階層テーブルレコードクラスに変換し返す<br>
	 * 
	 * @param  rs 検索結果ResultSet
	 * @return SoshikiRecordクラスに変換した検索結果
	 * @throws SQLException
	 */
	protected Record editResultSet(ResultSet rs) throws SQLException {
		
		// Runs once per converted row, so each row adds an IN and an OUT log entry.
		Log.method("", "IN", "");
		
		//組織レコードクラスのインスタンスを生成
		SoshikiRecord sr = new SoshikiRecord();
		//各カラムをセット
		sr.setSosiki_code(rs.getString("sosiki_code"));
		sr.setSosiki_mei(rs.getString("sosiki_mei"));
		// busyo_ryakusyo_mei, sosiki_mei_kana and sosiki_mei_eiji are set only when not SQL NULL,
		// keeping the record's initial value otherwise; the remaining five columns are copied even
		// when null.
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
}
