/*
 * Validates one CSV row of organisation data before import: check copies the row's fields into a
 * SoshikiRecord, runs each field through CheckUtils-based tests and, when the organisation code is
 * well formed, a database existence test chosen by the processing category. Each failed test
 * appends a TorikomiLog (message code, text from MessageManager, CSV line number) to the
 * instance's BatchResultVO, and checking carries on, so one row can collect several errors. The
 * record and the result object are handed back together in a HashMap under the keys "record" and
 * "error".
 */
package jp.co.zentevex.addon.batch.soshikiupdate.checker;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;

import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.soshikiupdate.dao.SoshikiDAO;
import jp.co.zentevex.addon.batch.soshikiupdate.exception.BatchFailedException;
import jp.co.zentevex.addon.batch.soshikiupdate.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.soshikiupdate.man.MessageManager;
import jp.co.zentevex.addon.batch.soshikiupdate.record.SoshikiRecord;
import jp.co.zentevex.addon.batch.soshikiupdate.util.CheckUtils;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.BatchResultVO;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.SoshikiCsvVO;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.TorikomiLog;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.util.log.Log;

/**
 * 機能：CSV形式の組織データの整合性をチェックする。<br>
 *
 */
public final class SoshikiCsvRecordChecker {
	/**
	 * 処理区分定数。
	 */
	/** 0（登録処理を示す）。 */
	private static final String CREATE = "0";
	/** 1（更新処理を示す）。 */
	private static final String UPDATE = "1";
	/** 2（削除処理を示す）。 */
	private static final String DELETE = "2";

	/**
	 * チェック用定数定義。
	 */
	/** 組織コードの入力可能最大桁数（byte換算）(20)。 */
	private static final int SOSHIKI_CODE_MAXLENGTH = 20;
	/** 組織コードの入力可能最小桁数（byte換算）(1)。 */
	private static final int SOSHIKI_CODE_MINLENGTH = 1;

	/** 組織名の入力可能最大桁数（byte換算）（100）。 */
	private static final int SOSHIKI_MEI_MAXLENGTH = 100;
	/** 組織名の入力可能最小桁数（byte換算）（1）。 */
	private static final int SOSHIKI_MEI_MINLENGTH = 1;

	/** 組織略称の入力可能最大桁数（byte換算）（100）。 */
	private static final int SOSHIKI_RYAKU_MAXLENGTH = 100;
	/** 組織略称の入力可能最小桁数（byte換算）（1）。 */
	private static final int SOSHIKI_RYAKU_MINLENGTH = 1;

	/** 組織名カナの入力可能最大桁数（byte換算）（100）。 */
	private static final int SOSHIKI_KANA_MAXLENGTH = 100;
	/** 組織名カナの入力可能最小桁数（byte換算）（1）。 */
	private static final int SOSHIKI_KANA_MINLENGTH = 1;

	/** 組織名英字の入力可能最大桁数（byte換算）（100）。 */
	private static final int SOSHIKI_EIJI_MAXLENGTH = 100;
	/** 組織名英字の入力可能最小桁数（byte換算）（1）。 */
	private static final int SOSHIKI_EIJI_MINLENGTH = 1;

	/** 階層の入力可能最大桁数（byte換算）（1）。 */
	private static final int KAISOU_MAXLENGTH = 1;
	/** 階層の入力可能最小桁数（byte換算）（1）。 */
	private static final int KAISOU_MINLENGTH = 1;

	/**
	 * エラー用メッセージコード定数。
	 */
	/** 廃止区分のエラーHJE-1111。 */
	private static final String KAIHAI_KBN_ERROR_CODE = "HJE-1111";
	/** 組織コードのエラーHJE-1112。 */
	private static final String SOSHIKI_CODE_ERROR_CODE = "HJE-1112";
	/** 組織コードのエラーHJE-1113。 */
	private static final String SOSHIKI_CODE1_ERROR_CODE = "HJE-1113";
	/** 組織コードのエラーHJE-1114。 */
	private static final String SOSHIKI_CODE2_ERROR_CODE = "HJE-1114";
	/** 組織名のエラーHJE-1115。 */
	private static final String SOSHIKI_MEI_ERROR_CODE = "HJE-1115";
	/** 組織略称のエラーHJE-1116。 */
	private static final String BUSYO_RYAKU_ERROR_CODE = "HJE-1116";
	/** 組織名カナのエラーHJE-1117。 */
	private static final String SOSHIKI_KANA_ERROR_CODE = "HJE-1117";
	/** 組織名英字のエラーHJE-1118。 */
	private static final String SOSHIKI_EIJI_ERROR_CODE = "HJE-1118";
	/** 階層のエラーHJE-1133。 */
	private static final String KAISOU_ERROR_CODE = "HJE-1133";
	/** 上位組織コードのエラーHJE-1134。 */
	private static final String JOUISOSHIKI_CODE_ERROR_CODE = "HJE-1134";

