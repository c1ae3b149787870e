/*
 * Checked exception that only carries a message string up to Exception.
 */
package jp.co.zentevex.addon.batch.import_personal.exception;

/**
 * 不正な引数が渡されたときの例外
 */
public class WrongArgumentException extends Exception {

	/**
	 * @param msg メッセージ
	 */
	public WrongArgumentException(String msg) {
		super(msg);
	}
}
