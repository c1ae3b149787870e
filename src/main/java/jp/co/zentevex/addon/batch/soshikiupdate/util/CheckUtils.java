package jp.co.zentevex.addon.batch.soshikiupdate.util;

import jp.co.zentevex.career.util.log.Log;

/**
 * <p>入力値検査を行う</p>
 */
public final class CheckUtils {
	/** 半角英数字の正規表現 */
	private static final String NORMAL_WIDTH_ALPHANUMERIC_PATTERN = "[a-zA-Z0-9]++";
	
	/** 半角数字の正規表現 */
	private static final String NORMAL_WIDTH_NUMERIC_PATTERN = "[0-9]++";
	
	/** 入力値検査で使用するNG文字1 */
	private static final String CHAR_GT = ">";
	
	/** 入力値検査で使用するNG文字2 */ 
	private static final String CHAR_LT = "<";
	
	/** 入力値検査で使用するNG文字3 */
	private static final String CHAR_QUAT = "\"";
	
	/**
	 * <p>コンストラクタ</p>
	 */
	private CheckUtils() {
	}
	
	/**
	 * <p>指定された文字列のバイト数が、指定されたバイト数以下の場合に真を返す。</p>
	 * @param checkStr 検査対象文字列
	 * @param maxLength "checkStr"の最大値
	 * @return ture：指定のバイト数以下　false：指定のバイト数より大きい
	 */
	public static boolean isByteSizeUnder(String checkStr, int maxLength)
	{
		// 開始ログを出力する。
		Log.method("", "IN", "");
		
		// A null string passes only when maxLength is positive.
		if(checkStr == null) {
			if(maxLength > 0) {
				return true;
			}
			return false;
		}
		// getBytes() uses the platform default charset, so the byte count of non-ASCII text such
		// as Japanese depends on that setting.
		int byteSize = checkStr.getBytes().length;
		if(byteSize > maxLength){
			return false;
		}
		// 終了ログを出力する。
		Log.method("", "OUT", "");
		return true;
	}
	
	/**
	 * <p>指定された文字列のバイト数が、指定されたバイト数以上の場合に真を返す。</p>
	 * @param checkStr 検査対象文字列
	 * @param minLength "checkStr"の最小値
	 * @return ture：指定のバイト数以上　false：指定のバイト数より小さい
	 */
	public static boolean isByteSizeOver(String checkStr, int minLength)
	{
		// 開始ログを出力する。
		Log.method("", "IN", "");
		
		// A null string has no bytes, so it passes only when minLength is zero or less.
		if(checkStr == null) {
			if(minLength > 0) {
				return false;
			}
			return true;
		}
		
		// This uses the same default-charset byte count. With minLength 0, every non-null string
		// passes.
		int byteSize = checkStr.getBytes().length;
		if(byteSize < minLength){
			return false;
		}
		
		// 終了ログを出力する。
		Log.method("", "OUT", "");
		return true;
	}
	
	/**
	 * <p>指定された文字列が半角英数字のみかを判定する</p>
	 * @param checkStr 検査対象文字列
	 * @return true:半角英数字のみ　false:半角英数字以外の文字を含む
	 */
	public static boolean isAlphabetOrNumeric(String checkStr){
		// 半角英数字の正規パターンにマッチするか判定を行う
		return checkStr.matches(NORMAL_WIDTH_ALPHANUMERIC_PATTERN);
	}
	
	/**
	 * <p>指定された文字列が半角数字のみかを判定する</p>
	 * @param checkStr 検査対象文字列
	 * @return true:半角数字のみ　false:半角数字以外の文字を含む
	 */
	public static boolean isNumeric(String checkStr){
		// 半角数字の正規パターンにマッチするか判定を行う
		return checkStr.matches(NORMAL_WIDTH_NUMERIC_PATTERN);
	}
	
	/**
	 * <p>指定された文字列が入力エラーとなるNG文字(" < >)を含むかどうかを判定する</p>
	 * @param checkStr 検査対象文字列
	 * @return true:NG文字以外のみ　false:NG文字を含む
	 */
	public static boolean isNotIncludeNGWord(String checkStr){
		// 対象がない場合は除外
 		if (checkStr == null || checkStr.equals("")) {
 			// Null and empty strings count as free of NG characters. Use isNotNull when a value is
 			// required.
 			return true;
 		}
 		// 「<」に対するチェック
 		if ( checkStr.indexOf(CHAR_LT) != -1 ) {
 			return false;
 		}
 		// 「>」に対するチェック
 		if ( checkStr.indexOf(CHAR_GT) != -1 ) {
 			return false;
 		}
 		// 「"」に対するチェック
 		if ( checkStr.indexOf(CHAR_QUAT) != -1 ) {
 			return false;
 		}

		return true;
	}
	
	/**
	 * <p>指定された文字列が入力値必須のチェックを行う</p>
	 * @param checkStr 検査対象文字列
	 * @return true:必須入力OK　false:必須入力NG
	 */
	 public static boolean isNotNull(String checkStr){
		 // Whitespace-only strings count as present.
		 if (checkStr == null || checkStr.equals("")) {
	 			return false;
		 }
		 return true;
	 }

}
