/*
 * Provides only the aliased select list for the six taisyosyokusyu columns, KAMOKU_CODE through
 * TAISYO_KUBUN; instances hold no row data.
 */
package jp.co.zentevex.career.learning.base.valuebean;

/**
 * 対象職種（L12_TAISYOSYOKUSYU_TBL）のBeanです。<br>
 */
public class PCY_TaisyosyokusyuBean extends PCY_ValueBean {

	private static final String[] COLUMNS = {"KAMOKU_CODE", "CLASS_CODE", "SYOKU_CODE", "SENMON_CODE", "LEVEL_CODE", "TAISYO_KUBUN"};

	public static String getColumns(String tableName) {
		return columns(tableName, COLUMNS);
	}
}
