package jp.co.zentevex.addon.batch.import_personal.record;

/**
 * 専門分野モデル
 */
public class SenmobunyaRecord implements Record {

	// 職種コード。
	private String syoku_code = "";
	// 専門分野コード。
	private String senmon_code = "";
	// 専門分野名。
	private String senmon_name = "";
	// 専門分野略記。
	private String senmon_ryaku = "";
	// 役割。
	private String yakuwari = "";
	// 職場フラグ。
	private String syokuba_flg = "";
	// 組織コード。
	private String sosiki_code = "";
	// 登録日。
	private String tourokubi = "";
	// 登録時刻
	private String tourokujikoku = "";
	// 登録者
	private String tourokusya = "";
	// 更新日
	private String kousinbi = "";
	// 更新時刻
	private String kousinjikoku = "";
	// 更新者
	private String kousinsya = "";
	
	
	/**
	 * @return kousinbi を戻します。
	 */
	public String getKousinbi() {
		// All fields are strings that start empty and become null only if a setter passes null.
		// The update date, time and updater mirror the registration fields below.
		return kousinbi;
	}
	/**
	 * @param kousinbi kousinbi を設定。
	 */
	public void setKousinbi(String kousinbi) {
		this.kousinbi = kousinbi;
	}
	/**
	 * @return kousinjikoku を戻します。
	 */
	public String getKousinjikoku() {
		return kousinjikoku;
	}
	/**
	 * @param kousinjikoku kousinjikoku を設定。
	 */
	public void setKousinjikoku(String kousinjikoku) {
		this.kousinjikoku = kousinjikoku;
	}
	/**
	 * @return kousinsya を戻します。
	 */
	public String getKousinsya() {
		return kousinsya;
	}
	/**
	 * @param kousinsya kousinsya を設定。
	 */
	public void setKousinsya(String kousinsya) {
		this.kousinsya = kousinsya;
	}
	
	
	
	/**
	 * @return senmon_code を戻します。
	 */
	public String getSenmon_code() {
		return senmon_code;
	}
	/**
	 * @param senmon_code senmon_code を設定。
	 */
	public void setSenmon_code(String senmon_code) {
		// Nothing here checks that senmon_code is unique or consistent with syoku_code. Both are
		// stored exactly as given.
		this.senmon_code = senmon_code;
	}
	/**
	 * @return senmon_name を戻します。
	 */
	public String getSenmon_name() {
		return senmon_name;
	}
	/**
	 * @param senmon_name senmon_name を設定。
	 */
	public void setSenmon_name(String senmon_name) {
		this.senmon_name = senmon_name;
	}
	/**
	 * @return senmon_ryaku を戻します。
	 */
	public String getSenmon_ryaku() {
		return senmon_ryaku;
	}
	/**
	 * @param senmon_ryaku senmon_ryaku を設定。
	 */
	public void setSenmon_ryaku(String senmon_ryaku) {
		this.senmon_ryaku = senmon_ryaku;
	}
	/**
	 * @return sosiki_code を戻します。
	 */
	public String getSosiki_code() {
		// sosiki_code is stored as given. syokuba_flg is text, not a boolean, so any value is
		// accepted.
		return sosiki_code;
	}
	/**
	 * @param sosiki_code sosiki_code を設定。
	 */
	public void setSosiki_code(String sosiki_code) {
		this.sosiki_code = sosiki_code;
	}
	/**
	 * @return syoku_code を戻します。
	 */
	public String getSyoku_code() {
		return syoku_code;
	}
	/**
	 * @param syoku_code syoku_code を設定。
	 */
	public void setSyoku_code(String syoku_code) {
		this.syoku_code = syoku_code;
	}
	/**
	 * @return syokuba_flg を戻します。
	 */
	public String getSyokuba_flg() {
		return syokuba_flg;
	}
	/**
	 * @param syokuba_flg syokuba_flg を設定。
	 */
	public void setSyokuba_flg(String syokuba_flg) {
		this.syokuba_flg = syokuba_flg;
	}
	/**
	 * @return tourokubi を戻します。
	 */
	public String getTourokubi() {
		// Registration date, time and registrant are free text. No format or ordering check is
		// made here.
		return tourokubi;
	}
	/**
	 * @param tourokubi tourokubi を設定。
	 */
	public void setTourokubi(String tourokubi) {
		this.tourokubi = tourokubi;
	}
	/**
	 * @return tourokujikoku を戻します。
	 */
	public String getTourokujikoku() {
		return tourokujikoku;
	}
	/**
	 * @param tourokujikoku tourokujikoku を設定。
	 */
	public void setTourokujikoku(String tourokujikoku) {
		this.tourokujikoku = tourokujikoku;
	}
	/**
	 * @return tourokusya を戻します。
	 */
	public String getTourokusya() {
		return tourokusya;
	}
	/**
	 * @param tourokusya tourokusya を設定。
	 */
	public void setTourokusya(String tourokusya) {
		this.tourokusya = tourokusya;
	}
	/**
	 * @return yakuwari を戻します。
	 */
	public String getYakuwari() {
		// yakuwari is unchecked text, like the other fields.
		return yakuwari;
	}
	/**
	 * @param yakuwari yakuwari を設定。
	 */
	public void setYakuwari(String yakuwari) {
		this.yakuwari = yakuwari;
	}
	
	
	
}
