/*
 * Zero-based field positions read by the SoshikiCsvVO constructor. KEY_SOSHIKICODE at 29 is the
 * highest, so a row needs at least 30 fields.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.vo;

/**
 * 組織CSVの項目位置（0始まり）
 */
public interface SoshikiCsvColumn
{
    public final int KEY_SOSHIKICODE        = 29;    //組織コード
    public final int KEY_SOSHIKIMEI         = 4;    //組織名
    public final int KEY_KAISOU             = 0;    //階層
    public final int KEY_SOSHIKIRYAKU       = 26;    //組織略称
    public final int KEY_JOUIKAISOU         = 2;    //上位階層
    public final int KEY_CODE               = 1;    //コード
    public final int KEY_JOUICODE           = 3;    //上位コード

}
