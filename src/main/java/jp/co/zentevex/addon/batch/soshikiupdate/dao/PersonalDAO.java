/*
 * Reads personnel records through the inherited lookupAny, using the query key
 * "lookupbyerrorsoshiki" and an empty parameter Vector. editResultSet turns one result row into a
 * PersonalRecord, and getClassId supplies the identifier "Personal" to the base class.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.dao;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.DataSource;

import jp.co.zentevex.addon.batch.soshikiupdate.record.PersonalRecord;
import jp.co.zentevex.addon.batch.soshikiupdate.record.Record;
import jp.co.zentevex.career.util.log.Log;

/**
 * <p>
 * T01_personal_tblのＤＡＯです
 * </p>
 * 
 */
public class PersonalDAO extends BaseDAO {

    /**
     * クラス名
     */
    private static final String CLASS_ID = "Personal";

    public PersonalDAO(DataSource ds) {
        super(ds);
    }

    /**
     * 組織マスタに存在しない組織コードを持っているレコードを取得します
     * 
     * @return 取得したレコードのVector
     * @exception IOException 入出力に関する例外が発生した
     * @exception SQLException SQLの取得に失敗した
     */
    public Vector lookupBySoshikiErrors() throws IOException, SQLException {
        Log.method("", "IN", "");
        // The empty Vector means the query takes no bind values.
        Vector rtnValues = lookupAny("lookupbyerrorsoshiki", new Vector());
        Log.method("", "OUT", "");
        return rtnValues;
    }

	protected Record editResultSet(ResultSet rs) throws SQLException {
		Log.method("", "IN", "");
		// Copies the person number, kanji and kana names, organization code and active/retired
		// flag. Any other column in the row is ignored.
		PersonalRecord pr = new PersonalRecord();
		pr.setSimei_no(rs.getString("simei_no"));
		pr.setKanji_simei(rs.getString("kanji_simei"));
		pr.setKana_simei(rs.getString("kana_simei"));
		pr.setSosiki_code(rs.getString("sosiki_code"));
		pr.setGensyoku_taisyoku_flg(rs.getString("gensyoku_taisyoku_flg"));
		Log.method("", "OUT", "");
		return pr;
	}

	/**
	 * Identifies this DAO to the base class.
	 */
	protected String getClassId() {
		return CLASS_ID;
	}
}
