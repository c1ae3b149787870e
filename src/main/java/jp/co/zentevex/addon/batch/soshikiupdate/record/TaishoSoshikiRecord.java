package jp.co.zentevex.addon.batch.soshikiupdate.record;

/**
 * 対象組織INレコードを格納するクラス
 */
public class TaishoSoshikiRecord implements Record {
	// 講座コード
	private String kamoku_code = "";
	
	// クラスコード
	private String class_code = "";
	
	// 組織コード
	private String sosiki_code = "";

	/**
	 * @return Returns the class_code.
	 */
	public String getClass_code() {
		// All three codes start as "". The setters store the value unchanged, null included.
		return class_code;
	}
	/**
	 * @return Returns the kamoku_code.
	 */
	public String getKamoku_code() {
		return kamoku_code;
	}
	/**
	 * @return Returns the sosiki_code.
	 */
	public String getSosiki_code() {
		return sosiki_code;
	}
	/**
	 * @param value The class_code to set.
	 */
	public void setClass_code(String value) {
		class_code = value;
	}
	/**
	 * @param value The kamoku_code to set.
	 */
	public void setKamoku_code(String value) {
		kamoku_code = value;
	}
	/**
	 * @param value The sosiki_code to set.
	 */
	public void setSosiki_code(String value) {
		sosiki_code = value;
	}
}