	/**
	 * データバッチ実行結果。
	 */
	private BatchResultVO brl = new BatchResultVO();

	/**
	 * 組織レコードと処理結果。
	 */
	private HashMap hm = new HashMap();

	/**
	 * ＣＳＶファイルの行数。
	 */
	int csvRecordCount = 0;

	/**
	 * メインメソッド。SoshikiCsvVOオブジェクトを引数として渡せば妥当性チェックを行う。
	 *
	 */
	public HashMap check(SoshikiCsvVO soshikiCsvVO) throws NamingException,
			WrongArgumentException, SQLException, FileNotFoundException,
			IOException, BatchFailedException {
		Log.method("", "IN", "");

		// A fresh DAO is built on each call from the locator's data source; NamingException or
		// SQLException from this lookup or from isExist propagates to the caller, and the map is
		// then not filled for this row.
		PCY_ServiceLocator locator = PCY_ServiceLocator.getInstance();
		SoshikiDAO soshikiDAO = new SoshikiDAO(locator.getDataSource());
		// レコード1行分を格納するためのレコードオブジェクト。
		SoshikiRecord soshikiRecord = new SoshikiRecord();
		// 組織コードがエラーでないかのチェック結果。
		boolean isSosikiCodeValid = false;

		// CSVレコード数を設定。
		csvRecordCount = soshikiCsvVO.getCsvRecordCount();

		// 以下、各レコードの妥当性を個々にチェックする。エラーがあっても先に進むが
		// その都度ログは記録させる。

		// 廃止区分のチェック。
		checkKaihaiKbn(soshikiCsvVO.getKaihaiKbn());

		// RecordにSoshikiCsvVOから値をセットしていく。
		soshikiRecord.setSosiki_code(soshikiCsvVO.getSoshikiCode());
		// All CSV values are copied before any check runs, so the returned record holds the raw
		// values even when they failed validation; the caller must inspect "error" before using
		// it.
		soshikiRecord.setSosiki_mei(soshikiCsvVO.getSoshikiMei());
		soshikiRecord.setBusyo_ryakusyo_mei(soshikiCsvVO.getSoshikiRyaku());
		soshikiRecord.setJoui_sosiki_code(soshikiCsvVO.getJouiSoshikiCode());
		soshikiRecord.setKaisou(soshikiCsvVO.getKaisou());
		// The lower-organisation flag is fixed to "1" for every row, whatever the CSV contains.
		soshikiRecord.setKai_sosiki_umu("1");
		soshikiRecord.setSosiki_mei_kana(soshikiCsvVO.getSoshikiKana());
		soshikiRecord.setSosiki_mei_eiji(soshikiCsvVO.getSoshikiEiji());

		// 組織コードのチェックをして、問題がある場合は存在チェックを走らせない。

		isSosikiCodeValid = checkSoshikiCode(soshikiRecord.getSosiki_code(),
				SOSHIKI_CODE_MINLENGTH, SOSHIKI_CODE_MAXLENGTH);

		// 上位組織コードのチェック。
		checkJouiSoshikiCode(soshikiRecord.getJoui_sosiki_code(),
				SOSHIKI_CODE_MINLENGTH, SOSHIKI_CODE_MAXLENGTH);

		// Read again from the VO rather than the record because the record has no category field;
		// checkKaihaiKbn has already logged HJE-1111 for a bad value, and such a value matches
		// none of the branches below, so no existence lookup runs.
		String kaihaiKbn = soshikiCsvVO.getKaihaiKbn();

		// 廃止区分により、DB上に同じ組織コードが存在するかしないかのチェックをする。

		// 組織コードが正常な場合、
		if (isSosikiCodeValid) {
			// 登録処理の場合のチェック。
			if (CREATE.equals(kaihaiKbn)) {
				// 組織コードが同一のレコードが既に存在しないか。
				if (soshikiDAO.isExist(soshikiRecord.getSosiki_code())) {
					// Category "0" means the code must be new: for example code "A01" already in
					// the database gives HJE-1113.
					TorikomiLog tkl = new TorikomiLog();
					tkl.setMsgID(SOSHIKI_CODE1_ERROR_CODE);
					tkl.setErrorMessage(MessageManager
							.getMessage(SOSHIKI_CODE1_ERROR_CODE));
					tkl.setLineNo(csvRecordCount);
					this.brl.addTorikomiLog(tkl);
				}
			}
			// 更新処理または削除処理の場合のチェック。
			else if (DELETE.equals(kaihaiKbn) || UPDATE.equals(kaihaiKbn)) {
				// 組織コードが同一のレコードが存在するか。
				if (!soshikiDAO.isExist(soshikiRecord.getSosiki_code())) {
					// Categories "1" and "2" need the code to exist: for example "A01" absent from
					// the database gives HJE-1114.
					TorikomiLog tkl = new TorikomiLog();
					tkl.setMsgID(SOSHIKI_CODE2_ERROR_CODE);
					tkl.setErrorMessage(MessageManager
							.getMessage(SOSHIKI_CODE2_ERROR_CODE));
					tkl.setLineNo(csvRecordCount);
					this.brl.addTorikomiLog(tkl);
				}
			}
		}

		// 上記以外のチェック。

		// 組織名。
		checkSoshikiMei(soshikiRecord.getSosiki_mei(), SOSHIKI_MEI_MINLENGTH,
				SOSHIKI_MEI_MAXLENGTH);

		// 組織略称。
		checkSoshikiRyaku(soshikiRecord.getBusyo_ryakusyo_mei(),
				SOSHIKI_RYAKU_MINLENGTH, SOSHIKI_RYAKU_MAXLENGTH);

		// 階層
		checkKaisou(soshikiRecord.getKaisou(), KAISOU_MINLENGTH,
				KAISOU_MAXLENGTH);

		// 組織名カナのチェック。
		checkSoshikiKana(soshikiRecord.getSosiki_mei_kana(),
				SOSHIKI_KANA_MINLENGTH, SOSHIKI_KANA_MAXLENGTH);

		// 組織名英字のチェック。
		checkSoshikiEiji(soshikiRecord.getSosiki_mei_eiji(),
				SOSHIKI_EIJI_MINLENGTH, SOSHIKI_EIJI_MAXLENGTH);

		// HashMapにSoshikiRecordオブジェクトとBatchResultVOオブジェクトを格納。
		hm.put("record", soshikiRecord);
		// brl and hm are instance fields, so calling check again on the same instance reuses them:
		// logs from earlier rows stay in brl and the same map object is returned with its two keys
		// overwritten.
		hm.put("error", this.brl);

		Log.method("", "OUT", "");
		// Errors appear in brl in the order the checks ran: category, code, parent code,
		// existence, name, abbreviation, level, kana, English name.
		return hm;
	}

