/*
 * Holds one personal CSV row as 46 raw strings. The constructor copies them by column position out
 * of a string array, and afterwards they are exposed only through getters. The positions come from
 * the KEY_ constants inherited from PersonalCsvColumn, so the column layout is fixed there and
 * this class only enforces the column count. No value is trimmed, converted or validated, so each
 * field holds exactly the element the caller's splitter produced. The only state that can change
 * after construction is the record counter, which the caller sets separately.
 */
package jp.co.zentevex.addon.batch.import_personal.vo;

import java.io.Serializable;

import jp.co.zentevex.addon.batch.import_personal.exception.BatchFailedException;
import jp.co.zentevex.career.util.log.Log;

/**
 * @see Personal CSV読み込み用VO（項目位置は PersonalCsvColumn）
 */
public class PersonalCsvVO implements
        Serializable, PersonalCsvColumn {

    /* CSV項目数 */
    private static final int ITEM_NUMBERS = 46;

    /* CSVレコード数 */
    private int csvRecordCount = 0;
    /**
     * The column fields below are each filled once in the constructor from one KEY_ constant. None
     * of them has a setter, so a row cannot be edited after it is read.
     */
    private String simei_no;
    private String password;
    private String honmu_flg;
    private String kanji_simei;
    private String kana_simei;
    private String eiji_simei;
    private String seibetu;
    private String seinengappi;
    private String nyusya_nengetu;
    private String gensyoku_taisyoku_flg;
    private String taisyoku_nengappi;
    private String kengen_code;
    private String yakusyoku_code;
    private String syokui_code;
    private String sosiki_code;
    private String naisen;
    private String gaisen;
    private String fax_no;
    private String mail;
    private String jiko_pr;
    private String yobi1;
    private String yobi2;
    private String yobi3;
    private String yobi4;
    private String yobi5;
    private String syoku_code1;
    private String senmon_code1;
    private String level_code1;
    private String sougou_t_do1;
    private String syoku_code2;
    private String senmon_code2;
    private String level_code2;
    private String sougou_t_do2;
    private String syoku_code3;
    private String senmon_code3;
    private String level_code3;
    private String sougou_t_do3;
    private String skill_mainte_flg;
    private String kanren_gyomu_touroku_flg;
    private String personal_mainte_flg;
    private String sikaku_mainte_flg;
    private String kenpo_mainte_flg;
    private String login_osirase_mainte_flg;
    private String tokei_bunseki_kengen;
    private String taisyokusya_kensaku_kengen_flg;
    private String hikoukai_kensaku_kengen_flg;

    /**
     * コンストラクタ。<BR>
     *  
     * @param csvData CSVデータ 
     */
    public PersonalCsvVO( String[] csvData ) throws BatchFailedException {
        // A null csvData throws NullPointerException at the length check below, not
        // BatchFailedException.
        Log.method("", "IN", "");
        // 項目数チェック
        if(csvData.length != ITEM_NUMBERS){
            // Only the exact count of 46 is accepted. A row split into 45 or 47 elements is
            // rejected, even when the surplus element is empty, so callers must not pad or strip
            // trailing columns before building the VO.
            throw new BatchFailedException(
                    "CSV data error: invalid number of column");
        }
        // Each KEY_ constant must be below 46, or a read here throws
        // ArrayIndexOutOfBoundsException even though the count check passed. Only the references
        // are copied, so the fields share the caller's String objects.
        simei_no = csvData[KEY_SIMEI_NO];
        password = csvData[KEY_PASSWORD];
        honmu_flg = csvData[KEY_HONMU_FLG];
        kanji_simei = csvData[KEY_KANJI_SIMEI];
        kana_simei = csvData[KEY_KANA_SIMEI];
        eiji_simei = csvData[KEY_EIJI_SIMEI];
        seibetu = csvData[KEY_SEIBETU];
        seinengappi = csvData[KEY_SEINENGAPPI];
        nyusya_nengetu = csvData[KEY_NYUSYA_NENGETU];
        gensyoku_taisyoku_flg = csvData[KEY_GENSYOKU_TAISYOKU_FLG];
        taisyoku_nengappi = csvData[KEY_TAISYOKU_NENGAPPI];
        kengen_code = csvData[KEY_KENGEN_CODE];
        yakusyoku_code = csvData[KEY_YAKUSYOKU_CODE];
        syokui_code = csvData[KEY_SYOKUI_CODE];
        sosiki_code = csvData[KEY_SOSIKI_CODE];
        naisen = csvData[KEY_NAISEN];
        gaisen = csvData[KEY_GAISEN];
        fax_no = csvData[KEY_FAX_NO];
        mail = csvData[KEY_MAIL];
        jiko_pr = csvData[KEY_JIKO_PR];
        yobi1 = csvData[KEY_YOBI1];
        yobi2 = csvData[KEY_YOBI2];
        yobi3 = csvData[KEY_YOBI3];
        yobi4 = csvData[KEY_YOBI4];
        yobi5 = csvData[KEY_YOBI5];
        syoku_code1 = csvData[KEY_SYOKU_CODE1];
        senmon_code1 = csvData[KEY_SENMON_CODE1];
        level_code1 = csvData[KEY_LEVEL_CODE1];
        sougou_t_do1 = csvData[KEY_SOUGOU_T_DO1];
        syoku_code2 = csvData[KEY_SYOKU_CODE2];
        senmon_code2 = csvData[KEY_SENMON_CODE2];
        level_code2 = csvData[KEY_LEVEL_CODE2];
        sougou_t_do2 = csvData[KEY_SOUGOU_T_DO2];
        syoku_code3 = csvData[KEY_SYOKU_CODE3];
        senmon_code3 = csvData[KEY_SENMON_CODE3];
        level_code3 = csvData[KEY_LEVEL_CODE3];
        sougou_t_do3 = csvData[KEY_SOUGOU_T_DO3];
        skill_mainte_flg = csvData[KEY_SKILL_MAINTE_FLG];
        kanren_gyomu_touroku_flg = csvData[KEY_KANREN_GYOMU_TOUROKU_FLG];
        personal_mainte_flg = csvData[KEY_PERSONAL_MAINTE_FLG];
        sikaku_mainte_flg = csvData[KEY_SIKAKU_MAINTE_FLG];
        kenpo_mainte_flg = csvData[KEY_KENPO_MAINTE_FLG];
        login_osirase_mainte_flg = csvData[KEY_LOGIN_OSIRASE_MAINTE_FLG];
        tokei_bunseki_kengen = csvData[KEY_TOKEI_BUNSEKI_KENGEN];
        taisyokusya_kensaku_kengen_flg = csvData[KEY_TAISYOKUSYA_KENSAKU_KENGEN_FLG];
        hikoukai_kensaku_kengen_flg = csvData[KEY_HIKOUKAI_KENSAKU_KENGEN_FLG];
        // Reached only when every column was assigned, so OUT is logged just for rows that built
        // successfully.
        Log.method("", "OUT", "");
    }

    /**
     * Stays 0 unless setCsvRecordCount is called, because the constructor never sets it.
     */
    public int getCsvRecordCount() {
        return csvRecordCount;
    }

    /**
     * Accepts any int, including zero or negative values, without checking.
     */
    public void setCsvRecordCount( int  csvRecordCount) {
        this. csvRecordCount =  csvRecordCount;
    }

    /**
     * Every getter returns the array element exactly as passed, so an empty column gives back an
     * empty string and a null element gives back null.
     */
    public String getSimei_no() {
        return simei_no;
    }

    public String getPassword() {
        return password;
    }

    public String getHonmu_flg() {
        return honmu_flg;
    }

    public String getKanji_simei() {
        return kanji_simei;
    }

    public String getKana_simei() {
        return kana_simei;
    }

    public String getEiji_simei() {
        return eiji_simei;
    }

    public String getSeibetu() {
        return seibetu;
    }

    public String getSeinengappi() {
        return seinengappi;
    }

    public String getNyusya_nengetu() {
        return nyusya_nengetu;
    }

    public String getGensyoku_taisyoku_flg() {
        return gensyoku_taisyoku_flg;
    }

    public String getTaisyoku_nengappi() {
        return taisyoku_nengappi;
    }

    public String getKengen_code() {
        return kengen_code;
    }

    public String getYakusyoku_code() {
        return yakusyoku_code;
    }

    public String getSyokui_code() {
        return syokui_code;
    }

    public String getSosiki_code() {
        return sosiki_code;
    }

    public String getNaisen() {
        return naisen;
    }

    public String getGaisen() {
        return gaisen;
    }

    public String getFax_no() {
        return fax_no;
    }

    public String getMail() {
        return mail;
    }

    public String getJiko_pr() {
        return jiko_pr;
    }

    /**
     * yobi1 to yobi5 are read and returned like any other column, and nothing in this class
     * interprets them.
     */
    public String getYobi1() {
        return yobi1;
    }

    public String getYobi2() {
        return yobi2;
    }

    public String getYobi3() {
        return yobi3;
    }

    public String getYobi4() {
        return yobi4;
    }

    public String getYobi5() {
        return yobi5;
    }

    /**
     * The groups ending in 1, 2 and 3 are separate positions in the row. Nothing here checks that
     * a group is filled completely or that the groups are filled in order.
     */
    public String getSyoku_code1() {
        return syoku_code1;
    }

    public String getSenmon_code1() {
        return senmon_code1;
    }

    public String getLevel_code1() {
        return level_code1;
    }

    public String getSougou_t_do1() {
        return sougou_t_do1;
    }

    public String getSyoku_code2() {
        return syoku_code2;
    }

    public String getSenmon_code2() {
        return senmon_code2;
    }

    public String getLevel_code2() {
        return level_code2;
    }

    public String getSougou_t_do2() {
        return sougou_t_do2;
    }

    public String getSyoku_code3() {
        return syoku_code3;
    }

    public String getSenmon_code3() {
        return senmon_code3;
    }

    public String getLevel_code3() {
        return level_code3;
    }

    public String getSougou_t_do3() {
        return sougou_t_do3;
    }

    /**
     * Flag columns stay strings, so a caller comparing them must match the exact CSV text, since
     * no trimming or other normalisation happens here.
     */
    public String getSkill_mainte_flg() {
        return skill_mainte_flg;
    }

    public String getKanren_gyomu_touroku_flg() {
        return kanren_gyomu_touroku_flg;
    }

    public String getPersonal_mainte_flg() {
        return personal_mainte_flg;
    }

    public String getSikaku_mainte_flg() {
        return sikaku_mainte_flg;
    }

    public String getKenpo_mainte_flg() {
        return kenpo_mainte_flg;
    }

    public String getLogin_osirase_mainte_flg() {
        return login_osirase_mainte_flg;
    }

    public String getTokei_bunseki_kengen() {
        return tokei_bunseki_kengen;
    }

    public String getTaisyokusya_kensaku_kengen_flg() {
        return taisyokusya_kensaku_kengen_flg;
    }

    public String getHikoukai_kensaku_kengen_flg() {
        return hikoukai_kensaku_kengen_flg;
    }
}
