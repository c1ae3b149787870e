/*
 * Holds the KAMOKU_CODE and KAMOKU_MEI of one kamoku row, read from the alias_column labels that
 * getColumns(alias) selects.
 */
package jp.co.zentevex.career.learning.base.valuebean;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 科目（L01_KAMOKU_TBL）のBeanです。<br>
 */
public class PCY_KamokuBean extends PCY_ValueBean implements Serializable {

	private static final String[] COLUMNS = {"KAMOKU_CODE", "KAMOKU_MEI"};

	private String kamokuCode = null;
	private String kamokuMei = null;

	public PCY_KamokuBean() {
		super();
	}

	public PCY_KamokuBean(ResultSet rs, String kamokuTblName) throws SQLException {
		super();
		// Must come before the reads, since getIdentifier builds each label from the alias: alias
		// "K" reads "K_KAMOKU_CODE", while an unset alias would give "null_KAMOKU_CODE".
		setTableName(kamokuTblName);
		setKamokuCode(rs.getString(getIdentifier() + "KAMOKU_CODE"));
		kamokuMei = rs.getString(getIdentifier() + "KAMOKU_MEI");
	}

	public static String getColumns(String tableName) {
		return columns(tableName, COLUMNS);
	}

	public String getKamokuCode()			{ return kamokuCode; }
	public void setKamokuCode(String value)	{ kamokuCode = value; }
	public String getKamokuMei()			{ return kamokuMei; }
}