	/**
	 * 廃止区分をチェックして、未入力または0、1、2以外の値の場合はエラーログを記録する。
	 * createが0、updateが1、deleteが2に相当。
	 *
	 */
	private void checkKaihaiKbn(String kaihaiKbn)
			throws FileNotFoundException, IOException, BatchFailedException {
		Log.method("", "IN", "");

		// A missing value and an unknown value such as "3" or " 0" both give the same code
		// HJE-1111, so the log does not tell them apart.
		if ((kaihaiKbn == null) || kaihaiKbn.equals("")) {
			TorikomiLog tkl = new TorikomiLog();
			tkl.setMsgID(KAIHAI_KBN_ERROR_CODE);
			tkl.setErrorMessage(MessageManager
					.getMessage(KAIHAI_KBN_ERROR_CODE));
			tkl.setLineNo(csvRecordCount);
			this.brl.addTorikomiLog(tkl);
		} else if (!kaihaiKbn.equals(CREATE) && !kaihaiKbn.equals(UPDATE)
				&& !kaihaiKbn.equals(DELETE)) {
			TorikomiLog tkl = new TorikomiLog();
			tkl.setMsgID(KAIHAI_KBN_ERROR_CODE);
			tkl.setErrorMessage(MessageManager
					.getMessage(KAIHAI_KBN_ERROR_CODE));
			tkl.setLineNo(csvRecordCount);
			this.brl.addTorikomiLog(tkl);
		}

		Log.method("", "OUT", "");
	}

