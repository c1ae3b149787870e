/*
 * Splits one CSV line into fields; a field that starts with a double quote runs to the next
 * quote-comma pair and loses its outer quotes. nextComma finds where the field at a given index
 * ends, and nextToken moves the shared currentPosition past that comma. tokens sizes its array
 * with countToken, which always scans from index 0, so call it before any nextToken.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.util;

import java.util.NoSuchElementException;

import jp.co.zentevex.career.util.log.Log;

/**
 * CSVの1行をトークンに分割するクラス
 */
public class CsvTokenizer {

	/** CSVデータ */
	private String CsvLine;

	/** 現在位置 */
	private int currentPosition;

	/** 最大位置 */
	private int maxPosition;

	/**
	 * コンストラクタ
	 *
	 * @param Line CSV文字
	 */
	public CsvTokenizer(String Line){
		this.CsvLine = Line;
		this.currentPosition = 0;
		this.maxPosition = Line.length();
	}

	/**
	 * 次の","位置を返す.
	 *
	 * @param ind 現在位置
	 * @return 次の","位置
	 */
	private int nextComma(int ind){
		boolean inquote = false;
		int rtnInd =  -1;

		if (ind < this.maxPosition){
			if (this.CsvLine.indexOf("\"",ind) == ind){
				inquote = !inquote;
			}
			if (inquote){
				// Searching from ind+1 passes the opening quote; for "a,b",c this finds the
				// closing quote at 4, which is moved to the comma at 5 below.
				rtnInd = this.CsvLine.indexOf("\",",ind+1);
			}
			else{
				rtnInd = this.CsvLine.indexOf(",",ind);
			}
		}
		else{
			rtnInd = ind;
		}

		if (rtnInd == -1){
			rtnInd = this.maxPosition;
			// Cleared so a quoted field with no closing quote-comma pair ends at maxPosition, not
			// one past it.
			if (inquote){
				inquote = !inquote;
			}
		}
		if (inquote){
			rtnInd++;
		}
		return rtnInd;
	}

	/**
	 * トークンの数を返す
	 *
	 * @return トークン数
	 */
	public int countToken(){
		int i = 0;
		int ret = 1;

		while ((i = this.nextComma(i))<this.maxPosition){
			i++;
			ret++;
		}
		return ret;
	}

	/**
	 * 次のトークンを返す.
	 * @return 次のトークン
	 */
	public String nextToken(){
		if (this.currentPosition > this.maxPosition){
			throw new NoSuchElementException(getClass().getName() + "#nextToken()");
		}
		int st = this.currentPosition;
		this.currentPosition = this.nextComma(this.currentPosition);
		StringBuffer strb = new StringBuffer();
		char ch;

		if (st < this.currentPosition){
			// Quotes are stripped only when the field starts and ends with one and is longer than
			// a single quote character.
			if (this.CsvLine.charAt(st) == '"'  && this.CsvLine.charAt(this.currentPosition - 1) == '"' && st != this.currentPosition - 1){
				st++;
				while (st < this.currentPosition-1){
					ch = this.CsvLine.charAt(st++);
					strb.append(ch);
				}
			}
			else{
				while (st < this.currentPosition){
					ch = this.CsvLine.charAt(st++);
					strb.append(ch);
				}
			}
		}
		// Steps over the comma; after the last field currentPosition passes maxPosition, which
		// makes hasMoreTokens return false.
		this.currentPosition++;
		return new String(strb);

	}

	/**
	 * 全てのトークンを返す.
	 *
	 * @return 全てのトークン
	 */
	public String[] tokens(){
		Log.method("", "IN", "");
		int i = 0;
		String[] csvData = new String[this.countToken()];

		while (this.hasMoreTokens()){
			csvData[i++]=this.nextToken();
		}
		Log.method("", "OUT", "");
		return csvData;
	}

	/**
	 * 次のトークンがあれば true を返す.
	 *
	 * @return 次のトークンがある場合は true、ない場合は false
	 */
	public boolean hasMoreTokens(){

		if (this.nextComma(this.currentPosition) <= this.maxPosition){
			return true;
		}

		return false;
	}

}
