package jp.co.zentevex.addon.batch.import_personal.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import jp.co.zentevex.career.util.log.Log;

/**
 * チェックユーティリティクラス。<br>
 * 本レイヤーのチェックに使用するメソッドを定義。<br>
 */
public final class CheckUtils {
    /** 正規表現 半角英数字 */
    private static final String NORMAL_WIDTH_ALPHANUMERIC_PATTERN = "[a-zA-Z0-9]++";
    /** 正規表現 半角数字 */
    private static final String NORMAL_WIDTH_NUMERIC_PATTERN = "[0-9]++";
    /** 日付チェックフォーマット */
    private static final String DATE_FORMAT_PATTERN = "yyyyMMdd";
    /** 半角スペース */
    private static final String HALF_SIZE_SPACE = " ";
    /** 危険文字　半角大なり */
    private static final String CHAR_GT = ">";
    /** 危険文字　半角小なり */
    private static final String CHAR_LT = "<";
    /** 危険文字　半角クォート */
    private static final String CHAR_QUAT = "\"";

    /**
     * コンストラクタ<br>
     */
    private CheckUtils() { }
    
    /**
     * バイト数チェック 上限<br>
     * 
     * @param checkStr
     *            処理対象
     * @param maxLength
     *            最大Byte数
     * @return 処理結果
     */
    public static boolean isByteSizeUnder(String checkStr, int maxLength) {
        Log.method("", "IN", "");
        int byteSize = 0;

        // A null value passes whenever maxLength is positive and fails when it is zero or
        // negative.
        if (checkStr == null) {
            if (maxLength > 0) {
                return true;
            }
            return false;
        }
        // getBytes() uses the platform default charset, so the limit is in encoded bytes, not
        // characters. For example, "abc" counts as 3.
        byteSize = checkStr.getBytes().length;
        if (byteSize > maxLength) {
            return false;
        }
        Log.method("", "OUT", "");
        return true;
    }

    /**
     * バイト数チェック 下限<br>
     * 
     * @param checkStr
     *            処理対象
     * @param minLength
     *            最小Byte数
     * @return 処理結果
     */
    public static boolean isByteSizeOver(String checkStr, int minLength) {
        Log.method("", "IN", "");
        int byteSize = 0;

        // A null value has no bytes, so it passes only when minLength is zero or less.
        if (checkStr == null) {
            if (minLength > 0) {
                return false;
            }
            return true;
        }
        byteSize = checkStr.getBytes().length;
        if (byteSize < minLength) {
            return false;
        }
        Log.method("", "OUT", "");
        return true;
    }
    
    /**
     * 半角英数チェック<br>
     * 
     * @param checkStr
     *            処理対象
     * @return 処理結果
     */
    public static boolean isAlphabetOrNumeric(String checkStr) {
        // The whole string must match and hold at least one character, so an empty string fails. A
        // null argument throws NullPointerException.
        return checkStr.matches(NORMAL_WIDTH_ALPHANUMERIC_PATTERN);
    }

    /**
     * 半角数値チェック<br>
     * 
     * @param checkStr
     *            処理対象
     * @return 処理結果
     */
    public static boolean isNumeric(String checkStr) {
        // Only ASCII digits pass. "-1", "1.5", full-width digits and an empty string all fail, and
        // a null argument throws.
        return checkStr.matches(NORMAL_WIDTH_NUMERIC_PATTERN);
    }

    /**
     * 危険文字チェック<br>
     * 
     * @param checkStr
     *            処理対象
     * @return 処理結果
     */
    public static boolean isNotIncludeNGWord(String checkStr) {
        // Null and empty strings contain none of the three characters, so they pass.
        if (checkStr == null || checkStr.equals("")) {
            return true;
        }
        if (checkStr.indexOf(CHAR_LT) != -1) {
            // < を含む場合NG
            return false;
        }
        if (checkStr.indexOf(CHAR_GT) != -1) {
            // > を含む場合NG
            return false;
        }
        if (checkStr.indexOf(CHAR_QUAT) != -1) {
            // " を含む場合NG
            return false;
        }

        return true;
    }
    
    /**
     * 日付書式チェック　yyyyMMdd<br>
     * 
     * @param checkStr
     *            処理対象
     * @return 処理結果
     */
    public static boolean isYYYYMMDDFormat(String checkStr){
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
        // Non-lenient parsing rejects month 13 or day 32 instead of rolling them over into the
        // next month or year.
        dateFormat.setLenient(false);
        // NGとなる条件
        // ・nullの場合
        // ・規定の長さと違う場合
        // ・月が13月以上
        // ・日が32日以上
        if(checkStr == null){
            return false;
        } else if(checkStr.length() != 8){
            return false;
        }
        // The length check above is needed because parse stops at the end of the pattern and
        // ignores any trailing characters.
        try {
            dateFormat.parse(checkStr);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }
    /**
     * 半角スペース含有チェック<br>
     * 
     * @param checkStr
     *            処理対象
     * @return 処理結果
     */
    public static boolean hasSpace(String checkStr){
        // Only the half-width space counts here; a full-width space or a tab does not.
        if(checkStr == null){
            return false;
        } else if(checkStr.indexOf(HALF_SIZE_SPACE) >= 0){
            return true;
        } else {
            return false;
        }
    }
    /**
     * ％チェック<br>
     * 
     * @param checkStr
     *            処理対象文字列
     * @return チェック結果 true:パーセントチェックOK false:パーセントチェックNG
     */
    public static boolean isPercent(String checkStr) {
        if(checkStr == null){
            return false;
        } else {
            // 数値かどうかをチェック
            try {
                // Any text Double accepts is range-tested, so "50.5" and "1e2" pass and "NaN"
                // fails the range. The parse trims surrounding whitespace.
                Double percent = new Double(checkStr);
                // 0〜100
                if(percent >= 0 && percent <= 100){
                    return true;                    
                } else {
                    return false;
                }
            } catch (NumberFormatException nfe) {
                return false;
            }
        }
    }
    
    /**
     * 値あるかどうかチェック<br>
     * 
     * @param checkStr
     *            処理対象
     * @return 処理結果
     */
    public static boolean isNotNull(String checkStr){
        // A string of only spaces counts as a value here.
        if(checkStr == null || checkStr.equals("")){
            return false;
        } else{
            return true;
        }
    }

}
