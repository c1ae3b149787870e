package jp.co.zentevex.addon.batch.soshikiupdate.record;

/**
 * Holds one person's row. As a Record it is Serializable, so any added field must be serializable
 * too.
 */
public class PersonalRecord implements Record {
	// 氏名番号
	private String simei_no = "";

	// 漢字名
	private String kanji_simei;

	// カナ名
	private String kana_simei;

	// 組織コード
	private String sosiki_code = "";

	// 現職退職フラグ
	private String gensyoku_taisyoku_flg = "";

	/**
	 * The two name fields are set here and the others at declaration. Either way every getter
	 * returns "" until a setter is called.
	 */
	public PersonalRecord() {
		this.kanji_simei = "";
		this.kana_simei = "";
	}

	/**
	 * @return Returns the gensyoku_taisyoku_flg.
	 */
	public String getGensyoku_taisyoku_flg() {
		return gensyoku_taisyoku_flg;
	}
	/**
	 * @return Returns the kana_simei.
	 */
	public String getKana_simei() {
		return kana_simei;
	}
	/**
	 * @return Returns the kanji_simei.
	 */
	public String getKanji_simei() {
		return kanji_simei;
	}
	/**
	 * @return Returns the simei_no.
	 */
	public String getSimei_no() {
		return simei_no;
	}
	/**
	 * @return Returns the sosiki_code.
	 */
	public String getSosiki_code() {
		return sosiki_code;
	}
	/**
	 * @param value The gensyoku_taisyoku_flg to set.
	 */
	public void setGensyoku_taisyoku_flg(String value) {
		gensyoku_taisyoku_flg = value;
	}
	/**
	 * @param value The kana_simei to set.
	 */
	public void setKana_simei(String value) {
		kana_simei = value;
	}
	/**
	 * @param value The kanji_simei to set.
	 */
	public void setKanji_simei(String value) {
		kanji_simei = value;
	}
	/**
	 * @param value The simei_no to set.
	 */
	public void setSimei_no(String value) {
		simei_no = value;
	}
	/**
	 * @param value The sosiki_code to set.
	 */
	public void setSosiki_code(String value) {
		sosiki_code = value;
	}
}
