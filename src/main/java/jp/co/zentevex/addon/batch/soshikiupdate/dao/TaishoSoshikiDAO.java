/*
 * Reads rows of the L13_taisyososiki_tbl table through the inherited BaseDAO methods and maps each
 * row to a TaishoSoshikiRecord holding subject, class and organization codes. lookup rejects null
 * or empty codes, then fetches one row by its three-code key. lookupBySoshikiErrors runs the named
 * query "lookupbyerrorsoshiki" with no parameters. editResultSet turns a result row into a record,
 * and getClassId reports this DAO's fixed identifier.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.dao;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.zentevex.addon.batch.soshikiupdate.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.soshikiupdate.record.Record;
import jp.co.zentevex.addon.batch.soshikiupdate.record.TaishoSoshikiRecord;
import jp.co.zentevex.career.util.log.Log;

/**
 * <p>
 * L13_taisyososiki_tblのＤＡＯです
 * </p>
 * 
 */
public class TaishoSoshikiDAO extends BaseDAO {



    /**
     * クラス名
     */
    private static final String CLASS_ID = "Taishososhiki";
    
    /**
     * Passes the data source name to the superclass; a naming failure surfaces here as
     * NamingException.
     */
    public TaishoSoshikiDAO(String dataSourceName) throws NamingException {
        super(dataSourceName);
    }

    /**
     * Use this when a DataSource is already at hand, as the EJB beans do with the service
     * locator's data source.
     */
    public TaishoSoshikiDAO(DataSource ds) {
        super(ds);
    }
    
    /**
     * 科目、クラス、組織で指定された情報を取得します
     * 
     * @param kamokuCode 科目コード
     * @param classCode クラスコード
     * @param soshikiCode 組織コード
     * 
     * @return tsr 取得したレコード
     * @exception WrongArgumentException 不正な引数が渡された
     * @exception IOException 入出力に関する例外が発生した
     * @exception SQLException SQLの取得に失敗した
     */
	public TaishoSoshikiRecord lookup(String kamokuCode, String classCode,
			String soshikiCode) throws WrongArgumentException, IOException,
			SQLException {
    	
        Log.method("", "IN", "");
        // All three codes must be non-null and non-empty; for example, a null soshikiCode fails
        // here with WrongArgumentException before any database access.
        if (kamokuCode == null || kamokuCode.equals("")
        		|| classCode == null || classCode.equals("")
				|| soshikiCode == null || soshikiCode.equals("")) {
            WrongArgumentException e =
                new WrongArgumentException(
                    this.getClass().getName()
                        + "#lookup() arguments is Null or SpaceChr.");
            throw e;
        }
        // Key values are added in the order subject, class, organization; keep that order if the
        // key handling changes.
        Vector vec = new Vector();
        vec.add(kamokuCode);
        vec.add(classCode);
        vec.add(soshikiCode);
        // Casts the generic Record returned by the base lookup to this table's record type.
        TaishoSoshikiRecord tsr = (TaishoSoshikiRecord)super.lookup(vec);
        Log.method("", "OUT", "");
        return tsr;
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
        // Named-query key handed to lookupAny together with an empty parameter Vector.
        String key = "lookupbyerrorsoshiki";
        java.util.Vector vec = new Vector();
        java.util.Vector rtnValues = lookupAny(key, vec);
        Log.method("", "OUT", "");
        return rtnValues;
    }
    

	/**
	 * Copies the kamoku_code, class_code and sosiki_code columns of the current row into a new
	 * record; if a column is missing from the result set, getString throws SQLException.
	 */
	protected Record editResultSet(ResultSet rs) throws SQLException {
		Log.method("", "IN", "");
		TaishoSoshikiRecord tsr = new TaishoSoshikiRecord();
		tsr.setKamoku_code(rs.getString("kamoku_code"));
		tsr.setClass_code(rs.getString("class_code"));
		tsr.setSosiki_code(rs.getString("sosiki_code"));
		Log.method("", "OUT", "");
		return tsr;
	}


	/**
	 * Returns the fixed identifier "Taishososhiki" for this DAO.
	 */
	protected String getClassId() {
		return CLASS_ID;
	}
}
