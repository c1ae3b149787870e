/*
 * Reads a CSV file into a SoshikiCsvVOList in two passes. The first pass skips the first line,
 * turns each non-empty line into a SoshikiCsvVO through CsvTokenizer, numbers it and records its
 * soshiki code in a map under the key kaisou plus code. The second pass looks up each row's parent
 * key, jouiKaisou plus jouiCode, in that map, so a parent may appear after its child in the file.
 * A missing file or a file with no data rows is reported as a CsvReadFailedException carrying one
 * TorikomiLog entry; otherwise the result ends with a fixed root entry whose code is 0.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import jp.co.zentevex.addon.batch.soshikiupdate.exception.CsvReadFailedException;
import jp.co.zentevex.addon.batch.soshikiupdate.man.MessageManager;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.BatchResultVO;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.SoshikiCsvVO;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.SoshikiCsvVOList;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.TorikomiLog;
import jp.co.zentevex.career.util.log.Log;

public class SoshikiCsvVOListBuilder {
	/** エラーメッセージ ファイルエラー */
	private final static String FILE_ERROR_CODE = "HJE-1101";
	
	/**
	 * Start value for both counters: the first data row is numbered 1, and a record counter still
	 * at 1 after reading means no data rows were found.
	 */
	private final static int DEFAULT_COUNT = 1;
	/**
	 * 組織CSVを読み込み、組織データのリストを作成する
	 * 
	 * @param csvPath CSVの絶対パス
	 * @return 組織データのリスト(末尾にルート組織を含む)
	 * @throws Exception
	 * @throws IOException
	 * @throws CsvReadFailedException
	 */
	public SoshikiCsvVOList build(String csvPath)
	throws Exception, IOException, CsvReadFailedException
	{
		Log.method("", "IN", "");

		// ファイルの存在チェック
		checkFileExist(csvPath);

		// 変数・インスタンス作成
		SoshikiCsvVOList soshikiList = new SoshikiCsvVOList();
		SoshikiCsvVOList soshikiTempList = new SoshikiCsvVOList();
		HashMap sosikiCodeMap = new HashMap();
		// Pre-seeded so that a row whose parent key is "00" resolves to "0", the code given to the
		// root entry appended at the end.
		sosikiCodeMap.put("00","0");
		FileReader fr = new FileReader(csvPath);
		BufferedReader br = new BufferedReader(fr);
		
		int csvRecordCount = DEFAULT_COUNT;// CSV行数カウント
		int csvHeaderCount = DEFAULT_COUNT;
		SoshikiCsvVO soshikiCsvVO = null;
		String tmp_str = null;
		try {
			while ((tmp_str = br.readLine()) != null) {
				Log.debug("csvLine:" + tmp_str);
			
				//読み飛ばし用
				if(csvHeaderCount < 2){
					csvHeaderCount++;
					continue;
				}
			
				if(isTargetLine(tmp_str)){
					// 取込みに必要型に変換
					CsvTokenizer csvLine = new CsvTokenizer(tmp_str);
					int csvColumnCount = csvLine.countToken();
					Log.debug("csv_Column:" + csvColumnCount);
				
					//トークン分ループ
					String[] csv_String = new String[csvColumnCount];
					csv_String = csvLine.tokens();
				
					soshikiCsvVO = new SoshikiCsvVO(csv_String);
				
					// A later row with the same key overwrites the earlier one in the map.
					sosikiCodeMap.put(soshikiCsvVO.getKaisou()+soshikiCsvVO.getCode(), soshikiCsvVO.getSoshikiCode());
				
					soshikiCsvVO.setCsvRecordCount(csvRecordCount++);
					soshikiTempList.add(soshikiCsvVO);
				}//if
			}//while
		} finally {
			br.close();
		}
		
		//データがない場合
		if(csvRecordCount == DEFAULT_COUNT){
			BatchResultVO brl = new BatchResultVO();
			TorikomiLog tkl = new TorikomiLog();
			tkl.setMsgID(FILE_ERROR_CODE);
			tkl.setErrorMessage(MessageManager.getMessage(FILE_ERROR_CODE));
			tkl.setLineNo(0);
			brl.addTorikomiLog(tkl);
			CsvReadFailedException e = new CsvReadFailedException(brl);
			throw e;
		}
		
		for(int i = 0 ; i < soshikiTempList.size() ; ++i ){
			soshikiCsvVO = new SoshikiCsvVO();
			soshikiCsvVO = (SoshikiCsvVO)soshikiTempList.get(i);
			// A parent key that is not in the map leaves the parent code null; the object taken
			// from the temp list is updated in place.
			soshikiCsvVO.setJouiSoshikiCode((String)sosikiCodeMap.get(soshikiCsvVO.getJouiKaisou()+soshikiCsvVO.getJouiCode()));
			
			soshikiList.add(soshikiCsvVO);
		}
		
		soshikiCsvVO = new SoshikiCsvVO();
		soshikiCsvVO.setKaihaiKbn("0");
		soshikiCsvVO.setSoshikiCode("0");
		soshikiCsvVO.setSoshikiMei("ルート");
		soshikiCsvVO.setSoshikiRyaku("ルート");
		soshikiCsvVO.setKaisou("0");
		// The root entry is its own parent.
		soshikiCsvVO.setJouiSoshikiCode("0");
		soshikiCsvVO.setCode("");
		soshikiCsvVO.setJouiCode("");
		soshikiCsvVO.setSoshikiKana("");
		soshikiCsvVO.setSoshikiEiji("");
		
		soshikiList.add(soshikiCsvVO);

		Log.method("", "OUT", "");
		return soshikiList;
	}//build

	/**
	 * CSVファイルが存在するかをチェックする
	 * 
	 * @param csvPath CSVの絶対パス
	 * @throws IOException
	 * @throws CsvReadFailedException
	 */
	private void checkFileExist(String csvPath)
	throws IOException, CsvReadFailedException
	{
		Log.method("", "IN", "");

		// ファイルの存在を調べる
		File CsvFile = new File(csvPath);
		if (!CsvFile.exists()) {
			BatchResultVO brl = new BatchResultVO();
			TorikomiLog tkl = new TorikomiLog();

			// ログを作成
			tkl.setMsgID(FILE_ERROR_CODE);
			tkl.setErrorMessage(MessageManager.getMessage(FILE_ERROR_CODE));
			tkl.setLineNo(0);

			brl.addTorikomiLog(tkl);
			CsvReadFailedException e = new CsvReadFailedException(brl);
			throw e;
		} else {
			Log.method("", "OUT", "");
		}
	}//checkFileExist
	
	/**
	 * 取込対象の行かを判定する
	 * 
	 * @param csvLine CSVの1行
	 * @return 空行でなければ true
	 */
	private boolean isTargetLine(String csvLine){
		// 空白行の場合
		if (csvLine.length() == 0) {
			// 対象外
			return false;
		} else {
			return true;
		}
	}//isTargetLine
}
