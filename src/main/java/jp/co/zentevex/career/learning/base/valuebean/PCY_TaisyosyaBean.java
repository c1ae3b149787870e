/*
 * Provides only the aliased select list for four taisyosya columns; instances hold no row data.
 */
package jp.co.zentevex.career.learning.base.valuebean;

/**
 * 対象者（L14_TAISYOSYA_TBL）のBeanです。<br>
 */
public class PCY_TaisyosyaBean extends PCY_ValueBean {

	private static final String[] COLUMNS = {"KAMOKU_CODE", "CLASS_CODE", "SIMEI_NO", "TAISYO_KUBUN"};

	public static String getColumns(String tableName) {
		return columns(tableName, COLUMNS);
	}
}
