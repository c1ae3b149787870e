/*
 * Holds one class row with a nested PCY_KamokuBean for its kamoku columns. The ResultSet
 * constructor first lets the kamoku bean read under the kamoku alias, then sets this bean's own
 * alias and reads CLASS_CODE, CLASS_MEI and JYUKOU_KIGEN as labels prefixed by it, so the query
 * must select both tables with the lists getColumns gives for those same two aliases.
 */
package jp.co.zentevex.career.learning.base.valuebean;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * クラス（L02_CLASS_TBL）のBeanです。科目Beanを持ちます。<br>
 */
public class PCY_ClassBean extends PCY_ValueBean implements Serializable {

	private static final String[] COLUMNS = {"KAMOKU_CODE", "CLASS_CODE", "CLASS_MEI",
		"JYUKOU_KIGEN", "FOLLOW_MAIL_NISSUU1", "FOLLOW_MAIL_NISSUU2"};

	private PCY_KamokuBean kamokuBean = null;
	private String classCode = null;
	private String classMei = null;
	/** 受講期限（yyyyMMdd） */
	private String jyukouKigen = null;

	/**
	 * Even without a row, an empty kamoku bean is created so getKamokuBean does not return null.
	 */
	public PCY_ClassBean() {
		super();
		kamokuBean = new PCY_KamokuBean();
	}

	public PCY_ClassBean(ResultSet rs, String kamokuTblName, String classTblName) throws SQLException {
		super();
		kamokuBean = new PCY_KamokuBean(rs, kamokuTblName);
		setTableName(classTblName);
		setClassCode(rs.getString(getIdentifier() + "CLASS_CODE"));
		classMei = rs.getString(getIdentifier() + "CLASS_MEI");
		jyukouKigen = rs.getString(getIdentifier() + "JYUKOU_KIGEN");
	}

	public static String getColumns(String tableName) {
		return columns(tableName, COLUMNS);
	}

	public PCY_KamokuBean getKamokuBean()	{ return kamokuBean; }
	public String getClassCode()			{ return classCode; }
	public void setClassCode(String value)	{ classCode = value; }
	public String getClassMei()				{ return classMei; }
	public String getJyukouKigen()			{ return jyukouKigen; }
}
