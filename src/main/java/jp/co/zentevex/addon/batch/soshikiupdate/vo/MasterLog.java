/*
 * Carries one error from the master update step as six independent strings: tableName, id,
 * shikibetsuJyoho, errorData, msgID and errorMessage. It is a plain bean filled through setters
 * and read through getters. Instances are gathered by BatchResultVO.addMasterLog, where each one
 * adds one to getMasterLogSize.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.vo;

import java.io.Serializable;

public class MasterLog implements Serializable {

    /**
     * Every field starts as an empty string, so the getters of an unfilled log return "" rather
     * than null. A setter given null does store null.
     */
    private String tableName = "";           //テーブル名
    private String id = "";                  //ID
    private String shikibetsuJyoho = "";    //識別情報
    private String errorData = "";           //エラーデータ
    /**
     * msgID and errorMessage are set separately and nothing here derives the text from the ID, so
     * a caller that wants both in the log must set both.
     */
    private String msgID = "";                  //メッセージID
    private String errorMessage = "";                  //エラーメッセージ

    //コンストラクタ
    public MasterLog() {
    }

    /**
     * エラーデータの取得
     */
    public String getErrorData()
    {
        return this.errorData;
    }
    
    /**
     * エラーメッセージの取得
     */
    public String getErrorMessage()
    {
        return this.errorMessage;
    }
    
    /**
     * IDの取得
     */
    public String getId()
    {
        return this.id;
    }
    
    /**
     * 識別情報の取得
     */
    public String getShikibetsuJyoho()
    {
        return this.shikibetsuJyoho;
    }
    
    /**
     * テーブル名の取得
     */
    public String getTableName()
    {
        return this.tableName;
    }
    
    /**
     * エラーデータの設定
     * @param p_errorData エラーデータ
     */
    public void setErrorData(String p_errorData)
    {
        this.errorData = p_errorData;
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
     * IDの設定
     * @param p_id ID
     */
    public void setId(String p_id)
    {
        this.id = p_id;
    }
    
    /**
     * 識別情報の設定
     * @param p_shikibetsuJyoho 識別情報
     */
    public void setShikibetsuJyoho(String p_shikibetsuJyoho)
    {
        this.shikibetsuJyoho = p_shikibetsuJyoho;
    }
    
    /**
     * テーブル名の設定
     * @param p_tableName テーブル名
     */
    public void setTableName(String p_tableName)
    {
        this.tableName = p_tableName;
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
