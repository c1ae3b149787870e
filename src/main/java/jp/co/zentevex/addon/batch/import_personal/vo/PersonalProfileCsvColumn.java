/*
 * Gives the zero-based column positions of a profile CSV, using each index from 0 to 12 once.
 * Declaration order differs from numeric order, and KEY_HONMU_FLG is 6 here but 2 in
 * PersonalCsvColumn.
 */
package jp.co.zentevex.addon.batch.import_personal.vo;

public interface PersonalProfileCsvColumn {
	public final int KEY_SIMEI_NO = 0;
	public final int KEY_KANJI_SIMEI = 1;
	public final int KEY_KANA_SIMEI = 2;
	public final int KEY_SEIBETU = 3;
	public final int KEY_NYUSYA_NENGETU = 4;
	public final int KEY_TAISYOKU_NENGAPPI = 5;
	public final int KEY_HONMU_FLG = 6;
	public final int KEY_SOSIKI_CODE = 8;
	public final int KEY_SEINENGAPPI = 10;
	public final int KEY_YAKUSYOKU_HONMU_CODE = 9;
	public final int KEY_YAKUSYOKU_KENMU_CODE = 7;
	public final int KEY_MAIL = 11;
	public final int KEY_KINMUCHI = 12;
}
