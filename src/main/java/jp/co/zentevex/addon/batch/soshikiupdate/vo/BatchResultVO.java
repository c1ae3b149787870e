/*
 * Collects the outcome of one batch run in two ordered lists, one of MasterLog entries and one of
 * TorikomiLog entries. Callers append with the add methods and read entries back in insertion
 * order through iterators over the internal lists. The size methods serve as the error counts.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class BatchResultVO implements Serializable {
    
    /**
     * Both lists are untyped, but they are private and only the add methods fill them, so every
     * element is a MasterLog or a TorikomiLog respectively.
     */
    private ArrayList masterLogList = new ArrayList();
    private ArrayList torikomiLogList = new ArrayList();

    //コンストラクタ
    public BatchResultVO() {
    }

    /**
     * 取込ログの追加
     * @param objTorikomiLog 取込ログ
     */
    public void addTorikomiLog(TorikomiLog objTorikomiLog){
        this.torikomiLogList.add(objTorikomiLog);
    }
    
    /**
     * マスタログの追加
     * @param objMasterLog マスタログ
     */
    public void addMasterLog(MasterLog objMasterLog){
        this.masterLogList.add(objMasterLog);
    }
    
    /**
     * マスタログリストの取得
     */
    public Iterator getMasterLogs(){
        return this.masterLogList.iterator();
    }
    
    /**
     * 取込ログリストの取得
     */
    public Iterator getTorikomiLogs(){
        return this.torikomiLogList.iterator();
    }
    
    /**
     * マスタ更新のエラー数取得
     */
    public int getMasterLogSize(){
        return this.masterLogList.size();
    }

    /**
     * 取込エラー数取得
     */
    public int getTorikomiLogSize(){
        return this.torikomiLogList.size();
    }
}
