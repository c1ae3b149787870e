/*
 * Holds one import error: the line number it occurred on, a message ID and a message text, each
 * set and read through plain accessors. Instances are appended with BatchResultVO.addTorikomiLog
 * and counted by getTorikomiLogSize.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.vo;

import java.io.Serializable;

public class TorikomiLog implements Serializable {

    private int lineNo = 0;         //行番号
    private String msgID = "";             //メッセージID
    private String errorMessage = "";      //エラーメッセージ

    //コンストラクタ
    public TorikomiLog() {
    }

    /**
     * エラーメッセージの取得
     */
    public String getErrorMessage()
    {
        return this.errorMessage;
    }

    /**
     * 行番号の取得
     */
    public int getLineNo()
    {
        return this.lineNo;
    }

    /**
     * エラーメッセージの設定
     * @param p_errorMessage エラーメッセージ
     */
    public void setErrorMessage(String p_errorMessage)
    {
        this.errorMessage = p_errorMessage;
    }

    /**
     * 行番号の設定
     * @param p_lineNo 行番号
     */
    public void setLineNo(int p_lineNo)
    {
        this.lineNo = p_lineNo;
    }
    
    /**
     * メッセージID取得
     */
    public String getMsgID()
    {
        return this.msgID;
    }
    
    /**
     * メッセージID設定
     * @param p_msgID メッセージID
     */
    public void setMsgID(String p_msgID)
    {
        this.msgID = p_msgID;
    }
}
