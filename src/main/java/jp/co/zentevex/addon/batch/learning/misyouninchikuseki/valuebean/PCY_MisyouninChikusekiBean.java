/*
 * Serializable value bean used in both directions of PCY_MisyouninChikusekiDaoEJB. As the search
 * argument it carries the two cut-off dates. In each result it carries one approver and that
 * approver's matching applications.
 */
package jp.co.zentevex.addon.batch.learning.misyouninchikuseki.valuebean;

import java.io.Serializable;

import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ValueBean;

/**
 * 未承認申込者のBeanです。<br>
 * 
 */
public class PCY_MisyouninChikusekiBean extends PCY_ValueBean implements
		Serializable {

	/** 登録判定日 */
	private String tourokuHanteibi = null;

	/** 終了判定日 */
	private String syuryoHanteibi = null;

	/** 承認者情報 */
	private PCY_PersonalBean personalBean = null;

	/** 未承認の申込情報 */
	private PCY_MousikomiJyokyoBean[] mousikomiBeans = null;

	/**
	 * @return tourokuHanteibiを戻します。
	 */
	public String getTourokuHanteibi() {
		// Bound as the first SQL parameter and compared with MOUSIKOMI.TOUROKUBI using <=.
		return tourokuHanteibi;
	}

	/**
	 * @param tourokuHanteibi
	 */
	public void setTourokuHanteibi(String tourokuHanteibi) {
		this.tourokuHanteibi = tourokuHanteibi;
	}

	/**
	 * @return syuryoHanteibiを戻します。
	 */
	public String getSyuryoHanteibi() {
		// Bound as the second SQL parameter and compared with CLASS.MOUSIKOMI_SYURYOBI using <=.
		return syuryoHanteibi;
	}

	/**
	 * @param syuryoHanteibi
	 */
	public void setSyuryoHanteibi(String syuryoHanteibi) {
		this.syuryoHanteibi = syuryoHanteibi;
	}

	/**
	 * @return personalBeanを戻します。
	 */
	public PCY_PersonalBean getPersonalBean() {
		// In results, this holds the approver read from the first row seen for that SIMEI_NO.
		return personalBean;
	}

	/**
	 * @param personalBean personalBeanを設定します。
	 */
	public void setPersonalBean(PCY_PersonalBean personalBean) {
		this.personalBean = personalBean;
	}

	/**
	 * @return mousikomiBeansを戻します。
	 */
	public PCY_MousikomiJyokyoBean[] getMousikomiBeans() {
		// In results, this array holds at least one application, and all of them share this bean's
		// approver.
		return mousikomiBeans;
	}

	/**
	 * @param mousikomiBeans mousikomiBeansを設定します。
	 */
	public void setMousikomiBeans(PCY_MousikomiJyokyoBean[] mousikomiBeans) {
		this.mousikomiBeans = mousikomiBeans;
	}

}