	/**
	 * 登録の際に使用する組織コードのチェック。
	 *
	 */
	private boolean checkSoshikiCode(String soshikiCode, int minLength,
			int maxLength) throws FileNotFoundException, IOException,
			BatchFailedException {
		// The four tests are joined by short-circuit OR, so the first failing test logs once and
		// the rest are not evaluated; the boolean result is what lets check skip the database
		// lookup for a malformed code.
		Log.method("", "IN", "");

		// 組織コードの値が、入力されていないか、
		if (!CheckUtils.isNotNull(soshikiCode)
				// 半角英数字以外か、
				|| !CheckUtils.isAlphabetOrNumeric(soshikiCode)
				// 最大桁数を超えているか、
				|| !CheckUtils.isByteSizeUnder(soshikiCode, maxLength)
				// 最小桁数を切っているか
				|| !CheckUtils.isByteSizeOver(soshikiCode, minLength)) {

			TorikomiLog tkl = new TorikomiLog();
			tkl.setMsgID(SOSHIKI_CODE_ERROR_CODE);
			tkl.setErrorMessage(MessageManager
					.getMessage(SOSHIKI_CODE_ERROR_CODE));
			tkl.setLineNo(csvRecordCount);
			this.brl.addTorikomiLog(tkl);

			// Returning here skips the closing OUT trace, so a failing code leaves an IN without a
			// matching OUT in the method log.
			return false;
		}

		Log.method("", "OUT", "");
		return true;
	}

	/**
	 * 階層のチェック。
	 *
	 */
	private void checkKaisou(String kaisou, int minLength, int maxLength)
			throws FileNotFoundException, IOException, BatchFailedException {
		// Called with both limits set to 1, so only a numeric value exactly one byte long, as
		// CheckUtils measures it, passes.
		Log.method("", "IN", "");

		// 階層の値が、入力されていないか、
		if (!CheckUtils.isNotNull(kaisou)
				// 半角数字以外か、
				|| !CheckUtils.isNumeric(kaisou)
				// 最大桁数を超えているか、
				|| !CheckUtils.isByteSizeUnder(kaisou, maxLength)
				// 最小桁数を切っているか
				|| !CheckUtils.isByteSizeOver(kaisou, minLength)) {

			TorikomiLog tkl = new TorikomiLog();
			tkl.setMsgID(KAISOU_ERROR_CODE);
			tkl.setErrorMessage(MessageManager.getMessage(KAISOU_ERROR_CODE));
			tkl.setLineNo(csvRecordCount);
			// The line number is csvRecordCount set at the start of check, so every log from one
			// call carries the same line.
			this.brl.addTorikomiLog(tkl);
		}

		Log.method("", "OUT", "");
	}

	/**
	 * 登録の際に使用する上位組織コードのチェック。
	 *
	 */
	private void checkJouiSoshikiCode(String jouiSoshikiCode, int minLength,
			int maxLength) throws FileNotFoundException, IOException,
			BatchFailedException {
		// The parent code goes through the same four tests as the organisation code, but failing
		// here only logs HJE-1134; it does not block the existence lookup, and no lookup is made
		// for the parent code itself.
		Log.method("", "IN", "");

		// 上位組織コードの値が、入力されていないか、
		if (!CheckUtils.isNotNull(jouiSoshikiCode)
				// 半角英数字以外か、
				|| !CheckUtils.isAlphabetOrNumeric(jouiSoshikiCode)
				// 最大桁数を超えているか、
				|| !CheckUtils.isByteSizeUnder(jouiSoshikiCode, maxLength)
				// 最小桁数を切っているか
				|| !CheckUtils.isByteSizeOver(jouiSoshikiCode, minLength)) {

			TorikomiLog tkl = new TorikomiLog();
			tkl.setMsgID(JOUISOSHIKI_CODE_ERROR_CODE);
			tkl.setErrorMessage(MessageManager
					.getMessage(JOUISOSHIKI_CODE_ERROR_CODE));
			tkl.setLineNo(csvRecordCount);
			this.brl.addTorikomiLog(tkl);
		}

		Log.method("", "OUT", "");
	}

