/*
 * Serializable value bean that carries only an array of PCY_MousikomiJyokyoBean, the same type
 * that PCY_MisyoriChikusekiDaoEJB's lookup takes and returns.
 */
package jp.co.zentevex.addon.batch.learning.misyorichikuseki.valuebean;

import java.io.Serializable;

import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ValueBean;

/**
 * 未処理申込者のBeanです。<br>
 * 
 */
public class PCY_MisyoriChikusekiBean extends PCY_ValueBean implements Serializable {

	/** 申込状況Beanリスト */
	private PCY_MousikomiJyokyoBean[] mousikomiJyokyoBeans;

	/**
	 * @return mousikomiJyokyoBeansを戻します。
	 */
	public PCY_MousikomiJyokyoBean[] getMousikomiJyokyoBeans() {
		// Returns the stored array itself, not a copy, and null until setMousikomiJyokyoBeans is
		// called.
		return mousikomiJyokyoBeans;
	}

	/**
	 * @param mousikomiJyokyoBeans mousikomiJyokyoBeansを設定します。
	 */
	public void setMousikomiJyokyoBeans(
			PCY_MousikomiJyokyoBean[] mousikomiJyokyoBeans) {
		this.mousikomiJyokyoBeans = mousikomiJyokyoBeans;
	}
	
}
