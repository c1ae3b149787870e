/*
 * Provides only the aliased select list for four kensyu columns; instances hold no row data.
 */
package jp.co.zentevex.career.learning.base.valuebean;

/**
 * 研修履歴（L51_KYOIKU_TBL）のBeanです。<br>
 */
public class PCY_KensyuRirekiBean extends PCY_ValueBean {

	private static final String[] COLUMNS = {"KAMOKU_CODE", "CLASS_CODE", "SIMEI_NO", "SYURYO_HANTEI"};

	public static String getColumns(String tableName) {
		return columns(tableName, COLUMNS);
	}
}
