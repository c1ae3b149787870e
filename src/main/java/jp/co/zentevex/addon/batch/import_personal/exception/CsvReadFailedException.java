package jp.co.zentevex.addon.batch.import_personal.exception;

import jp.co.zentevex.addon.batch.import_personal.vo.BatchResultVO;

/**
 * CSV読み込み失敗例外。
 */
@SuppressWarnings("serial")
public class CsvReadFailedException extends Exception {
	
	/**
	 * エラーコード。
	 */
	private BatchResultVO result;
	
	/**
	 * コンストラクタ。
	 */
	public CsvReadFailedException() {
		// Only the no-arg constructor fills in an empty result. Message-only and cause-only
		// constructors leave result null.
		result = new BatchResultVO();
	}


	/**
	 * コンストラクタ。
	 * @param result エラーコード
	 */
	public CsvReadFailedException(BatchResultVO result) {
		this.result = result;
	}
	
	
	/**
	 * コンストラクタ。
	 * @param message エラーメッセージ。
	 */
	public CsvReadFailedException(String message) {
		super(message);
	}

	/**
	 * コンストラクタ。
	 * @param message エラーメッセージ。
	 * @param result エラーコード
	 */
	public CsvReadFailedException(String message, BatchResultVO result) {
		super(message);
		this.result = result;
	}


	/**
	 * コンストラクタ。
	 * @param message エラーメッセージ。
	 * @param cause 例外発生元。
	 */
	public CsvReadFailedException(String message, Exception cause) {
		super(message, cause);
	}

	/**
	 * コンストラクタ。
	 * @param message エラーメッセージ。
	 * @param cause 例外発生元。
	 * @param result エラーコード
	 */
	public CsvReadFailedException(String message, Exception cause, BatchResultVO result) {
		super(message, cause);
		this.result = result;
	}
	
	
	/**
	 * コンストラクタ。
	 * @param cause 例外発生元。
	 */
	public CsvReadFailedException(Exception cause) {
		super(cause);
	}
	
	/**
	 * コンストラクタ。
	 * @param cause 例外発生元。
	 * @param result エラーコード
	 */
	public CsvReadFailedException(Exception cause, BatchResultVO result) {
		super(cause);
		this.result = result;
	}


		
	/**
	 * エラーコードをゲットします。
	 * @return エラーコード
	 */
	public BatchResultVO getResult() {
		// Returns null unless a result was passed in or the no-arg constructor was used. The
		// object returned is the same instance the caller passed.
		return result;
	}
}
