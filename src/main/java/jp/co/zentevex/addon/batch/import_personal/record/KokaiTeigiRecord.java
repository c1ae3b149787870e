package jp.co.zentevex.addon.batch.import_personal.record;

/**
 * Holds the authority code, the internal publication setting and the publication range as strings.
 * All start empty and become null only if a setter is given null.
 */
public class KokaiTeigiRecord implements Record {

	//権限コード
	private String kengen_code = "";
	//内部公開設定
	private String naibu_kokai_settei = "";
	//公開範囲
	private String kokai_hanni = "";
	/**
	 * @return kengen_code を戻します。
	 */
	public String getKengen_code() {
		return kengen_code;
	}
	/**
	 * @param kengen_code kengen_code を設定。
	 */
	public void setKengen_code(String kengen_code) {
		this.kengen_code = kengen_code;
	}
	/**
	 * @return kokai_hanni を戻します。
	 */
	public String getKokai_hanni() {
		return kokai_hanni;
	}
	/**
	 * @param kokai_hanni kokai_hanni を設定。
	 */
	public void setKokai_hanni(String kokai_hanni) {
		this.kokai_hanni = kokai_hanni;
	}
	/**
	 * @return naibu_kokai_settei を戻します。
	 */
	public String getNaibu_kokai_settei() {
		return naibu_kokai_settei;
	}
	/**
	 * @param naibu_kokai_settei naibu_kokai_settei を設定。
	 */
	public void setNaibu_kokai_settei(String naibu_kokai_settei) {
		this.naibu_kokai_settei = naibu_kokai_settei;
	}
}
