/*
 * Holds the person number, kanji name, mail address and GENSYOKU_TAISYOKU_FLG of one personal row.
 * The ResultSet constructor sets the alias before reading, as each label is alias + "_" + column,
 * matching what getColumns(alias) selects; the no-argument constructor leaves all four fields
 * null.
 */
package jp.co.zentevex.career.learning.base.valuebean;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 個人（T01_PERSONAL_TBL）のBeanです。<br>
 */
public class PCY_PersonalBean extends PCY_ValueBean implements Serializable {

	private static final String[] COLUMNS = {"SIMEI_NO", "KANJI_SIMEI", "MAIL", "GENSYOKU_TAISYOKU_FLG"};

	private String simeiNo = null;
	private String kanjiSimei = null;
	private String mail = null;
	/** 現職退職フラグ（"1"：現職） */
	private String gensyokuTaisyokuFlg = null;

	public PCY_PersonalBean() {
		super();
	}

	public PCY_PersonalBean(ResultSet rs, String personalTblName) throws SQLException {
		super();
		setTableName(personalTblName);
		simeiNo = rs.getString(getIdentifier() + "SIMEI_NO");
		kanjiSimei = rs.getString(getIdentifier() + "KANJI_SIMEI");
		mail = rs.getString(getIdentifier() + "MAIL");
		gensyokuTaisyokuFlg = rs.getString(getIdentifier() + "GENSYOKU_TAISYOKU_FLG");
	}

	public static String getColumns(String tableName) {
		return columns(tableName, COLUMNS);
	}

	public String getSimeiNo()				{ return simeiNo; }
	public String getKanjiSimei()			{ return kanjiSimei; }
	public String getMail()					{ return mail; }
	public String getGensyokuTaisyokuFlg()	{ return gensyokuTaisyokuFlg; }

	/**
	 * Only the person number has a setter; the other fields are set only by the ResultSet
	 * constructor.
	 */
	public void setSimeiNo(String value)	{ simeiNo = value; }
}
