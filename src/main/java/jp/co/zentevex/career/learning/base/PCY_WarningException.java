/*
 * Checked exception whose message is the warning code, for example WCC210, raised by the batch
 * beans and the mail sender.
 */
package jp.co.zentevex.career.learning.base;

/**
 * 警告例外。メッセージには警告コード（例：WCC210）を持つ。
 */
public class PCY_WarningException extends Exception {

	/**
	 * @param code 警告コード
	 */
	public PCY_WarningException(String code) {
		super(code);
	}
}
