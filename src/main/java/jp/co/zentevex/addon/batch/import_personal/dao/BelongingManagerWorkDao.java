/*
 * Reads, inserts and clears rows of a work table holding group code, person code and authority,
 * handing all SQL work to the inherited BaseDAO methods. Each public method rejects null input
 * with WrongArgumentException, packs its values into a Vector in a fixed order and passes that
 * Vector, with a statement key where needed, to lookupAny, create or removeAny. Rows read back are
 * turned into BelongingManagerWorkRecord objects by editResultSet. The only state is the constant
 * class ID returned by getClassId.
 */
package jp.co.zentevex.addon.batch.import_personal.dao;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.zentevex.addon.batch.import_personal.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.import_personal.record.BelongingManagerWorkRecord;
import jp.co.zentevex.addon.batch.import_personal.record.Record;
import jp.co.zentevex.career.util.log.Log;

/**
 * BelongingManagerWorkテーブルを操作するクラス<BR>
 * <BR>
 */
public class BelongingManagerWorkDao extends BaseDAO {
	
	/** クラスID */
	private static final String CLASS_ID = "BelongingManagerWork";
	
	/**　コンストラクタ　*/
	public BelongingManagerWorkDao(String dataSourceName) throws NamingException {
		super(dataSourceName);
	}
	
	/**　コンストラクタ　*/
	public BelongingManagerWorkDao(DataSource ds) {
		super(ds);
	}

	/**
	 * レコードをグループコードから検索し、レコードの集合を取得する<BR>
	 * 
	 *     SQL(lookupbyGroupCode) :
	 *     　　SQLXMLから取得。<BR>
	 * 
	 * @param groupCode グループコード
	 * @return レコードの集合（Vector of BelongingManagerWorkRecord）
	 * @throws WrongArgumentException 引数にnullが入ってきた
	 * @throws IOException
	 * @throws SQLException 内部のSQLで例外発生
	 */
	public Vector lookupbyGroupCode(String groupCode) 
		throws WrongArgumentException, IOException, SQLException{
	
		Log.method("", "IN", "");
		
		// Passed unchanged to lookupAny as the statement name; this method does no other mapping
		// from name to query.
		String key = new String("lookupbyGroupCode");
		
		//groupCodeがnullならException
		if(groupCode == null){
			// Thrown before the Vector is built or the OUT log line is written, so a null group
			// code never reaches lookupAny.
			throw new WrongArgumentException(getClass().getName() + "#lookupbyGroupCode() groupCode is Null.");
		}

		Vector vec = new Vector();
		// A single parameter; lookupAny receives exactly this one-element list.
		vec.add(groupCode);
		
		//SQL文をbaseから実行
		Vector rtnValue = super.lookupAny(key, vec);
		
		Log.method("", "OUT", "");
		//渡す
		return rtnValue;		
	}
	
	/**
	 * レコードをグループコードと権限コードから検索し、レコードの集合を取得する<BR>
	 * 
	 *     SQL(lookupbyGroupCodeAndAuthority) :
	 *     　　SQLXMLから取得。<BR>
	 * 
	 * @param kengenCode 権限コード
	 * @param sosikiCode グループコード
	 * @return レコードの集合（Vector of BelongingManagerWorkRecord）
	 * @throws WrongArgumentException 引数にnullが入ってきた
	 * @throws IOException
	 * @throws SQLException 内部のSQLで例外発生
	 */
	public Vector lookupbyGroupCodeAndAuthority(String kengenCode,String sosikiCode) 
		throws WrongArgumentException, IOException, SQLException{
	
		Log.method("", "IN", "");
		
		String key = new String("lookupbyGroupCodeAndAuthority");
		
		//sosikiCode,kengenCodeがnullならException
		if(sosikiCode == null || kengenCode == null){
			throw new WrongArgumentException(
				getClass().getName() + "#lookupbyGroupCodeAndAuthority() sosikiCode or kengenCode is Null.");
		}

		Vector vec = new Vector();
		// kengenCode goes first and sosikiCode second, matching the signature; swapping these
		// lines would change which value lookupAny receives in each position.
		vec.add(kengenCode);
		vec.add(sosikiCode);
		
		//SQL文をbaseから実行
		Vector rtnValue = super.lookupAny(key, vec);
		
		Log.method("", "OUT", "");
		//渡す
		return rtnValue;		
	}
	
	/**
	 * BelongingManagerWorkテーブルにレコードをセットする<BR>
	 * 
	 *    SQL(create):
	 *    　　SQLXMLから取得。<BR>
	 * 
	 * @param belongingManagerWorkRecord 登録対象のレコード
	 * @throws WrongArgumentException 引数にnullが入ってきた
	 * @throws IOException
	 * @throws SQLException 内部のSQLで例外発生
	 */
	public void create(BelongingManagerWorkRecord belongingManagerWorkRecord)
		throws WrongArgumentException, IOException, SQLException {
			
		Log.method("", "IN", "");

		// Field-level checks are left to the record's isRequiredNotNull; a null record argument
		// fails here with NullPointerException instead of WrongArgumentException.
		if(!belongingManagerWorkRecord.isRequiredNotNull()){
			throw new WrongArgumentException(
				getClass().getName() + "#create() belongingManagerWorkRecord data is Null.");
		}
		
		//belongingManagerWorkRecordから登録用の値を取得
		Vector data = belongingManagerWorkRecord.createAddVector();
		
		//作成準備をbaseから実行
		super.create(data); 				

		Log.method("", "OUT", "");
	}
	
	/**
	 * BelongingManagerWorkテーブルのデータを全て削除する<BR>
	 * 
	 *     SQL(removeAll) :
	 *     　　SQLXMLから取得。<BR>
	 *
	 */
	public void removeAll() 
		throws IOException, SQLException, WrongArgumentException{
	
		Log.method("", "IN", "");
		
		String key = new String("removeAll");
		
		// An empty Vector means no parameter values are supplied, so nothing from the caller
		// narrows what the removeAll statement deletes.
		removeAny(key, new Vector());
		
		Log.method("", "OUT", "");
	}
	
	/**
	 * BelongingManagerWorkテーブルのクラスIDを取得
	 * 
	 * @return BelongingManagerWorkテーブルクラスID
	 */
	protected final String getClassId() {
		// Final, so a subclass cannot change the ID this DAO returns.
		return CLASS_ID;
	}
	
	/**
	 * 検索結果を所属上司ワークレコードクラスに変換し返す<br>
	 * 
	 * @param  rs 検索結果ResultSet
	 * @return BelongingManagerWorkRecordクラスに変換した検索結果
	 * @throws SQLException
	 */
	protected Record editResultSet(ResultSet rs) throws SQLException {
		// Maps only the current row and never moves the cursor; each column is copied as-is, so an
		// SQL NULL becomes a null field via getString.
		BelongingManagerWorkRecord br = new BelongingManagerWorkRecord();

		//各フィールドのデータをセット
		br.setGroup_code(rs.getString("group_code")); 
		br.setPerson_code(rs.getString("person_code"));
		br.setAuthority(rs.getString("authority"));
		
		return br;
	}
}
