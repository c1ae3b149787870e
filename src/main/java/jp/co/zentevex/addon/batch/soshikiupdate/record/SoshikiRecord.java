package jp.co.zentevex.addon.batch.soshikiupdate.record;

/**
 * 組織データを格納するクラス
 */
public class SoshikiRecord implements Record{
	// 組織コード
	private String sosiki_code = "";

	// 組織名
	private String sosiki_mei = "";

	// 部署略称名
	private String busyo_ryakusyo_mei = "";

	// 上位組織コード
	private String joui_sosiki_code = "";

	// 階層
	private String kaisou = "";

	// 下位組織有無
	private String kai_sosiki_umu = "";
	
	// 組織名(カナ)
	private String sosiki_mei_kana = "";
	
	// 組織名(英字)
	private String sosiki_mei_eiji = "";

	/**
	 * @return Returns the busyo_ryakusyo_mei.
	 */
	public String getBusyo_ryakusyo_mei() {
		// Every field starts as "", so a getter for an unset field returns "" rather than null.
		return busyo_ryakusyo_mei;
	}
	/**
	 * @return Returns the joui_sosiki_code.
	 */
	public String getJoui_sosiki_code() {
		return joui_sosiki_code;
	}
	/**
	 * @return Returns the kai_sosiki_umu.
	 */
	public String getKai_sosiki_umu() {
		return kai_sosiki_umu;
	}
	/**
	 * @return Returns the kaisou.
	 */
	public String getKaisou() {
		// The level is kept as a string, so comparisons on it are textual, not numeric.
		return kaisou;
	}
	/**
	 * @return Returns the sosiki_code.
	 */
	public String getSosiki_code() {
		return sosiki_code;
	}
	/**
	 * @return Returns the sosiki_mei.
	 */
	public String getSosiki_mei() {
		return sosiki_mei;
	}
	/**
	 * @return Returns the sosiki_mei_eiji.
	 */
	public String getSosiki_mei_eiji() {
		return sosiki_mei_eiji;
	}
	/**
	 * @return Returns the sosiki_mei_kana.
	 */
	public String getSosiki_mei_kana() {
		return sosiki_mei_kana;
	}
	/**
	 * @param value The busyo_ryakusyo_mei to set.
	 */
	public void setBusyo_ryakusyo_mei(String value) {
		// Setters store the value as given, including null. No length or format check is made
		// here.
		busyo_ryakusyo_mei = value;
	}
	/**
	 * @param value The joui_sosiki_code to set.
	 */
	public void setJoui_sosiki_code(String value) {
		joui_sosiki_code = value;
	}
	/**
	 * @param value The kai_sosiki_umu to set.
	 */
	public void setKai_sosiki_umu(String value) {
		kai_sosiki_umu = value;
	}
	/**
	 * @param value The kaisou to set.
	 */
	public void setKaisou(String value) {
		kaisou = value;
	}
	/**
	 * @param value The sosiki_code to set.
	 */
	public void setSosiki_code(String value) {
		sosiki_code = value;
	}
	/**
	 * @param value The sosiki_mei to set.
	 */
	public void setSosiki_mei(String value) {
		sosiki_mei = value;
	}
	/**
	 * @param value The sosiki_mei_eiji to set.
	 */
	public void setSosiki_mei_eiji(String value) {
		sosiki_mei_eiji = value;
	}
	/**
	 * @param value The sosiki_mei_kana to set.
	 */
	public void setSosiki_mei_kana(String value) {
		sosiki_mei_kana = value;
	}
}
