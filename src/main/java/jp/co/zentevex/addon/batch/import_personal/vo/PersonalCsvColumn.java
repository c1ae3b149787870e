/*
 * Gives the zero-based column positions of a personal CSV row, so code that reads a split line can
 * pick out fields by constant instead of by raw number. The indexes run from 0 to 45 with no gaps.
 */
package jp.co.zentevex.addon.batch.import_personal.vo;

public interface PersonalCsvColumn {
    /**
     * Fields declared in an interface are implicitly static, so they are read as
     * PersonalCsvColumn.KEY_SIMEI_NO or through a class that implements the interface.
     */
    public final int KEY_SIMEI_NO = 0;
    public final int KEY_PASSWORD = 1;
    public final int KEY_HONMU_FLG = 2;
	public final int KEY_KANJI_SIMEI = 3;
	public final int KEY_KANA_SIMEI = 4;
	public final int KEY_EIJI_SIMEI = 5;
	public final int KEY_SEIBETU = 6;
	public final int KEY_SEINENGAPPI = 7;
	public final int KEY_NYUSYA_NENGETU = 8;
	public final int KEY_GENSYOKU_TAISYOKU_FLG = 9;
	public final int KEY_TAISYOKU_NENGAPPI = 10;
	public final int KEY_KENGEN_CODE = 11;
	public final int KEY_YAKUSYOKU_CODE = 12;
	public final int KEY_SYOKUI_CODE = 13;
	public final int KEY_SOSIKI_CODE = 14;
	public final int KEY_NAISEN = 15;
	public final int KEY_GAISEN = 16;
	public final int KEY_FAX_NO = 17;
	public final int KEY_MAIL = 18;
	public final int KEY_JIKO_PR = 19;
	public final int KEY_YOBI1 = 20;
	public final int KEY_YOBI2 = 21;
	public final int KEY_YOBI3 = 22;
	public final int KEY_YOBI4 = 23;
	public final int KEY_YOBI5 = 24;
	/**
	 * Three groups of four columns repeat the same fields. Group n starts at 25 + 4 × (n − 1), so
	 * group 3 starts at 33.
	 */
	public final int KEY_SYOKU_CODE1 = 25;
	public final int KEY_SENMON_CODE1 = 26;
	public final int KEY_LEVEL_CODE1 = 27;
	public final int KEY_SOUGOU_T_DO1 = 28;
	public final int KEY_SYOKU_CODE2 = 29;
	public final int KEY_SENMON_CODE2 = 30;
	public final int KEY_LEVEL_CODE2 = 31;
	public final int KEY_SOUGOU_T_DO2 = 32;
	public final int KEY_SYOKU_CODE3 = 33;
	public final int KEY_SENMON_CODE3 = 34;
	public final int KEY_LEVEL_CODE3 = 35;
	public final int KEY_SOUGOU_T_DO3 = 36;
	public final int KEY_SKILL_MAINTE_FLG = 37;
	public final int KEY_KANREN_GYOMU_TOUROKU_FLG = 38;
	
	public final int KEY_PERSONAL_MAINTE_FLG = 39;
	public final int KEY_SIKAKU_MAINTE_FLG = 40;
	public final int KEY_KENPO_MAINTE_FLG = 41;
	public final int KEY_LOGIN_OSIRASE_MAINTE_FLG = 42;
	public final int KEY_TOKEI_BUNSEKI_KENGEN = 43;
	public final int KEY_TAISYOKUSYA_KENSAKU_KENGEN_FLG = 44;
	/**
	 * The highest index is 45, so a full row has 46 fields.
	 */
	public final int KEY_HIKOUKAI_KENSAKU_KENGEN_FLG = 45;
}