	/**
	 * 組織名のチェック。
	 *
	 */
	private void checkSoshikiMei(String soshikiMei, int minLength, int maxLength)
			throws FileNotFoundException, IOException, BatchFailedException {
		// Unlike the code checks, the content test here is the NG-word test rather than a
		// character-class test, so any characters are accepted as long as the name has no NG word
		// and fits between 1 and 100 bytes.
		Log.method("", "IN", "");

		// 組織名が入力されていないか、
		if (!CheckUtils.isNotNull(soshikiMei)
				// NGワードを含んでいるか、
				|| !CheckUtils.isNotIncludeNGWord(soshikiMei)
				// 最大桁数を超えているか、
				|| !CheckUtils.isByteSizeUnder(soshikiMei, maxLength)
				// 最小桁数を切っているか。
				|| !CheckUtils.isByteSizeOver(soshikiMei, minLength)) {
			TorikomiLog tkl = new TorikomiLog();
			tkl.setMsgID(SOSHIKI_MEI_ERROR_CODE);
			tkl.setErrorMessage(MessageManager
					.getMessage(SOSHIKI_MEI_ERROR_CODE));
			tkl.setLineNo(csvRecordCount);
			this.brl.addTorikomiLog(tkl);
		}

		Log.method("", "OUT", "");
	}

	/**
	 * 組織略称のチェック。
	 *
	 */
	private void checkSoshikiRyaku(String soshikiRyaku, int minLength,
			int maxLength) throws FileNotFoundException, IOException,
			BatchFailedException {
		// Same rules as the organisation name with its own limits and message code HJE-1116.
		Log.method("", "IN", "");

		// 組織略称が入力されていないか、
		if (!CheckUtils.isNotNull(soshikiRyaku)
				// NGワードを含んでいるか、
				|| !CheckUtils.isNotIncludeNGWord(soshikiRyaku)
				// 最大桁数を超えているか、
				|| !CheckUtils.isByteSizeUnder(soshikiRyaku, maxLength)
				// 最小桁数を切っているか。
				|| !CheckUtils.isByteSizeOver(soshikiRyaku, minLength)) {
			TorikomiLog tkl = new TorikomiLog();
			tkl.setMsgID(BUSYO_RYAKU_ERROR_CODE);
			tkl.setErrorMessage(MessageManager
					.getMessage(BUSYO_RYAKU_ERROR_CODE));
			tkl.setLineNo(csvRecordCount);
			this.brl.addTorikomiLog(tkl);
		}

		Log.method("", "OUT", "");
	}

	/**
	 * 組織名カナのチェック。
	 *
	 */
	private void checkSoshikiKana(String soshikiKana, int minLength,
			int maxLength) throws FileNotFoundException, IOException,
			BatchFailedException {
		Log.method("", "IN", "");

		// Only the NG-word and maximum-size tests are applied, so this method does not report a
		// kana name for being empty or below the minimum length.
		if (
		// NGワードを含んでいるか、
		!CheckUtils.isNotIncludeNGWord(soshikiKana)
		// 最大桁数を超えているか。
				|| !CheckUtils.isByteSizeUnder(soshikiKana, maxLength)) {
			TorikomiLog tkl = new TorikomiLog();
			tkl.setMsgID(SOSHIKI_KANA_ERROR_CODE);
			tkl.setErrorMessage(MessageManager
					.getMessage(SOSHIKI_KANA_ERROR_CODE));
			tkl.setLineNo(csvRecordCount);
			this.brl.addTorikomiLog(tkl);
		}

		Log.method("", "OUT", "");
	}

	/**
	 * 組織名英字のチェック。
	 *
	 */
	private void checkSoshikiEiji(String soshikiEiji, int minLength,
			int maxLength) throws FileNotFoundException, IOException,
			BatchFailedException {
		Log.method("", "IN", "");

		// As with kana, only the NG-word and maximum-size tests run, so an English name is not
		// reported here for lacking content; oversize or NG-word values give HJE-1118.
		if (
		// NGワードを含んでいるか、
		!CheckUtils.isNotIncludeNGWord(soshikiEiji)
		// 最大桁数を超えているか。
				|| !CheckUtils.isByteSizeUnder(soshikiEiji, maxLength)) {
			TorikomiLog tkl = new TorikomiLog();
			tkl.setMsgID(SOSHIKI_EIJI_ERROR_CODE);
			tkl.setErrorMessage(MessageManager
					.getMessage(SOSHIKI_EIJI_ERROR_CODE));
			tkl.setLineNo(csvRecordCount);
			this.brl.addTorikomiLog(tkl);
		}

		// Last check of the row; check stores the record and result in the map after this returns.
		Log.method("", "OUT", "");
	}
}
