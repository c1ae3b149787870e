package jp.co.zentevex.addon.batch.import_personal.record;

import java.util.Vector;

/**
 * 承認者モデル
 */
public class SyoninsyaRecord implements Record {

	//　人コード。
	private String simei_no = "";
	// 承認者1
	private String syoninsya1 = "";
	// 承認者2
	private String syoninsya2 = "";
	// 代行者フラグ
	private String daikousya_flg = "";
	// 登録日。
	private String tourokubi = "";
	// 登録時刻
	private String tourokujikoku = "";
	// 登録者
	private String tourokusya = "";
	// 更新日
	private String kousinbi = "";
	/**
	 * Update time and updater, defaulting to "" like the other fields.
	 */
	private String kousinjikoku = "";
	private String kousinsya = "";
	
	
	/**
	 * Checks every field except syoninsya1 and syoninsya2, so either approver may be null and the
	 * record still passes. Empty strings always pass.
	 */
	public boolean isRequiredNotNull() {
		if(	 (getSimei_no() == null     ||
			 (getDaikousya_flg() == null   ||
			 (getTourokubi() == null   ||
			 (getTourokujikoku() == null   ||
			 (getTourokusya() == null   ||
			 (getKousinbi() == null   ||
			 (getKousinjikoku() == null   ||
			 (getKousinsya() == null ))))))))){
			return false;
		}
		return true;
	}
	
	/**
	 * Insert layout is simei_no first, then the nine data values, for 10 elements in total.
	 */
	public Vector createAddVector() {
		Vector data = new Vector();
		data.add(getSimei_no());
		data.addAll(this.createDataVector());
		return data;
	}
	
	/**
	 * Update layout puts the same nine values first and simei_no last, still 10 elements. Swapping
	 * this with createAddVector shifts every value by one place.
	 */
	public Vector createUpdateVector() {
		Vector data = new Vector();
		data.addAll(this.createDataVector());
		data.add(getSimei_no());
		return data;
	}
	
	/**
	 * Order is approver 1, approver 2, flag, registration date, time, registrant, update date,
	 * time, updater. Both the add and update vectors depend on this order.
	 */
	public Vector createDataVector() {
		Vector data = new Vector();
		data.add(getSyoninsya1());
		data.add(getSyoninsya2());
		data.add(getDaikousya_flg());
		data.add(getTourokubi());
		data.add(getTourokujikoku());
		data.add(getTourokusya());
		data.add(getKousinbi());
		data.add(getKousinjikoku());
		data.add(getKousinsya());
		return data;
	}
	/**
	 * @return kousinbi を戻します。
	 */
	public String getKousinbi() {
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
	 * @return syoninsya1 を戻します。
	 */
	public String getSyoninsya1() {
		return syoninsya1;
	}
	/**
	 * @param syoninsya1 syoninsya1 を設定。
	 */
	public void setSyoninsya1(String syoninsya1) {
		this.syoninsya1 = syoninsya1;
	}
	/**
	 * @return syoninsya2 を戻します。
	 */
	public String getSyoninsya2() {
		return syoninsya2;
	}
	/**
	 * @param syoninsya2 syoninsya2 を設定。
	 */
	public void setSyoninsya2(String syoninsya2) {
		this.syoninsya2 = syoninsya2;
	}
	/**
	 * @return daikousya_flg を戻します。
	 */
	public String getDaikousya_flg() {
		return daikousya_flg;
	}
	/**
	 * @param daikousya_flg daikousya_flg を設定。
	 */
	public void setDaikousya_flg(String daikousya_flg) {
		this.daikousya_flg = daikousya_flg;
	}
	/**
	 * @return simei_no を戻します。
	 */
	public String getSimei_no() {
		return simei_no;
	}
	/**
	 * @param simei_no simei_no を設定。
	 */
	public void setSimei_no(String simei_no) {
		this.simei_no = simei_no;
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

}
