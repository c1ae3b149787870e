package jp.co.zentevex.addon.batch.soshikiupdate.record;

/**
 * クラス情報を格納するクラス
 */
public class ClassRecord implements Record
{
	// 講座コード
	private String kamoku_code = "";
	
	// クラスコード
	private String class_code = "";
	
	// クラス名
	private String class_mei = "";
	
	// 開催状態
	private String kaisai_jyotai = "";

	/**
	 * @return Returns the class_code.
	 */
	public String getClass_code() {
		// All fields start as empty strings, so getters return "" rather than null until a setter
		// stores another value. Setters store null as given.
		return class_code;
	}
	/**
	 * @return Returns the class_mei.
	 */
	public String getClass_mei() {
		return class_mei;
	}
	/**
	 * @return Returns the kaisai_jyotai.
	 */
	public String getKaisai_jyotai() {
		return kaisai_jyotai;
	}
	/**
	 * @return Returns the kamoku_code.
	 */
	public String getKamoku_code() {
		return kamoku_code;
	}
	/**
	 * @param value The class_code to set.
	 */
	public void setClass_code(String value) {
		class_code = value;
	}
	/**
	 * @param value The class_mei to set.
	 */
	public void setClass_mei(String value) {
		class_mei = value;
	}
	/**
	 * @param value The kaisai_jyotai to set.
	 */
	public void setKaisai_jyotai(String value) {
		kaisai_jyotai = value;
	}
	/**
	 * @param value The kamoku_code to set.
	 */
	public void setKamoku_code(String value) {
		kamoku_code = value;
	}
}
