package jp.co.zentevex.addon.batch.import_personal.record;

/**
 * 資格レベルモデル
 */
public class LevelRecord implements Record {

	// 職級コード。
	private String syoku_code = "";
	// 専門分野コード。
	private String senmon_code = "";
	// レベルコード。
	private String level_code = "";
	// 達成率。
	private String tasseido_ritu = "";
	// スキル率。
	private String skill_ritu = "";
	// 認定ポイント。
	private String nintei_point = "";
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
	/**
	 * Update time and updater, grouped with kousinbi above. Like every field here they start as
	 * empty strings rather than null.
	 */
	private String kousinjikoku = "";
	private String kousinsya = "";
	
	/**
	 * Setters for the update fields store the value as given. Null is kept as is, and nothing is
	 * trimmed or format-checked.
	 */
	public String getKousinbi() {
		return kousinbi;
	}
	public void setKousinbi(String kousinbi) {
		this.kousinbi = kousinbi;
	}
	public String getKousinjikoku() {
		return kousinjikoku;
	}
	public void setKousinjikoku(String kousinjikoku) {
		this.kousinjikoku = kousinjikoku;
	}
	public String getKousinsya() {
		return kousinsya;
	}
	public void setKousinsya(String kousinsya) {
		this.kousinsya = kousinsya;
	}
	/**
	 * @return level_code を戻します。
	 */
	public String getLevel_code() {
		return level_code;
	}
	/**
	 * @param level_code level_code を設定。
	 */
	public void setLevel_code(String level_code) {
		this.level_code = level_code;
	}
	/**
	 * @return nintei_point を戻します。
	 */
	public String getNintei_point() {
		// Points are kept as text, and no numeric parsing or range check is done here. A value
		// such as "abc" is stored unchanged.
		return nintei_point;
	}
	/**
	 * @param nintei_point nintei_point を設定。
	 */
	public void setNintei_point(String nintei_point) {
		this.nintei_point = nintei_point;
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
		this.senmon_code = senmon_code;
	}
	/**
	 * @return skill_ritu を戻します。
	 */
	public String getSkill_ritu() {
		return skill_ritu;
	}
	/**
	 * @param skill_ritu skill_ritu を設定。
	 */
	public void setSkill_ritu(String skill_ritu) {
		this.skill_ritu = skill_ritu;
	}
	/**
	 * @return sosiki_code を戻します。
	 */
	public String getSosiki_code() {
		// sosiki_code and syokuba_flg are plain strings. The flag is not a boolean, so any text is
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
	 * @return tasseido_ritu を戻します。
	 */
	public String getTasseido_ritu() {
		// Achievement and skill rates are strings as well, so both "80" and "0.8" are stored
		// unchanged.
		return tasseido_ritu;
	}
	/**
	 * @param tasseido_ritu tasseido_ritu を設定。
	 */
	public void setTasseido_ritu(String tasseido_ritu) {
		this.tasseido_ritu = tasseido_ritu;
	}
	/**
	 * @return tourokubi を戻します。
	 */
	public String getTourokubi() {
		// Registration date, time and registrant are separate strings with no enforced format.
		// Date and time are never combined or validated here.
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
	
}
