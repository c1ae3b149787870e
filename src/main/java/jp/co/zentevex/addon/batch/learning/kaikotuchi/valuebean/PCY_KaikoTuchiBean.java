/*
 * Serializable value bean returned by the PCY_KaikoTuchiDaoEJB lookup. It pairs one
 * PCY_PersonalBean with an array of PCY_MousikomiJyokyoBean entries. Both fields start as null and
 * are set only through the setters, which store the given references as they are.
 */
package jp.co.zentevex.addon.batch.learning.kaikotuchi.valuebean;

import java.io.Serializable;

import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ValueBean;

public class PCY_KaikoTuchiBean extends PCY_ValueBean implements Serializable{

	/**
	 * Holds null until setMousikomiBeans is called, so callers must check for null before
	 * iterating.
	 */
	private PCY_MousikomiJyokyoBean[] mousikomiBeans = null;
	private PCY_PersonalBean personalBean = null;
	/**
	 * @return mousikomiBeans
	 */
	public PCY_MousikomiJyokyoBean[] getMousikomiBeans() {
		return mousikomiBeans;
	}

	/**
	 * @return personalBean
	 */
	public PCY_PersonalBean getPersonalBean() {
		return personalBean;
	}

	/**
	 * @param mousikomiBeans セットする mousikomiBeans
	 */
	public void setMousikomiBeans(PCY_MousikomiJyokyoBean[] mousikomiBeans) {
		this.mousikomiBeans = mousikomiBeans;
	}

	/**
	 * @param personalBean セットする personalBean
	 */
	public void setPersonalBean(PCY_PersonalBean personalBean) {
		this.personalBean = personalBean;
	}
}
