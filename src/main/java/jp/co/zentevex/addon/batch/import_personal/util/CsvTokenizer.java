/*
 * Splits one CSV line into fields, where a field opening with a double quote runs to the next
 * quote-comma pair, so commas inside it are kept. nextComma finds where each field ends, and every
 * other method steps through the line with it. nextToken and hasMoreTokens share currentPosition,
 * which moves past each comma, so tokens only fills the whole array it sizes from countToken when
 * called on a new tokenizer.
 */
package jp.co.zentevex.addon.batch.import_personal.util;

import java.util.NoSuchElementException;

import jp.co.zentevex.career.util.log.Log;

/**
 *クラス「Tokenizer」<br>
 *<br>
 * 特定文字で囲まれているCSVデータも読み出す
 */
public class CsvTokenizer {

    private String CsvLine;
    private int currentPosition;
    private int maxPosition;

    public CsvTokenizer(String Line) {
        CsvLine = Line;
        currentPosition = 0;
        maxPosition = Line.length();
    }

// ','があるindexを返す
    private int nextComma(int ind) {
        boolean inquote = false;
        int rtnInd = -1;

        // For `"a,b",c` a call at 0 sees the quote, finds the quote-comma at 4 and returns 5, the
        // comma; a call at 6 finds no comma and returns the length 7. A start at or past the end
        // returns itself.
        if (ind < maxPosition) {
            //'"'で始まる場合は '",' の位置まで参照
            if (CsvLine.indexOf('"', ind) == ind) {
                inquote = !inquote;
            }

            if (inquote) {
                rtnInd = CsvLine.indexOf("\",", ind + 1);
            } else {
                rtnInd = CsvLine.indexOf(',', ind);
            }
        } else {
            rtnInd = ind;
        }

        if (rtnInd == -1) {
            rtnInd = maxPosition;
            //見つからない場合は行末までとする
            if (inquote) {
                inquote = false;
            }

        }

        if (inquote) {
            rtnInd += 1;    //'"'分
        }

        return rtnInd;
    }

//クラスで作成したCSVのトークン数を返す
    public int countToken() {
        int i = 0;
        int ret = 1;
        // A line with no comma, even an empty one, counts 1; a trailing comma adds an empty last
        // field, so "a," counts 2.
        while ((i = nextComma(i)) < maxPosition) {
            ++i;
            ++ret;
        }
        return ret;
    }

    //次のトークンを返す
    public String nextToken() {
        if (currentPosition > maxPosition) {
            throw new NoSuchElementException(super.getClass().getName() +
                    "#nextToken()");
        }
        int st = currentPosition;
        currentPosition = nextComma(currentPosition);

        StringBuffer strb = new StringBuffer();

        if(st < currentPosition){
            //最初が'"'で次の最後が'"'の場合は取り除く
            //但し、それらが両方同じindexになる場合は除く（IndexOutOfBoundsException防止）
            if(CsvLine.charAt(st) == '"' && CsvLine.charAt(currentPosition - 1) == '"'&&
                st != currentPosition - 1){
                char ch;
                // Only the outer quotes are dropped; quotes inside are copied as they are.
                st += 1;

                while (st < currentPosition-1) {
                    ch = CsvLine.charAt(st++);
                    strb.append(ch);
                }
            } else {
                char ch;
                while (st < currentPosition) {
                    ch = CsvLine.charAt(st++);
                    strb.append(ch);
                }
            }
        }
        currentPosition +=1 ;
        return new String(strb);
    }

    //クラスで作成したCSVのすべてのトークンを配列に返す
    public String[] tokens() {
        Log.method("", "IN", "");
        int i = 0;
        String[] csvData = new String[countToken()];
        while (hasMoreTokens()) {
            csvData[i++] = nextToken();
        }
        Log.method("", "OUT", "");
        return csvData;
    }

    //次のトークンがあるか
    public boolean hasMoreTokens() {
        // A field end equal to the line length still yields one more, possibly empty, field.
        if (nextComma(currentPosition) <= maxPosition) {
            return true;
        } else {
            return false;
        }
    }

}
