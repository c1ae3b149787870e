package jp.co.zentevex.addon.batch.import_personal.dao;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.zentevex.addon.batch.import_personal.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.import_personal.record.ManagerImportWorkRecord;
import jp.co.zentevex.addon.batch.import_personal.record.Record;
import jp.co.zentevex.career.util.log.Log;

/**
 * ManagerImportWorkテーブルを操作するクラス<BR>
 * <BR>
 */
public class ManagerImportWorkDao extends BaseDAO {
	
	/** クラスID */
	private static final String CLASS_ID = "ManagerImportWork";
	
	/**　コンストラクタ　*/
	public ManagerImportWorkDao(String dataSourceName) throws NamingException {
		super(dataSourceName);
	}
	
	/**　コンストラクタ　*/
	public ManagerImportWorkDao(DataSource ds) {
		super(ds);
	}

	/**
	 * 所属上司情報から責任者--権限レコードを検索し、レコードの集合を取得する<BR>
	 * 
	 *     SQL(lookupManager) :
	 *     　　SQLXMLから取得。<BR>
	 * 
	 * @param simeino 責任者
	 * @return レコードの集合（Vector of ManagerImportWorkRecord）
	 * @throws WrongArgumentException 引数にnullが入ってきた
	 * @throws IOException
	 * @throws SQLException 内部のSQLで例外発生
	 */
	public Vector lookupManager(String simeino) 
		throws WrongArgumentException, IOException, SQLException{
	
		Log.method("", "IN", "");
		
		//LookupするSQLを指定
		String key = new String("lookupManager");
		
		//simeinoがnullならException
		if(simeino == null){
			throw new WrongArgumentException(
				getClass().getName() + "#lookupManager() simeino is Null.");
		}

		Vector vec = new Vector();
		// simeino is the sole parameter of the lookupManager statement.
		vec.add(simeino);
		
		//SQL文をbaseから実行
		Vector result = super.lookupAny(key, vec);
		
		Log.method("", "OUT", "");
		//渡す
		return result;
	}

	/**
	 * 所属上司情報から責任者--権限レコードを検索し、レコードの集合を取得する<BR>
	 * 
	 *     SQL(lookupByKengenCode) :
	 *     　　SQLXMLから取得。<BR>
	 * 
	 * @param simeiNo　　氏名番号
	 * @param kengenCode 権限ｺｰﾄﾞ
	 * @return レコードの集合（Vector of ManagerImportWorkRecord）
	 * @throws WrongArgumentException 引数にnullが入ってきた
	 * @throws IOException
	 * @throws SQLException 内部のSQLで例外発生
	 */
	public Vector lookupByKengenCode(String simeiNo, String kengenCode) 
		throws WrongArgumentException, IOException, SQLException{
	
		Log.method("", "IN", "");
		
		//LookupするSQLを指定
		String key = new String("lookupByKengenCode");
		
		//simeiNo, kengenCodeがnullならException
		if(simeiNo == null || kengenCode == null){
			throw new WrongArgumentException(
				getClass().getName() + "#lookupByKengenCode() kengenCode is Null.");
		}

		Vector vec = new Vector();
		// simeiNo first, then kengenCode; lookupAny receives them in this order.
		vec.add(simeiNo);
		vec.add(kengenCode);
		
		//SQL文をbaseから実行
		Vector result = super.lookupAny(key, vec);
		
		Log.method("", "OUT", "");
		//渡す
		return result;
	}
	
	/**
	 * ManagerImportWorkテーブルにレコードをセットする<BR>
	 * 
	 *    SQL(create):
	 *    　　SQLXMLから取得。<BR>
	 * 
	 * @param managerImportWorkRecord 登録対象のレコード
	 * @throws WrongArgumentException 引数にnullが入ってきた
	 * @throws IOException
	 * @throws SQLException 内部のSQLで例外発生
	 */
	public void create(ManagerImportWorkRecord managerImportWorkRecord)
		throws WrongArgumentException, IOException, SQLException {
			
		Log.method("", "IN", "");

		// The record itself must not be null: a null argument fails here with
		// NullPointerException, not WrongArgumentException. Which missing fields reject the insert
		// is decided only by isRequiredNotNull.
		if(!managerImportWorkRecord.isRequiredNotNull()){
			throw new WrongArgumentException(
				getClass().getName() + "#create() managerImportWorkRecord data is Null.");
		}
		
		//managerImportWorkRecordから登録用の値を取得
		Vector data = managerImportWorkRecord.createAddVector();
		
		//作成準備をbaseから実行
		super.create(data); 				

		Log.method("", "OUT", "");
	}
	
	/**
	 * ManagerImportWorkテーブルのデータを全て削除する<BR>
	 * 
	 *     SQL(removeAll) :
	 *     　　SQLXMLから取得。<BR>
	 *
	 */
	public void removeAll() 
		throws IOException, SQLException, WrongArgumentException{
	
		Log.method("", "IN", "");
		
		String key = new String("removeAll");
		
		// No parameters are passed to the removeAll statement.
		removeAny(key, new Vector());
		
		Log.method("", "OUT", "");
	}
	
	/**
	 * ManagerImportWorkテーブルのクラスIDを取得
	 * 
	 * @return ManagerImportWorkテーブルクラスID
	 */
	protected final String getClassId() {
		// Final, so a subclass cannot change the ID this DAO reports.
		return CLASS_ID;
	}
	
	/**
	 * 検索結果を上司インポートワークレコードクラスに変換し返す<br>
	 * 
	 * @param  rs 検索結果ResultSet
	 * @return ManagerImportWorkRecordクラスに変換した検索結果
	 * @throws SQLException
	 */
	protected Record editResultSet(ResultSet rs) throws SQLException {
		// Reads only the labels responsible, commissioner and authority. A result set without any
		// of them makes getString throw SQLException. SQL NULL values are copied through as null.
		ManagerImportWorkRecord mr = new ManagerImportWorkRecord();

		//各フィールドのデータをセット
		mr.setResponsible(rs.getString("responsible"));	
		mr.setCommissioner(rs.getString("commissioner"));
		mr.setAuthority(rs.getString("authority"));
						
		return mr;
	}
	
}
