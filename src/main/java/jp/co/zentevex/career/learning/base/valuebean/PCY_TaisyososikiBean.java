/*
 * Provides only the aliased select list for four taisyososiki columns; instances hold no row data.
 */
package jp.co.zentevex.career.learning.base.valuebean;

/**
 * 対象組織（L13_TAISYOSOSIKI_TBL）のBeanです。<br>
 */
public class PCY_TaisyososikiBean extends PCY_ValueBean {

	private static final String[] COLUMNS = {"KAMOKU_CODE", "CLASS_CODE", "SOSIKI_CODE", "TAISYO_KUBUN"};

	public static String getColumns(String tableName) {
		return columns(tableName, COLUMNS);
	}
}
