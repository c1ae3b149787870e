package jp.co.zentevex.addon.batch.import_personal.record;

/**
 * 資格職種モデル
 */
public class SyokusyuRecord implements Record {

	// 職種コード。
	private String syoku_code = "";
	// 職種名。
	private String syoku_name = "";
	// 職種略記。
	private String syoku_ryaku = "";
	// 役割。
	private String yakuwari = "";
	// 登録日。
	private String tourokubi = "";
	// 登録時刻
	private String tourokujikoku = "";
	// 登録者
	private String tourokusya = "";
	// 更新日
	private String kousinbi = "";
	
	
	/**
	 * @return kousinbi を戻します。
	 */
	public String getKousinbi() {
		// The update date, time and updater are unchecked strings. Setters store null unchanged.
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
	 * These fields are declared after their accessors, but their initialisers still run before the
	 * constructor body. They therefore start as "" like the rest.
	 */
	private String kousinjikoku = "";
	private String kousinsya = "";
	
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
	 * @return syoku_name を戻します。
	 */
	public String getSyoku_name() {
		return syoku_name;
	}
	/**
	 * @param syoku_name syoku_name を設定。
	 */
	public void setSyoku_name(String syoku_name) {
		this.syoku_name = syoku_name;
	}
	/**
	 * @return syoku_ryaku を戻します。
	 */
	public String getSyoku_ryaku() {
		return syoku_ryaku;
	}
	/**
	 * @param syoku_ryaku syoku_ryaku を設定。
	 */
	public void setSyoku_ryaku(String syoku_ryaku) {
		this.syoku_ryaku = syoku_ryaku;
	}
	/**
	 * @return tourokubi を戻します。
	 */
	public String getTourokubi() {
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
		// yakuwari is free text; this class performs no validation on any field.
		return yakuwari;
	}
	/**
	 * @param yakuwari yakuwari を設定。
	 */
	public void setYakuwari(String yakuwari) {
		this.yakuwari = yakuwari;
	}
	
	
}
