/*
 * Builds date and time strings from the system clock and converts full-width katakana text to
 * half-width form. GetDay and GetTime each read the current moment through a new GregorianCalendar
 * in the default time zone and zero-pad its parts, while convertHalfSizeKana maps characters
 * through two parallel lookup tables. The methods share no state, and each call reads the clock on
 * its own, so a date and a time from two separate calls may come from different instants.
 */
package jp.co.zentevex.addon.batch.import_personal.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class CommonUtils {

    /**
     * Returns the local date as year, two-digit month and two-digit day with no separators; 5
     * March gives MONTH 2, plus 1 is 3, padded to "03", so the result ends in "0305". The year is
     * not padded.
     */
    public synchronized static String GetDay(){
        Calendar calendar = new GregorianCalendar();
        Date trialtime = new Date();
        calendar.setTime(trialtime);
        int intTodayY = calendar.get(Calendar.YEAR);
        int intTodayM = calendar.get(Calendar.MONTH)+1;
        int intTodayD = calendar.get(Calendar.DAY_OF_MONTH);
        
        String strSdayY = Integer.toString(intTodayY);
        String strSdayM = "";
        String strSdayD = "";
        if(intTodayM < 10){
            strSdayM = "0" +Integer.toString(intTodayM);    
        }else{
            strSdayM = Integer.toString(intTodayM);
        }
        if(intTodayD < 10){
            strSdayD = "0" +Integer.toString(intTodayD);    
        }else{
            strSdayD = Integer.toString(intTodayD);
        }
        
        return strSdayY + strSdayM + strSdayD;
    }
    
    /**
     * Returns the local time as HHmmss on a 24-hour clock; at 9:05:07 every part is below 10 and
     * gets a leading zero, giving "090507".
     */
    public synchronized static String GetTime(){
        Calendar calendar = new GregorianCalendar();
        Date trialtime = new Date();
        calendar.setTime(trialtime);
        int intTodayHH = calendar.get(Calendar.HOUR_OF_DAY);
        int intTodayMM = calendar.get(Calendar.MINUTE);
        int intTodaySS = calendar.get(Calendar.SECOND);
        
        String strSdayHH = "";
        String strSdayMM = "";
        String strSdaySS = "";
        if(intTodayHH < 10){
            strSdayHH = "0" +Integer.toString(intTodayHH);    
        }else{
            strSdayHH = Integer.toString(intTodayHH);
        }
        if(intTodayMM < 10){
            strSdayMM = "0" +Integer.toString(intTodayMM);    
        }else{
            strSdayMM = Integer.toString(intTodayMM);
        }
        if(intTodaySS < 10){
            strSdaySS = "0" +Integer.toString(intTodaySS);    
        }else{
            strSdaySS = Integer.toString(intTodaySS);
        }
        
        return strSdayHH + strSdayMM + strSdaySS;       
        
    }
    
    /**
     * 全角カナを半角カナに変換 要注意！<br>
     *
     *    全角の空白("\u3000")→半角の空白("\u0020")<br>
     *    の変換が行われる<br>
     * 
     * @param fullString
     *            変換対象文字列
     * @return 変換結果文字列
     */
    public static String convertHalfSizeKana(String fullString) {
        // Entry n here is the output for entry n of fullKana, so both tables must keep the same
        // length and order; a character already listed here is copied through unchanged.
        String halfKana = "" 
            + "\u0020\u002d\u003d\uff65\uff71\uff72"
            + "\uff73\uff74\uff75\uff76\uff77\uff78\uff79\uff7a\uff7b\uff7c"
            + "\uff7d\uff7e\uff7f\uff80\uff81\uff82\uff83\uff84\uff85\uff86"
            + "\uff87\uff88\uff89\uff8a\uff8b\uff8c\uff8d\uff8e\uff8f\uff90"
            + "\uff91\uff92\uff93\uff94\uff95\uff96\uff97\uff98\uff99\uff9a"
            + "\uff9b\uff9c\uff66\uff9d\uff67\uff68\uff69\uff6a\uff6b\uff6c" 
            + "\uff6d\uff6e\uff6f\uff70\uff76\uff77\uff78\uff79\uff7a\uff7b"
            + "\uff7c\uff7d\uff7e\uff7f\uff80\uff81\uff82\uff83\uff84\uff8a"
            + "\uff8b\uff8c\uff8d\uff8e\uff73\uff8a\uff8b\uff8c\uff8d\uff8e";
        String fullKana = "" 
            + "\u3000\uFF0D\uFF1D\u30FB\u30A2\u30A4\u30A6\u30A8\u30AA\u30AB" 
            + "\u30AD\u30AF\u30B1\u30B3\u30B5\u30B7\u30B9\u30BB\u30BD\u30BF"
            + "\u30C1\u30C4\u30C6\u30C8\u30CA\u30CB\u30CC\u30CD\u30CE\u30CF"
            + "\u30D2\u30D5\u30D8\u30DB\u30DE\u30DF\u30E0\u30E1\u30E2\u30E4"
            + "\u30E6\u30E8\u30E9\u30EA\u30EB\u30EC\u30ED\u30EF\u30F2\u30F3"
            + "\u30A1\u30A3\u30A5\u30A7\u30A9\u30E3\u30E5\u30E7\u30C3\u30FC"
            + "\u30AC\u30AE\u30B0\u30B2\u30B4\u30B6\u30B8\u30BA\u30BC\u30BE"
            + "\u30C0\u30C2\u30C5\u30C7\u30C9\u30D0\u30D3\u30D6\u30D9\u30DC"
            + "\u30F4\u30D1\u30D4\u30D7\u30DA\u30DD";
        String halfString = new String("");
        int n = 0;

        if (fullString == null) {
            // nullの場合そのまま返す
            return null;
        }

        for (int i = 0; i < fullString.length(); i++) {
            char c = fullString.charAt(i);
            if (halfKana.indexOf(c) != -1 //
                    || '\uff9e' == c || '\uff9f' == c) {// 「ﾞ」「ﾟ」も無視
                halfString += c;
                continue;
            }
            n = fullKana.indexOf(c);
            if (n >= 0) {
                c = halfKana.charAt(n);
                halfString += c;
                if (n >= fullKana.indexOf('\u30D1')) {// 「パ」以降
                    halfString += '\uff9f';// 半角版「ﾟ」
                } else if (n >= fullKana.indexOf('\u30AC')) {// 「ガ」以降
                    halfString += '\uff9e';// 半角版「ﾞ」
                }
            } else {// リストに存在しなければそのまま
                // One character found in neither table abandons the whole conversion: if only the
                // third character is unknown, the first two come back unconverted too. An empty
                // input skips the loop and yields an empty string.
                return fullString;
            }

        }
        return halfString;
    }
}
