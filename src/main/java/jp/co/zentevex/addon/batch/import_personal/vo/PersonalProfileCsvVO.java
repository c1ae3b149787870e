package jp.co.zentevex.addon.batch.import_personal.vo;

import java.io.Serializable;

import jp.co.zentevex.addon.batch.import_personal.exception.BatchFailedException;
import jp.co.zentevex.career.util.log.Log;

/**
 * @see Personal Profile CSV読み込み用VO
 */
public class PersonalProfileCsvVO implements
        Serializable, PersonalProfileCsvColumn {

    /* CSV項目数 */
    private static final int ITEM_NUMBERS = 13;
    
    /* CSVレコード数 */
    private int csvRecordCount = 0;
    
    /* 個人番号 */
    private String  simei_no;

    /* 漢字氏名 */
    private String  kanji_simei;

    /* カナ氏名 */
    private String  kana_simei;

    /* 性別 */
    private String seibetu;
    
    /* 入社年月 */
    private String  nyusya_nengetu;
    
    /* 退職年月日 */
    private String  taisyoku_nengappi;

    /* 本務兼務 */
    private String  honmu_flg;
    
    /* 組織コード */
    private String  sosiki_code;
    
    /* 誕生日 */
    private String  seinengappi;
    
    /* 役職本務コード */
    private String  yakusyoku_honmu_code;
    
    /* 役職兼務コード */
    private String  yakusyoku_kenmu_code;
    
    /* メールアドレス */
    private String  mail;

    /* 現勤務地名 */
    private String  kinmuchi;

    /**
     * コンストラクタ。<BR>
     *  
     * @param csvData CSVデータ 
     */
    public PersonalProfileCsvVO( String[] csvData ) throws BatchFailedException {

        // Checks the column count before anything is read, so a row with the wrong count fails
        // before any field is set.
        Log.method("", "IN", "");

        // 項目数チェック
        checkSize(csvData);
        
        // CSVデータを表示
        printCsvData(csvData);

        // Each slot starts as an empty string. Because checkSize has already required exactly
        // ITEM_NUMBERS columns, the copy below fills every slot and cannot run past the array.
        String[] inputData = new String[ITEM_NUMBERS];
        for(int i=0; i<ITEM_NUMBERS; i++){
            inputData[i] = new String("");
        }

        // Elements are copied as they are, so a null element in csvData stays null in its field.
        // Columns are not read in field order: 7 goes to yakusyoku_kenmu_code, 8 to sosiki_code, 9
        // to yakusyoku_honmu_code and 10 to seinengappi.
        for(int i=0; i<csvData.length; i++){
            inputData[i] = csvData[i]; 
        }

        // 個人番号
        setSimei_no(inputData[KEY_SIMEI_NO]);

        // 漢字氏名
        setKanji_simei(inputData[KEY_KANJI_SIMEI]);

        // カナ氏名
        setKana_simei(inputData[KEY_KANA_SIMEI]);

        // 性別
        setSeibetu(inputData[KEY_SEIBETU]);
        
        // 入社年月
        setNyusya_nengetu(inputData[KEY_NYUSYA_NENGETU]);
        
        // 退社年月日
        setTaisyoku_nengappi(inputData[KEY_TAISYOKU_NENGAPPI]);

        // 本務兼務
        setHonmu_flg(inputData[KEY_HONMU_FLG]);

        // 組織コード
        setSosiki_code(inputData[KEY_SOSIKI_CODE]);
        
        // 誕生日
        setSeinengappi(inputData[KEY_SEINENGAPPI]);
        
        // 役職本務コード
        setYakusyoku_honmu_code(inputData[KEY_YAKUSYOKU_HONMU_CODE]);

        // 役職兼務コード
        setYakusyoku_kenmu_code(inputData[KEY_YAKUSYOKU_KENMU_CODE]);
        
        // メールアドレス
        setMail(inputData[KEY_MAIL]);

        // 勤務地名
        setKinmuchi(inputData[KEY_KINMUCHI]);
        
        // csvRecordCount is not set here and stays 0 until setCsvRecordCount is called.
        Log.method("", "OUT", "");
    }

    /**
     * CSVデータをデバッグ表示する。<BR>
     * 
     * @param csvData CSVデータ
     */
    private void printCsvData(String[] csvData){

        Log.method("", "IN", "");
        
        // A null array only logs a warning and returns without printing anything.
        if(csvData == null){
            Log.debug(this.getClass().getName()+"#printCsvData null warning.");
            return;
        }
        
        Log.debug(this.getClass().getName()+"#printCsvData: print start...");
        String strIdx = null;
        for(int i=0; i<csvData.length; i++){

            strIdx = String.valueOf(i);
            // Single-digit indexes are zero-padded so the log lines line up: index 3 prints as
            // "csv[03]=" and index 12 as "csv[12]=".
            if(strIdx.length()==1){
                strIdx="0"+strIdx;
            }
	        Log.debug("csv["+strIdx+"]="+csvData[i]);
	        
        }
        Log.debug(this.getClass().getName()+"#printCsvData: print end...");
        
        Log.method("", "OUT", "");
        return;
    }
    
    /**
     * 項目数チェック。<BR>
     * 
     * @param csvData CSVデータ
     * @throws BatchFailedException バッチ失敗例外
     */
    private void checkSize(String[] csvData) throws BatchFailedException{

        Log.method("", "IN", "");

        // 項目数チェック
        if(csvData.length != ITEM_NUMBERS){
            // Any count other than 13, fewer or more, rejects the whole row. A null array throws
            // NullPointerException when its length is read, before this check.
            throw new BatchFailedException(
                    "CSV data error: invalid number of column");
        }

        Log.method("", "OUT", "");

    }

    /**
     * @return csvRecordCount を戻します。
     */
    public int getCsvRecordCount() {
        // Returns 0 unless setCsvRecordCount has been called.
        return csvRecordCount;
    }
    
    /**
     * @param csvRecordCount 設定する csvRecordCount。
     */
    public void setCsvRecordCount( int  csvRecordCount) {
        this. csvRecordCount =  csvRecordCount;
    }
    
    /**
     * @return simei_no を戻します。
     */
    public String getSimei_no() {
        return simei_no;
    }
    /**
     * @param simei_no 設定する simei_no。
     */
    public void setSimei_no(String simei_no) {
        this.simei_no = simei_no;
    }
    /**
     * @return kanji_simei を戻します。
     */
    public String getKanji_simei() {
        return kanji_simei;
    }
    /**
     * @param kanji_simei 設定する kanji_simei。
     */
    public void setKanji_simei(String kanji_simei) {
        this.kanji_simei = kanji_simei;
    }
    /**
     * @return kana_simei を戻します。
     */
    public String getKana_simei() {
        return kana_simei;
    }
    /**
     * @param kana_simei 設定する kana_simei。
     */
    public void setKana_simei(String kana_simei) {
        this.kana_simei = kana_simei;
    }
    /**
	 * @return seibetu
	 */
	public String getSeibetu() {
		return seibetu;
	}
	
	/**
	 * @param seibetu 設定する seibetu
	 */
	public void setSeibetu( String seibetu ) {
		this.seibetu = seibetu;
	}
	
    /**
     * @return nyusya_nengetu を戻します。
     */
    public String getNyusya_nengetu() {
        return nyusya_nengetu;
    }
    /**
     * @param nyusya_nengetu 設定する nyusya_nengetu。
     */
    public void setNyusya_nengetu(String nyusya_nengetu) {
        this.nyusya_nengetu = nyusya_nengetu;
    }
    /**
     * @return taisyoku_nengappi を戻します。
     */
    public String getTaisyoku_nengappi() {
        return taisyoku_nengappi;
    }
    /**
     * @param taisyoku_nengappi 設定する taisyoku_nengappi。
     */
    public void setTaisyoku_nengappi(String taisyoku_nengappi) {
        this.taisyoku_nengappi = taisyoku_nengappi;
    }
    /**
     * @return honmu_flg を戻します。
     */
    public String getHonmu_flg() {
        return honmu_flg;
    }
    /**
     * @param honmu_flg 設定する honmu_flg。
     */
    public void setHonmu_flg(String honmu_flg) {
        this.honmu_flg = honmu_flg;
    }
    /**
     * @return sosiki_code を戻します。
     */
    public String getSosiki_code() {
        return sosiki_code;
    }
    /**
     * @param sosiki_code 設定する sosiki_code。
     */
    public void setSosiki_code(String sosiki_code) {
        this.sosiki_code = sosiki_code;
    }
    /**
     * @return seinengappi を戻します。
     */
    public String getSeinengappi() {
        return seinengappi;
    }
    /**
     * @param seinengappi 設定する seinengappi。
     */
    public void setSeinengappi(String seinengappi) {
        this.seinengappi = seinengappi;
    }
    
    /**
     * @return yakusyoku_honmu_code を戻します。
     */
    public String getYakusyoku_honmu_code() {
        return yakusyoku_honmu_code;
    }
    /**
     * @param yakusyoku_honmu_code 設定する yakusyoku_honmu_code。
     */
    public void setYakusyoku_honmu_code(String yakusyoku_honmu_code) {
        this.yakusyoku_honmu_code = yakusyoku_honmu_code;
    }
    
    /**
     * @return yakusyoku_kenmu_code を戻します。
     */
    public String getYakusyoku_kenmu_code() {
        return yakusyoku_kenmu_code;
    }
    /**
     * @param yakusyoku_kenmu_code 設定する yakusyoku_kenmu_code。
     */
    public void setYakusyoku_kenmu_code(String yakusyoku_kenmu_code) {
        this.yakusyoku_kenmu_code = yakusyoku_kenmu_code;
    }
    
    /**
     * @return mail を戻します。
     */
    public String getMail() {
        return mail;
    }
    /**
     * @param mail 設定する mail。
     */
    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * @return kinmuchi
     */
    public String getKinmuchi() {
        return kinmuchi;
    }

    /**
     * @param kinmuchi
     *            設定する kinmuchi。
     */
    public void setKinmuchi(String kinmuchi) {
        this.kinmuchi = kinmuchi;
    }
}
