/*
 * Turns one CSV row, already split into a String array, into a value object. The constructor first
 * checks the field count with checkSize, then logs every field with printCsvData, then copies the
 * positions named in SoshikiCsvColumn into fields. kaihaiKbn is never read from the CSV; it is
 * always set to KAIHAI_KBN_ADD, and the kana and eiji fields are set to empty strings.
 * csvRecordCount and every field can be changed afterwards through the setters.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.vo;

import java.io.Serializable;

import jp.co.zentevex.addon.batch.soshikiupdate.exception.BatchFailedException;
import jp.co.zentevex.career.util.log.Log;

public class SoshikiCsvVO implements Serializable, SoshikiCsvColumn
{
    /**
     * Of these three codes the CSV constructor only ever assigns KAIHAI_KBN_ADD, so the other two
     * can reach an object only through setKaihaiKbn.
     */
    public static final String KAIHAI_KBN_ADD = "0";    //廃フラグ追加
    public static final String KAIHAI_KBN_UPDATE   = "1";    //廃フラグ変更
    public static final String KAIHAI_KBN_DELETE   = "2";    //廃フラグ削除
    private static final int ITEM_NUMBERS = 31;     //CSVフォーマット項目数
    private static final int DEFAULT_POINT=1;       //デフォルト点 
    
	/**
	 * Stays 0 until a caller sets it with setCsvRecordCount; the constructor does not fill it.
	 */
	private int csvRecordCount = 0;      //CSVレコードの取込順号
    
    private String kaihaiKbn;       //廃区分(CSVから取得しない取込時自動で設定)
    private String soshikiCode;
    private String soshikiMei;              
    private String soshikiRyaku;
    private String jouiSoshikiCode;
    private String kaisou; 
    private String soshikiKana;
    private String soshikiEiji;
    private String code;
    private String jouiCode;
    private String jouiKaisou;

    //コンストラクタ
    public SoshikiCsvVO() {
    }

    //引数付きコンストラクタ
    public SoshikiCsvVO(String[] p_csvData) throws Exception 
    {
        Log.method("","IN","");
        //フォーマットチェック
        try
        {
            this.checkSize(p_csvData);

        }
        catch (BatchFailedException e)
        {
            // The BatchFailedException from checkSize is replaced by a plain Exception that
            // carries only this message, so callers get the reason as text alone.
            throw new Exception("Invalid CSV format: number of fields is not correct");
        }
        // Logging runs only after the size check passes, so rows rejected for too few fields are
        // not dumped.
        printCsvData(p_csvData);

        //CSVデータを配列化
        String[] inputData = new String[p_csvData.length];
        //空文字で初期化
        for(int j = 0; j < p_csvData.length; j++)
        {
            // Each slot first holds an empty string, but the next loop overwrites every slot with
            // the CSV value, so a null field passes through as null.
            inputData[j] = new String("");
        }

        for (int i = 0; i < p_csvData.length; i++) 
        {
            inputData[i] = p_csvData[i];
        }

        //廃区分はCSVから取得せず、常に追加を設定する
        this.setKaihaiKbn(KAIHAI_KBN_ADD);

        // Every index read here is at most KEY_SOSHIKICODE (29), and checkSize has already
        // guaranteed that index exists, so none of these reads can run past the array. Extra
        // columns, such as a 31st field at index 30, are ignored.
        this.setSoshikiCode(inputData[KEY_SOSHIKICODE]);
        this.setSoshikiMei(inputData[KEY_SOSHIKIMEI]);
        this.setSoshikiRyaku(inputData[KEY_SOSHIKIRYAKU]);
        this.setKaisou(inputData[KEY_KAISOU]);

        // These two values do not come from the CSV. Empty strings are stored so their getters
        // return "" rather than null.
        this.setSoshikiKana("");
        this.setSoshikiEiji("");
        this.setCode(inputData[KEY_CODE]);

        // jouiSoshikiCode is not set by this constructor and stays null until setJouiSoshikiCode
        // is called.
        this.setJouiCode(inputData[KEY_JOUICODE]);
        this.setJouiKaisou(inputData[KEY_JOUIKAISOU]);

        Log.method("","OUT","");
    }


    /**
     * CSVデータ表示（デバッグログ出力用）
     * @param p_csvData CSVデータ
     */
    private void printCsvData(String[] p_csvData){
        Log.method("","IN","");
        if(p_csvData == null){
            Log.debug(getClass().getName() + "#printCsvData null warning.");
            return;
        }
        Log.debug(getClass().getName() + "#printCsvData: print start...");
        for(int i = 0; i < p_csvData.length; i++){
            // The index is padded to two digits for the log, so 5 becomes "05" while 12 stays "12"
            // and 123 stays "123".
            String strIdx = String.valueOf(i);
            if(strIdx.length() == 1){
                strIdx = "0" + strIdx;
            }
            Log.debug("csv[" + strIdx + "]=" + p_csvData[i]);
        }
        Log.debug(getClass().getName() + "#printCsvData: print end...");
        Log.method("","OUT","");
    }
    
    /**
     * フォーマットチェックメソッド
     * @param p_csvData CSVデータ
     * @throws BatchFailedException 組織コードの列まで項目が存在しない
     */
    private void checkSize(String[] p_csvData) throws BatchFailedException {
        Log.method("","IN","");
        //CSV列数チェック
        if(p_csvData.length <= SoshikiCsvVO.KEY_SOSHIKICODE)
        {
            // Reached when the row has 29 fields or fewer, because then index 29 does not exist. A
            // 30-field row, with indexes 0 to 29, passes.
            throw new BatchFailedException();
        }
        Log.method("","OUT","");
    }

    //レコード数セット
    public void setCsvRecordCount(int p_recordCount)
    {
        this.csvRecordCount= p_recordCount;
    }
    //レコード数取得
    public int getCsvRecordCount()
    {
        return this.csvRecordCount;
    }
    
    //メンバ変数=p_newKaihaiKbnとする
    public void setKaihaiKbn(String p_newKaihaiKbn)
    {
        this.kaihaiKbn=p_newKaihaiKbn;
    }

    //メンバ変数取得
    public String getKaihaiKbn()
    {
        return this.kaihaiKbn;
    }

    //メンバ変数=p_newJouiSoshikiCodeとする
    public void setJouiSoshikiCode(String p_newJouiSoshikiCode)
    {
        this.jouiSoshikiCode=p_newJouiSoshikiCode;
    }

    //メンバ変数取得
    public String getJouiSoshikiCode()
    {
        return this.jouiSoshikiCode;
    }
    
    //メンバ変数=p_newKaisouとする
    public void setKaisou(String p_newKaisou)
    {
        this.kaisou=p_newKaisou;
    }

    //メンバ変数取得
    public String getKaisou()
    {
        return this.kaisou;
    }
    
    //メンバ変数=p_newSoshikiCodeする
    public void setSoshikiCode(String p_newSoshikiCode)
    {
        this.soshikiCode=p_newSoshikiCode;
    }

    //メンバ変数取得
    public String getSoshikiCode()
    {
        return this.soshikiCode;
    }

    //メンバ変数=p_newSoshikiEijiする
    public void setSoshikiEiji(String p_newSoshikiEiji)
    {
        this.soshikiEiji=p_newSoshikiEiji;
    }

    //メンバ変数取得
    public String getSoshikiEiji()
    {
        return this.soshikiEiji;
    }
    
    //メンバ変数=p_newSoshikiKanaする
    public void setSoshikiKana(String p_newSoshikiKana)
    {
        this.soshikiKana=p_newSoshikiKana;
    }

    //メンバ変数取得
    public String getSoshikiKana()
    {
        return this.soshikiKana;
    }
    
    //メンバ変数=p_newSoshikiMeiする
    public void setSoshikiMei(String p_newSoshikiMei)
    {
        this.soshikiMei=p_newSoshikiMei;
    }

    //メンバ変数取得
    public String getSoshikiMei()
    {
        return this.soshikiMei;
    }
    
    //メンバ変数=p_newSoshikiRyakuする
    public void setSoshikiRyaku(String p_newSoshikiRyaku)
    {
        this.soshikiRyaku=p_newSoshikiRyaku;
    }

    //メンバ変数取得
    public String getSoshikiRyaku()
    {
        return this.soshikiRyaku;
    }
    
    //メンバ変数=p_newCodeする
    public void setCode(String p_newCode)
    {
        this.code=p_newCode;
    }

    //メンバ変数取得
    public String getCode()
    {
        return this.code;
    }
    
    //メンバ変数=p_newJouiCodeする
    public void setJouiCode(String p_newJouiCode)
    {
        this.jouiCode=p_newJouiCode;
    }

    //メンバ変数取得
    public String getJouiCode()
    {
        return this.jouiCode;
    }
    
    //メンバ変数=p_newJouiKaisouする
    public void setJouiKaisou(String p_newJouiKaisou)
    {
        this.jouiKaisou=p_newJouiKaisou;
    }

    //メンバ変数取得
    public String getJouiKaisou()
    {
        return this.jouiKaisou;
    }
}
