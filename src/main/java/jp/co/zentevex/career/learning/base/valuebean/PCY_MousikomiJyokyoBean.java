/*
 * Holds one application row (person number, STATUS, UKETSUKE_JYOTAI and TOUROKUBI) with a nested
 * PCY_ClassBean carrying the class code and, inside that, the kamoku code. The ResultSet
 * constructor fills only those two codes into the nested beans, so their names and JYUKOU_KIGEN
 * stay null; getKamokuCode and getClassCode read through to them.
 */
package jp.co.zentevex.career.learning.base.valuebean;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 申込状況（L15_MOUSIKOMI_JYOKYO_TBL）のBeanです。クラスBeanを持ちます。<br>
 */
public class PCY_MousikomiJyokyoBean extends PCY_ValueBean implements Serializable {

	private static final String[] COLUMNS = {"KAMOKU_CODE", "CLASS_CODE", "SIMEI_NO", "STATUS",
		"UKETSUKE_JYOTAI", "TOUROKUBI"};

	private PCY_ClassBean classBean = null;
	private String simeiNo = null;
	private String status = null;
	private String uketsukeJyotai = null;
	private String tourokubi = null;

	public PCY_MousikomiJyokyoBean() {
		super();
		classBean = new PCY_ClassBean();
	}

	public PCY_MousikomiJyokyoBean(ResultSet rs, String mousikomiTblName) throws SQLException {
		// this() rather than super(), so the nested class bean exists before the key writes below
		// use it.
		this();
		setTableName(mousikomiTblName);
		// Both key columns are read under this bean's alias, not under the nested beans' aliases.
		classBean.getKamokuBean().setKamokuCode(rs.getString(getIdentifier() + "KAMOKU_CODE"));
		classBean.setClassCode(rs.getString(getIdentifier() + "CLASS_CODE"));
		setSimeiNo(rs.getString(getIdentifier() + "SIMEI_NO"));
		status = rs.getString(getIdentifier() + "STATUS");
		uketsukeJyotai = rs.getString(getIdentifier() + "UKETSUKE_JYOTAI");
		tourokubi = rs.getString(getIdentifier() + "TOUROKUBI");
	}

	public static String getColumns(String tableName) {
		return columns(tableName, COLUMNS);
	}

	public PCY_ClassBean getClassBean()		{ return classBean; }
	public String getKamokuCode()			{ return classBean.getKamokuBean().getKamokuCode(); }
	public String getClassCode()			{ return classBean.getClassCode(); }
	public String getSimeiNo()				{ return simeiNo; }
	public void setSimeiNo(String value)	{ simeiNo = value; }
	public String getStatus()				{ return status; }
	public String getUketsukeJyotai()		{ return uketsukeJyotai; }
	public String getTourokubi()			{ return tourokubi; }
}
