/*
 * Holds one row's post code, post name, name in Latin letters and hierarchy level as strings.
 * Every field starts as an empty string, so a new record returns no null until a setter is passed
 * null.
 */
package jp.co.zentevex.addon.batch.import_personal.record;

public class YakusyokuRecord implements Record {

	//役職コード
	private String yakusyoku_code = "";
	//役職
	private String yakusyoku = "";
	//役職英字名
	private String yakusyoku_eiji = "";
	//階層
	private String kaisou = "";
	
	/**
	 * Each setter stores its argument exactly as given, without trimming, validation or null
	 * checks.
	 */
	public String getKaisou() {
		return kaisou;
	}
	public void setKaisou(String kaisou) {
		this.kaisou = kaisou;
	}
	public String getYakusyoku() {
		return yakusyoku;
	}
	public void setYakusyoku(String yakusyoku) {
		this.yakusyoku = yakusyoku;
	}
	public String getYakusyoku_code() {
		return yakusyoku_code;
	}
	public void setYakusyoku_code(String yakusyoku_code) {
		this.yakusyoku_code = yakusyoku_code;
	}
	public String getYakusyoku_eiji() {
		return yakusyoku_eiji;
	}
	public void setYakusyoku_eiji(String yakusyoku_eiji) {
		this.yakusyoku_eiji = yakusyoku_eiji;
	}
	
	
}
