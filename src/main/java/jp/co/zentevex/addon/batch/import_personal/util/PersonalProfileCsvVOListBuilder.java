/*
 * Reads a CSV file into PersonalProfileCsvVO records collected in a PersonalProfileCsvVOList,
 * skipping the first two physical lines. build checks that the file exists, splits each later
 * non-empty line with CsvTokenizer and numbers the records from 1 in read order. A missing file
 * and a file with no records after the skipped lines both raise a CsvReadFailedException with one
 * TorikomiLog entry holding the HJE-2001 message and line number 0.
 */
package jp.co.zentevex.addon.batch.import_personal.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import jp.co.zentevex.addon.batch.import_personal.exception.BatchFailedException;
import jp.co.zentevex.addon.batch.import_personal.exception.CsvReadFailedException;
import jp.co.zentevex.addon.batch.import_personal.man.MessageManager;
import jp.co.zentevex.addon.batch.import_personal.vo.BatchResultVO;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalProfileCsvVO;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalProfileCsvVOList;
import jp.co.zentevex.addon.batch.import_personal.vo.TorikomiLog;
import jp.co.zentevex.career.util.log.Log;

/**
 * 個人プロフィール情報データCSVファイルから取込対象データを読み込むクラス。<br>
 */
public class PersonalProfileCsvVOListBuilder {	
	private static final String FILE_ERROR_CODE = "HJE-2001";
	private static final int DEFAULT_COUNT = 1;
	
	public PersonalProfileCsvVOList build(String csvPath) throws BatchFailedException, IOException, CsvReadFailedException {
		Log.method("", "IN", "");
		
		checkFileExist(csvPath);
		PersonalProfileCsvVOList csvVOList = new PersonalProfileCsvVOList();
		// FileReader uses the platform default charset; closing the BufferedReader in the finally
		// block closes it as well.
		FileReader fr = new FileReader(csvPath);
		BufferedReader br = new BufferedReader(fr);
		String tmp_str; 
		// Numbering starts at the first accepted line after the skipped ones, so it differs from
		// the physical line number: the third line, if not blank, is record 1.
		int csvRecordCount = DEFAULT_COUNT;
		int csvHeaderCount = 1;
		
		try {
			while((tmp_str = br.readLine()) != null) {
					Log.debug("csvLine:" + tmp_str);      
					// 先頭2行はヘッダとして読み飛ばす
					if(csvHeaderCount < 3) {
						csvHeaderCount++;
						continue;
					}
					if(isTargetLine(tmp_str)) {
					CsvTokenizer csvLine = new CsvTokenizer(tmp_str);
					int csvColumnCount = csvLine.countToken();
					Log.debug("csv_Column:" + csvColumnCount);
					String[] csv_String = new String[csvColumnCount];
					// tokens() returns its own array, replacing the one allocated above.
					csv_String = csvLine.tokens();

					PersonalProfileCsvVO personalProfileCsvVO = new PersonalProfileCsvVO(csv_String);
					personalProfileCsvVO.setCsvRecordCount(csvRecordCount++);
					csvVOList.add(personalProfileCsvVO);
					}
			}
		} finally {
			br.close();
		}
		// A file holding only its first two lines, or those followed by blank lines, ends here
		// with the same code as a missing file.
		if (csvRecordCount == 1) {
					BatchResultVO brl = new BatchResultVO();
					TorikomiLog tkl = new TorikomiLog();
					tkl.setMsgID(FILE_ERROR_CODE);
					tkl.setErrorMessage(MessageManager.getMessage(FILE_ERROR_CODE));
					tkl.setLineNo(0);
					brl.addTorikomiLog(tkl);
					CsvReadFailedException e = new CsvReadFailedException(brl);
					throw e;
		}        
		Log.method("", "OUT", "");
		
		return csvVOList;		
	}

	/*
	 * CSVファイル存在チェック
	 * 
	 * @param csvPath CSVファイルパス
	 * @throws CsvReadFailedException ファイルが存在しない場合
	 */
    private void checkFileExist(String csvPath) throws IOException, CsvReadFailedException {
        Log.method("", "IN", "");

        File CsvFile = new File(csvPath);

        if (!CsvFile.exists()) {
        	
        		BatchResultVO brl = new BatchResultVO();
			TorikomiLog tkl = new TorikomiLog();
			tkl.setMsgID(FILE_ERROR_CODE);
			tkl.setErrorMessage(MessageManager.getMessage(FILE_ERROR_CODE));
			tkl.setLineNo(0);
			brl.addTorikomiLog(tkl);
			CsvReadFailedException e = new CsvReadFailedException(brl);
			throw e;
        }

        Log.method("", "OUT", "");
    }

    private boolean isTargetLine(String csvLine) {
		
		// Only zero-length lines are skipped; whitespace-only lines become records.
		if (csvLine.length() == 0) {
			return false;
		}
		
		return true;
    }

}
