package jp.co.zentevex.career.learning.base.valuebean;

/**
 * 受講対象の区分を判定します。<br>
 */
public final class PCY_TaisyoBeanImpl {

	private PCY_TaisyoBeanImpl() {
	}

	/**
	 * 職種・組織・対象者の対象区分から、その人の対象区分を返します。<br>
	 * 設定のある区分のうち最も強いもの（"0"：必須 が最も強い）を採ります。
	 * どれも設定がなければnullを返します。
	 */
	public static String getTaisyoKubun(String syokusyuKubun, String sosikiKubun, String taisyosyaKubun) {
		String[] kubun = {syokusyuKubun, sosikiKubun, taisyosyaKubun};
		String ret = null;
		for (int i = 0; i < kubun.length; i++) {
			if (kubun[i] != null && (ret == null || kubun[i].trim().compareTo(ret) < 0)) {
				ret = kubun[i].trim();
			}
		}
		return ret;
	}
}
