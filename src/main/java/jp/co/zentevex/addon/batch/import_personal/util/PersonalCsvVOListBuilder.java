/*
 * Reads a CSV file line by line and turns each non-empty line into a PersonalCsvVO collected in a
 * PersonalCsvVOList. build first confirms the file exists, then splits each line with CsvTokenizer
 * and numbers the records in read order from 1. A missing file and a file without data lines both
 * end in a CsvReadFailedException carrying one TorikomiLog entry with the HJE-2001 message and
 * line number 0.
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
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalCsvVO;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalCsvVOList;
import jp.co.zentevex.addon.batch.import_personal.vo.TorikomiLog;
import jp.co.zentevex.career.util.log.Log;

/**
 * 個人情報データCSVファイルから取込対象データを読み込むクラス。<br>
 */
public class PersonalCsvVOListBuilder {	
	private static final String FILE_ERROR_CODE = "HJE-2001";
	private static final int DEFAULT_COUNT = 1;
	
	public PersonalCsvVOList build(String csvPath) throws BatchFailedException, IOException, CsvReadFailedException {
		Log.method("", "IN", "");
		
		checkFileExist(csvPath);
		PersonalCsvVOList csvVOList = new PersonalCsvVOList();
		// FileReader decodes with the platform default charset; closing the BufferedReader in the
		// finally block also closes this reader.
		FileReader fr = new FileReader(csvPath);
		BufferedReader br = new BufferedReader(fr);
		String tmp_str; 
		// Counts only accepted lines, so blank lines shift the numbering: with a blank second
		// line, the third physical line gets record number 2.
		int csvRecordCount = DEFAULT_COUNT;

		try {
			while((tmp_str = br.readLine()) != null) {
					Log.debug("csvLine:" + tmp_str);      
					if(isTargetLine(tmp_str)) {
					CsvTokenizer csvLine = new CsvTokenizer(tmp_str);
					int csvColumnCount = csvLine.countToken();
					Log.debug("csv_Column:" + csvColumnCount);
					String[] csv_String = new String[csvColumnCount];
					// tokens() supplies its own array of the same size, replacing the one
					// allocated above.
					csv_String = csvLine.tokens();

					Log.debug("csv_String(kaihaiFlg):" + csv_String[0]);  

					PersonalCsvVO personalCsvVO = new PersonalCsvVO(csv_String);
					personalCsvVO.setCsvRecordCount(csvRecordCount++);
					csvVOList.add(personalCsvVO);
					}
			}
		} finally {
			br.close();
		}
		// Still 1 means no line was accepted, as with an empty file or one holding only blank
		// lines.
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
		
		// Only zero-length lines are skipped; a line of spaces is still parsed as a record.
		if (csvLine.length() == 0) {
			return false;
		}
		
		return true;
    }

}
