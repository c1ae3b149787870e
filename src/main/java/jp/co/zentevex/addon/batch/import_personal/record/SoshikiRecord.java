package jp.co.zentevex.addon.batch.import_personal.record;

/**
 * 組織モデルクラス。
 */

public class SoshikiRecord implements Record  {
	
	/** busyo_ryakusyo_mei */ 
	private String busyo_ryakusyo_mei = ""; 
	/** joui_sosiki_code */ 
	private String joui_sosiki_code = ""; 
	/** kai_sosiki_umu */ 
	private String kai_sosiki_umu = ""; 
	/** kaisou */ 
	private String kaisou = ""; 
	/** sosiki_code */ 
	private String sosiki_code = ""; 
	/** sosiki_mei */ 
	private String sosiki_mei = ""; 
	/** sosiki_mei_eiji */ 
	private String sosiki_mei_eiji = ""; 
	/** sosiki_mei_kana */ 
	private String sosiki_mei_kana = ""; 

	/** コンストラクタ。 */ 
	public SoshikiRecord() { 
	} 

	/** 
	 * busyo_ryakusyo_meのゲッタメソッド。
	 * 
	 * @return busyo_ryakusyo_meの値。
	 */ 
	public String getBusyo_ryakusyo_mei() {
		// Getters return the stored value, which is "" until a setter runs. Accessor names keep
		// the underscore field names, while setter parameters use camel case.
		return this.busyo_ryakusyo_mei;
	}
	
	/** 
	 * joui_sosiki_codeのゲッタメソッド。
	 * 
	 * @return joui_sosiki_codeの値。
	 */ 
	public String getJoui_sosiki_code() {
		// Nothing here checks whether joui_sosiki_code matches an existing sosiki_code or differs
		// from this record's own code.
		return this.joui_sosiki_code;
	}
	
	/** 
	 * kai_sosiki_umuのゲッタメソッド。
	 * 
	 * @return kai_sosiki_umuの値。
	 */ 
	public String getKai_sosiki_umu() {
		// kai_sosiki_umu is a string rather than a boolean, so any text is accepted.
		return this.kai_sosiki_umu;
	}
	
	/** 
	 * kaisouのゲッタメソッド。
	 * 
	 * @return kaisouの値。
	 */ 
	public String getKaisou() {
		// kaisou is text, so it must be parsed before numeric comparison. Compared as strings,
		// "10" sorts before "9".
		return this.kaisou;
	}
	
	/** 
	 * sosiki_codeのゲッタメソッド。
	 * 
	 * @return sosiki_codeの値。
	 */ 
	public String getSosiki_code() {
		return this.sosiki_code;
	}
	
	/** 
	 * sosiki_meiのゲッタメソッド。
	 * 
	 * @return sosiki_meiの値。
	 */ 
	public String getSosiki_mei() {
		return this.sosiki_mei;
	}
	
	/** 
	 * sosiki_mei_eijiのゲッタメソッド。
	 * 
	 * @return sosiki_mei_eijiの値。
	 */ 
	public String getSosiki_mei_eiji() {
		return this.sosiki_mei_eiji;
	}
	
	/** 
	 * sosiki_mei_kanaのゲッタメソッド。
	 * 
	 * @return sosiki_mei_kanaの値。
	 */ 
	public String getSosiki_mei_kana() {
		return this.sosiki_mei_kana;
	}
	
	/** 
	 * busyo_ryakusyo_meのセッタメソッド。 
	 *
	 * @param busyoRyakusyoMei busyo_ryakusyo_meの値。
	 */ 
	public void setBusyo_ryakusyo_mei(String busyoRyakusyoMei) {
		// Setters accept null and overwrite the "" default, so getters may return null afterwards.
		this.busyo_ryakusyo_mei = busyoRyakusyoMei;
	}
	
	/** 
	 * joui_sosiki_codeのセッタメソッド。 
	 *
	 * @param jouiSosikiCode joui_sosiki_codeの値。
	 */ 
	public void setJoui_sosiki_code(String jouiSosikiCode) {
		this.joui_sosiki_code = jouiSosikiCode;
	}
	
	/** 
	 * kai_sosiki_umuのセッタメソッド。 
	 *
	 * @param kaiSosikiUmu kai_sosiki_umuの値。
	 */ 
	public void setKai_sosiki_umu(String kaiSosikiUmu) {
		this.kai_sosiki_umu = kaiSosikiUmu;
	}
	
	/** 
	 * kaisouのセッタメソッド。 
	 *
	 * @param kaisou kaisouの値。
	 */ 
	public void setKaisou(String kaisou) {
		this.kaisou = kaisou;
	}
	
	/** 
	 * sosiki_codeのセッタメソッド。 
	 *
	 * @param sosikiCode sosiki_codeの値。
	 */ 
	public void setSosiki_code(String sosikiCode) {
		this.sosiki_code = sosikiCode;
	}
	
	/** 
	 * sosiki_meiのセッタメソッド。 
	 *
	 * @param sosikiMei sosiki_meiの値。
	 */ 
	public void setSosiki_mei(String sosikiMei) {
		this.sosiki_mei = sosikiMei;
	}
	
	/** 
	 * sosiki_mei_eijiのセッタメソッド。 
	 *
	 * @param sosikiMeiEiji sosiki_mei_eijiの値。
	 */ 
	public void setSosiki_mei_eiji(String sosikiMeiEiji) {
		this.sosiki_mei_eiji = sosikiMeiEiji;
	}
	
	
	/** 
	 * sosiki_mei_kanaのセッタメソッド。 
	 *
	 * @param sosikiMeiKana sosiki_mei_kanaの値。
	 */ 
	public void setSosiki_mei_kana(String sosikiMeiKana) {
		this.sosiki_mei_kana = sosikiMeiKana;
	}
}
