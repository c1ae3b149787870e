/*
 * Chooses one kubun out of three sources, most specific first.
 */
package jp.co.zentevex.career.learning.base.valuebean;

/**
 * 受講対象の区分を判定します。<br>
 */
public final class PCY_TaisyoBeanImpl {

	private PCY_TaisyoBeanImpl() {
	}

	/**
	 * 職種・組織・対象者の対象区分から、その人の対象区分を返します。<br>
	 * より個別の定義を優先します（対象者、組織、職種の順に、設定のある最初の区分）。
	 * どれも設定がなければnullを返します。
	 */
	public static String getTaisyoKubun(String syokusyuKubun, String sosikiKubun, String taisyosyaKubun) {
		// Falls through only on null: a blank taisyosya value wins and comes back as an empty
		// string after trim.
		if (taisyosyaKubun != null) {
			return taisyosyaKubun.trim();
		}
		if (sosikiKubun != null) {
			return sosikiKubun.trim();
		}
		return syokusyuKubun == null ? null : syokusyuKubun.trim();
	}
}
