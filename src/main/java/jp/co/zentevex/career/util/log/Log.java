package jp.co.zentevex.career.util.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ログ出力クラス。<br>
 * java.util.logging のロガー "jp.co.zentevex" に出力する。
 * method は FINER、debug は FINE、error は SEVERE で出力するため、
 * 既定の設定ではエラーのみが表示される。
 */
public final class Log {

	/** ロガー */
	private static final Logger LOGGER = Logger.getLogger("jp.co.zentevex");

	private Log() {
	}

	/**
	 * メソッドの開始・終了を出力する。
	 *
	 * @param user ユーザ
	 * @param inOut "IN" または "OUT"
	 * @param msg メッセージ
	 */
	public static void method(String user, String inOut, String msg) {
		if (LOGGER.isLoggable(Level.FINER)) {
			StackTraceElement caller = new Throwable().getStackTrace()[1];
			LOGGER.finer("[" + user + "] " + inOut + " " + caller.getClassName() + "#"
					+ caller.getMethodName() + " " + msg);
		}
	}

	/**
	 * デバッグ情報を出力する。
	 *
	 * @param msg メッセージ
	 */
	public static void debug(String msg) {
		LOGGER.fine(msg);
	}

	/**
	 * エラーを出力する。
	 *
	 * @param user ユーザ
	 * @param msgId メッセージID
	 * @param e 例外
	 */
	public static void error(String user, String msgId, Exception e) {
		LOGGER.log(Level.SEVERE, "[" + user + "] " + msgId + " " + e, e);
	}
}
