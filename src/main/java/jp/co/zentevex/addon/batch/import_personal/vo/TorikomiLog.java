package jp.co.zentevex.addon.batch.import_personal.vo;

import java.io.Serializable;

/**
 * 取り込みログ
 */
public class TorikomiLog implements Serializable {
	
	/** 行番号 */
	private int lineNo;
	
	/** メッセージID */
	private String msgID;
	
	/** エラーメッセージ */
	private String errorMessage;

	/**
	 * コンストラクタ
	 */
	public TorikomiLog() {
		// Starts with line number 0 and empty ID and message, so the getters return null only
		// after a setter is given null.
		lineNo = 0;
		msgID = "";
		errorMessage = "";
	}

	/**
	 * @return エラーメッセージ
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	/**
	 * @return 行番号
	 */
	public int getLineNo() {
		return lineNo;
	}
	/**
	 * @param msg エラーメッセージ
	 */
	public void setErrorMessage(String msg) {
		this.errorMessage = msg;
	}
	/**
	 * @param no 行番号
	 */
	public void setLineNo(int no) {
		this.lineNo = no;
	}
	/**
	 * @return メッセージID
	 */
	public String getMsgID() {
		return msgID;
	}

	/**
	 * @param msgID メッセージID
	 */
	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}
	

}
