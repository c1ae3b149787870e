package jp.co.zentevex.addon.batch.import_personal.exception;

import jp.co.zentevex.addon.batch.import_personal.vo.BatchResultVO;

/**
 * Failure raised by the batch, optionally carrying a BatchResultVO. Constructors that take no
 * result leave it null, except the no-arg one.
 */
public class BatchFailedException extends Exception {

	private BatchResultVO result = null;

	public BatchFailedException() {
		// Only this constructor creates an empty result. The message and cause constructors
		// without pResult leave result null.
		result = new BatchResultVO();
	}
	/**
	 * コンストラクタ。
	 * @param pResult バッチ実行結果。
	 */
	public BatchFailedException(BatchResultVO pResult) {
		result = pResult;
	}

	/**
	 * コンストラクタ。
	 * @param pMessage メッセージ。
	 */
	public BatchFailedException(String pMessage) {
		super(pMessage);
	}

	/**
	 * コンストラクタ。
	 * @param pMessage メッセージ。
	 * @param pResult バッチ実行結果。
	 */
	public BatchFailedException(String pMessage, BatchResultVO pResult) {
		super(pMessage);
		result = pResult; 
	}

	/**
	 * コンストラクタ。
	 * @param pMessage メッセージ。
	 * @param pCause 例外。
	 */
	public BatchFailedException(String pMessage, Exception pCause) {
		super(pMessage, pCause);
	}

	/**
	 * コンストラクタ。
	 * @param pMessage メッセージ。
	 * @param pCause 例外。
	 * @param pResult バッチ実行結果。
	 */
	public BatchFailedException(String pMessage, Exception pCause, BatchResultVO pResult) {
		super(pMessage, pCause);
		result = pResult;
	}

	/**
	 * コンストラクタ。
	 * @param pCause 例外。
	 */
	public BatchFailedException(Exception pCause) {
		super(pCause);
	}

	/**
	 * コンストラクタ。
	 * @param pCause 例外。
	 * @param pResult バッチ実行結果。
	 */
	public BatchFailedException(Exception pCause, BatchResultVO pResult) {
		super(pCause);
		result = pResult;
	}

	/**
	 * バッチ実行結果を取得します。
	 * @return バッチ実行結果。
	 */
	public BatchResultVO getResult() {
		// Returns the instance given to the constructor, or null when none was given and a
		// non-empty constructor was used.
		return result;
	}	
}
