/*
 * Validates personal-information or personal-profile CSV rows and writes the good ones into
 * T01_PERSONAL_TBL as an update-or-insert. Each execute checks every row against master DAOs
 * gathered in Masters, using checkName and the shared check helpers. Rows with errors add one log
 * per failed message ID under their line number and are skipped. Other rows go to writePersonal,
 * which runs an UPDATE and then an INSERT when no row matched. The personal-information path also
 * keeps the stored rows and each employee's main organisation, then rebuilds the
 * belonging-manager, manager and approver tables from them. On the four checked exception types,
 * the transaction is marked rollback-only through the session context and the exception is
 * rethrown.
 */
package jp.co.zentevex.addon.batch.import_personal.ejb;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.zentevex.addon.batch.import_personal.dao.BelongingManagerWorkDao;
import jp.co.zentevex.addon.batch.import_personal.dao.KokaiTeigiDao;
import jp.co.zentevex.addon.batch.import_personal.dao.LevelDao;
import jp.co.zentevex.addon.batch.import_personal.dao.ManagerImportWorkDao;
import jp.co.zentevex.addon.batch.import_personal.dao.SenmobunyaDao;
import jp.co.zentevex.addon.batch.import_personal.dao.SoshikiDAO;
import jp.co.zentevex.addon.batch.import_personal.dao.SyokuiDao;
import jp.co.zentevex.addon.batch.import_personal.dao.SyokusyuDao;
import jp.co.zentevex.addon.batch.import_personal.dao.SyoninsyaDao;
import jp.co.zentevex.addon.batch.import_personal.dao.YakusyokuDao;
import jp.co.zentevex.addon.batch.import_personal.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.import_personal.man.MessageManager;
import jp.co.zentevex.addon.batch.import_personal.record.BelongingManagerWorkRecord;
import jp.co.zentevex.addon.batch.import_personal.record.ManagerImportWorkRecord;
import jp.co.zentevex.addon.batch.import_personal.record.SoshikiRecord;
import jp.co.zentevex.addon.batch.import_personal.record.SyoninsyaRecord;
import jp.co.zentevex.addon.batch.import_personal.util.CheckUtils;
import jp.co.zentevex.addon.batch.import_personal.util.CommonUtils;
import jp.co.zentevex.addon.batch.import_personal.vo.BatchResultVO;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalCsvVO;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalCsvVOList;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalProfileCsvVO;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalProfileCsvVOList;
import jp.co.zentevex.addon.batch.import_personal.vo.TorikomiLog;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.util.log.Log;

/**
 * <p>
 * ImportPersonalEJBのＥＪＢのBeanです。個人情報CSV・個人プロフィールCSVを人事テーブルに取り込みます。
 * </p>
 * 各行を検査し、エラーのない行だけを T01_PERSONAL_TBL に書き込みます（氏名番号と本務フラグ、
 * 兼務は組織コードも一致する行を更新し、なければ登録）。エラーは行番号順の取込ログで返します。
 * 個人情報CSVの取込では、続けて承認者テーブルを作り直します（rebuildSyoninsya）。
 */
public class ImportPersonalEJBBean implements SessionBean {

	/**
	 * Set by the container through setSessionContext and used only by rollback to mark the
	 * transaction rollback-only.
	 */
	private SessionContext context = null;

	/** 登録者・更新者 */
	private static final String BATCH_USER = "BATCH";

	/** 個人情報CSVの項目に対応する人事テーブルの列（PersonalCsvColumnの順） */
	private static final String[] PERSONAL_COLUMNS = {"SIMEI_NO", "PASSWORD", "HONMU_FLG", "KANJI_SIMEI",
		"KANA_SIMEI", "EIJI_SIMEI", "SEIBETU", "SEINENGAPPI", "NYUSYA_NENGETU", "GENSYOKU_TAISYOKU_FLG",
		"TAISYOKU_NENGAPPI", "KENGEN_CODE", "YAKUSYOKU_CODE", "SYOKUI_CODE", "SOSIKI_CODE", "NAISEN", "GAISEN",
		"FAX_NO", "MAIL", "JIKO_PR", "YOBI1", "YOBI2", "YOBI3", "YOBI4", "YOBI5", "SYOKU_CODE1", "SENMON_CODE1",
		"LEVEL_CODE1", "SOUGOU_T_DO1", "SYOKU_CODE2", "SENMON_CODE2", "LEVEL_CODE2", "SOUGOU_T_DO2", "SYOKU_CODE3",
		"SENMON_CODE3", "LEVEL_CODE3", "SOUGOU_T_DO3", "SKILL_MAINTE_FLG", "KANREN_GYOMU_TOUROKU_FLG",
		"PERSONAL_MAINTE_FLG", "SIKAKU_MAINTE_FLG", "KENPO_MAINTE_FLG", "LOGIN_OSIRASE_MAINTE_FLG",
		"TOKEI_BUNSEKI_KENGEN", "TAISYOKUSYA_KENSAKU_KENGEN_FLG", "HIKOUKAI_KENSAKU_KENGEN_FLG"};

	/** 個人プロフィールCSVで書き込む人事テーブルの列 */
	private static final String[] PROFILE_COLUMNS = {"SIMEI_NO", "KANJI_SIMEI", "KANA_SIMEI", "SEIBETU",
		"NYUSYA_NENGETU", "TAISYOKU_NENGAPPI", "HONMU_FLG", "SOSIKI_CODE", "SEINENGAPPI", "YAKUSYOKU_CODE",
		"YAKUSYOKU_KENMU_CODE", "MAIL", "KINMUCHI"};

	/**
	 * 個人情報CSVを取り込み、承認者テーブルを作り直します。
	 *
	 * @param csvdata 個人情報CSVのリスト
	 * @return 取込ログ（行番号順）
	 */
	public BatchResultVO execute(PersonalCsvVOList csvdata)
			throws NamingException, WrongArgumentException, SQLException, IOException {
		Log.method("", "IN", "");
		try {
			// Each writePersonal call takes its own connection from this data source, one per
			// stored row.
			DataSource ds = PCY_ServiceLocator.getInstance().getDataSource();
			// Built once per execute and reused for every row's master lookups.
			Masters masters = new Masters(ds);
			BatchResultVO result = new BatchResultVO();
			// 取り込んだ本務の行（氏名番号→組織コード）と、権限コード付きの全行
			Map honmuSosiki = new LinkedHashMap();
			// Holds every written row, secondary-post rows included, because step 1 of
			// rebuildSyoninsya reads the authority code from all of them.
			ArrayList stored = new ArrayList();

			// 同じ社員の行は兼務、本務の順に処理する
			csvdata.sortByHonmuFlg();
			for (Iterator ite = csvdata.iterator(); ite.hasNext();) {
				PersonalCsvVO vo = (PersonalCsvVO) ite.next();
				// The kana name is converted to half-width first, and the converted value is both
				// validated and stored.
				String kana = CommonUtils.convertHalfSizeKana(vo.getKana_simei());
				ArrayList errors = checkPersonal(vo, kana, masters);
				// A row with any error is skipped entirely, and the remaining rows are still
				// processed.
				if (addLogs(result, errors, vo.getCsvRecordCount())) {
					continue;
				}
				// Must match PERSONAL_COLUMNS position by position, because writePersonal binds
				// values by index. SIMEI_NO must stay first, since writePersonal reads values[0]
				// as the key.
				String[] values = {vo.getSimei_no(), vo.getPassword(), vo.getHonmu_flg(), vo.getKanji_simei(), kana,
					vo.getEiji_simei(), vo.getSeibetu(), vo.getSeinengappi(), vo.getNyusya_nengetu(),
					vo.getGensyoku_taisyoku_flg(), vo.getTaisyoku_nengappi(), vo.getKengen_code(), vo.getYakusyoku_code(),
					vo.getSyokui_code(), vo.getSosiki_code(), vo.getNaisen(), vo.getGaisen(), vo.getFax_no(), vo.getMail(),
					vo.getJiko_pr(), vo.getYobi1(), vo.getYobi2(), vo.getYobi3(), vo.getYobi4(), vo.getYobi5(),
					vo.getSyoku_code1(), vo.getSenmon_code1(), vo.getLevel_code1(), vo.getSougou_t_do1(),
					vo.getSyoku_code2(), vo.getSenmon_code2(), vo.getLevel_code2(), vo.getSougou_t_do2(),
					vo.getSyoku_code3(), vo.getSenmon_code3(), vo.getLevel_code3(), vo.getSougou_t_do3(),
					vo.getSkill_mainte_flg(), vo.getKanren_gyomu_touroku_flg(), vo.getPersonal_mainte_flg(),
					vo.getSikaku_mainte_flg(), vo.getKenpo_mainte_flg(), vo.getLogin_osirase_mainte_flg(),
					vo.getTokei_bunseki_kengen(), vo.getTaisyokusya_kensaku_kengen_flg(),
					vo.getHikoukai_kensaku_kengen_flg()};
				// Each row is written right away, before later rows are checked.
				writePersonal(ds, PERSONAL_COLUMNS, values, vo.getHonmu_flg(), vo.getSosiki_code());
				stored.add(vo);
				// Only main-post rows ("1") enter the map. Because the map is a LinkedHashMap, a
				// repeated personal number keeps its first position but takes the latest
				// organisation code.
				if ("1".equals(vo.getHonmu_flg())) {
					honmuSosiki.put(vo.getSimei_no(), vo.getSosiki_code());
				}
			}
			// Runs even when no row was stored; the three tables are then cleared and nothing is
			// added.
			rebuildSyoninsya(ds, masters, stored, honmuSosiki);
			// Logs are sorted by line number because the rows were processed in main-post-flag
			// order rather than file order.
			result.sortTorikomiLog();
			Log.method("", "OUT", "");
			return result;
		} catch (NamingException e) {
			// Naming failures log HJE-0002, SQL failures log HJE-0001, and argument or I/O
			// failures log HJE-0017. In each case the transaction is marked rollback-only before
			// the exception is rethrown to the caller.
			rollback("HJE-0002", e);
			throw e;
		} catch (SQLException e) {
			rollback("HJE-0001", e);
			throw e;
		} catch (WrongArgumentException e) {
			rollback("HJE-0017", e);
			throw e;
		} catch (IOException e) {
			rollback("HJE-0017", e);
			throw e;
		}
	}

	/**
	 * 個人プロフィールCSVを取り込みます。
	 *
	 * @param csvdata 個人プロフィールCSVのリスト
	 * @return 取込ログ（行番号順）
	 */
	public BatchResultVO execute(PersonalProfileCsvVOList csvdata)
			throws NamingException, WrongArgumentException, SQLException, IOException {
		Log.method("", "IN", "");
		try {
			DataSource ds = PCY_ServiceLocator.getInstance().getDataSource();
			Masters masters = new Masters(ds);
			BatchResultVO result = new BatchResultVO();
			// Profile rows are not sorted, and no approver rebuild follows.
			for (Iterator ite = csvdata.iterator(); ite.hasNext();) {
				PersonalProfileCsvVO vo = (PersonalProfileCsvVO) ite.next();
				String kana = CommonUtils.convertHalfSizeKana(vo.getKana_simei());
				ArrayList errors = new ArrayList();
				// The profile CSV has no English name, so an empty string is passed in that
				// position.
				checkName(errors, vo.getSimei_no(), vo.getHonmu_flg(), vo.getKanji_simei(), kana, "", vo.getSeibetu());
				// A single message, HJE-2016, covers all three date fields, so one bad date and
				// three bad dates give the same log.
				check(errors, "HJE-2016", isDate(vo.getSeinengappi()) && isMonth(vo.getNyusya_nengetu())
						&& isDate(vo.getTaisyoku_nengappi()));
				check(errors, "HJE-2018", isMail(vo.getMail()));
				check(errors, "HJE-2019", isText(vo.getKinmuchi(), 100));
				// The main-post and secondary-post position codes both report HJE-2021; check
				// keeps one copy, so a row logs it at most once.
				check(errors, "HJE-2021", isEmpty(vo.getYakusyoku_honmu_code())
						|| masters.yakusyoku.isExist(vo.getYakusyoku_honmu_code()));
				check(errors, "HJE-2021", isEmpty(vo.getYakusyoku_kenmu_code())
						|| masters.yakusyoku.isExist(vo.getYakusyoku_kenmu_code()));
				// Unlike the optional codes, the organisation code is required and must exist in
				// the organisation master.
				check(errors, "HJE-2023", !isEmpty(vo.getSosiki_code()) && masters.soshiki.isExist(vo.getSosiki_code()));
				if (addLogs(result, errors, vo.getCsvRecordCount())) {
					continue;
				}
				// Must follow PROFILE_COLUMNS. The main-post position code goes into
				// YAKUSYOKU_CODE and the secondary-post one into YAKUSYOKU_KENMU_CODE.
				String[] values = {vo.getSimei_no(), vo.getKanji_simei(), kana, vo.getSeibetu(),
					vo.getNyusya_nengetu(), vo.getTaisyoku_nengappi(), vo.getHonmu_flg(), vo.getSosiki_code(),
					vo.getSeinengappi(), vo.getYakusyoku_honmu_code(), vo.getYakusyoku_kenmu_code(), vo.getMail(),
					vo.getKinmuchi()};
				writePersonal(ds, PROFILE_COLUMNS, values, vo.getHonmu_flg(), vo.getSosiki_code());
			}
			result.sortTorikomiLog();
			Log.method("", "OUT", "");
			return result;
		} catch (NamingException e) {
			rollback("HJE-0002", e);
			throw e;
		} catch (SQLException e) {
			rollback("HJE-0001", e);
			throw e;
		} catch (WrongArgumentException e) {
			rollback("HJE-0017", e);
			throw e;
		} catch (IOException e) {
			rollback("HJE-0017", e);
			throw e;
		}
	}

	/**
	 * エラーを出力し、トランザクションをロールバックさせます。
	 */
	private void rollback(String msgId, Exception e) {
		Log.error("", msgId, e);
		// The transaction is only marked rollback-only here; the caller rethrows the exception
		// itself.
		context.setRollbackOnly();
	}

	/** 検査に使うマスタのDAO */
	private static class Masters {
		final YakusyokuDao yakusyoku;
		final SyokuiDao syokui;
		final SoshikiDAO soshiki;
		final SyokusyuDao syokusyu;
		final SenmobunyaDao senmobunya;
		final LevelDao level;
		final KokaiTeigiDao kokaiTeigi;

		/**
		 * All DAOs share the one data source passed in.
		 */
		Masters(DataSource ds) {
			yakusyoku = new YakusyokuDao(ds);
			syokui = new SyokuiDao(ds);
			soshiki = new SoshikiDAO(ds);
			syokusyu = new SyokusyuDao(ds);
			senmobunya = new SenmobunyaDao(ds);
			level = new LevelDao(ds);
			kokaiTeigi = new KokaiTeigiDao(ds);
		}
	}

	/**
	 * 個人情報CSVの1行を検査し、エラーのメッセージIDを返します。
	 */
	private ArrayList checkPersonal(PersonalCsvVO vo, String kana, Masters masters)
			throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");
		ArrayList errors = new ArrayList();
		checkName(errors, vo.getSimei_no(), vo.getHonmu_flg(), vo.getKanji_simei(), kana, vo.getEiji_simei(),
				vo.getSeibetu());
		check(errors, "HJE-2016", isDate(vo.getSeinengappi()) && isMonth(vo.getNyusya_nengetu())
				&& isDate(vo.getTaisyoku_nengappi()));
		// Both the current/retired flag and the main-post flag are required, because an empty
		// value or null is neither "0" nor "1".
		check(errors, "HJE-2017", isFlag(vo.getGensyoku_taisyoku_flg()));
		check(errors, "HJE-2018", isMail(vo.getMail()));
		check(errors, "HJE-2019", isText(vo.getNaisen(), 20) && isText(vo.getGaisen(), 20)
				&& isText(vo.getFax_no(), 20) && isText(vo.getJiko_pr(), 1000) && isText(vo.getYobi1(), 100)
				&& isText(vo.getYobi2(), 100) && isText(vo.getYobi3(), 100) && isText(vo.getYobi4(), 100)
				&& isText(vo.getYobi5(), 100));
		// マスタの存在チェック（任意項目は入力がある場合のみ）
		check(errors, "HJE-2021", isEmpty(vo.getYakusyoku_code()) || masters.yakusyoku.isExist(vo.getYakusyoku_code()));
		// Optional codes are checked against the master only when filled in.
		check(errors, "HJE-2022", isEmpty(vo.getSyokui_code()) || masters.syokui.isExist(vo.getSyokui_code()));
		check(errors, "HJE-2023", !isEmpty(vo.getSosiki_code()) && masters.soshiki.isExist(vo.getSosiki_code()));
		check(errors, "HJE-2024", isEmpty(vo.getKengen_code()) || masters.kokaiTeigi.isExist(vo.getKengen_code()));
		// Three skill sets of four fields each; because check removes duplicates, problems in
		// several sets still give one log per message ID.
		String[][] skills = {
			{vo.getSyoku_code1(), vo.getSenmon_code1(), vo.getLevel_code1(), vo.getSougou_t_do1()},
			{vo.getSyoku_code2(), vo.getSenmon_code2(), vo.getLevel_code2(), vo.getSougou_t_do2()},
			{vo.getSyoku_code3(), vo.getSenmon_code3(), vo.getLevel_code3(), vo.getSougou_t_do3()}};
		for (int i = 0; i < skills.length; i++) {
			// An empty job-type code becomes null, and that null is then passed to the specialty
			// and level lookups.
			String syoku = isEmpty(skills[i][0]) ? null : skills[i][0];
			String senmon = isEmpty(skills[i][1]) ? null : skills[i][1];
			check(errors, "HJE-2025", syoku == null || masters.syokusyu.isExist(syoku));
			// A specialty is looked up together with its job type, which may be null.
			check(errors, "HJE-2026", senmon == null || masters.senmobunya.isExistBySenmonCode(syoku, senmon));
			check(errors, "HJE-2027", isEmpty(skills[i][2])
					|| masters.level.isExistByLevelCode(syoku, senmon, skills[i][2]));
			// The overall degree is optional; when filled in it must pass CheckUtils.isPercent.
			check(errors, "HJE-2028", isEmpty(skills[i][3]) || CheckUtils.isPercent(skills[i][3]));
		}
		Log.method("", "OUT", "");
		return errors;
	}

	/** 氏名番号・本務フラグ・氏名・性別の検査（両CSV共通） */
	private static void checkName(ArrayList errors, String simeiNo, String honmuFlg, String kanji, String kana,
			String eiji, String seibetu) {
		// The personal number is required, alphanumeric, and limited to 20 bytes.
		check(errors, "HJE-2011", CheckUtils.isNotNull(simeiNo) && CheckUtils.isAlphabetOrNumeric(simeiNo)
				&& CheckUtils.isByteSizeUnder(simeiNo, 20));
		check(errors, "HJE-2012", isFlag(honmuFlg));
		check(errors, "HJE-2013", CheckUtils.isNotNull(kanji) && isText(kanji, 100));
		check(errors, "HJE-2014", isText(kana, 100) && isText(eiji, 100));
		// The sex code is valid when empty, "0", "1" or "2".
		check(errors, "HJE-2015", isEmpty(seibetu) || isFlag(seibetu) || "2".equals(seibetu));
	}

	/**
	 * Records a message ID only on failure and only once, so the list keeps the order of first
	 * failures.
	 */
	private static void check(ArrayList errors, String msgId, boolean ok) {
		if (!ok && !errors.contains(msgId)) {
			errors.add(msgId);
		}
	}

	private static boolean isEmpty(String value) {
		return !CheckUtils.isNotNull(value);
	}

	/**
	 * Null-safe, because "0".equals(null) is false.
	 */
	private static boolean isFlag(String value) {
		return "0".equals(value) || "1".equals(value);
	}

	/** 危険文字を含まず、最大バイト数以内 */
	private static boolean isText(String value, int maxLength) {
		return CheckUtils.isNotIncludeNGWord(value) && CheckUtils.isByteSizeUnder(value, maxLength);
	}

	/** 未入力か yyyyMMdd */
	private static boolean isDate(String value) {
		return isEmpty(value) || CheckUtils.isYYYYMMDDFormat(value);
	}

	/** 未入力か yyyyMM */
	private static boolean isMonth(String value) {
		// A year-month is checked by appending "01". For example, "202404" is checked as
		// "20240401", while "2024041" fails the length test.
		return isEmpty(value) || (value.length() == 6 && CheckUtils.isYYYYMMDDFormat(value + "01"));
	}

	/** 空白を含まない */
	private static boolean isMail(String value) {
		// Also limits the address to 256 bytes through isText.
		return !CheckUtils.hasSpace(value) && isText(value, 256);
	}

	/**
	 * エラーを取込ログに追加します。
	 *
	 * @return エラーがあった
	 */
	private static boolean addLogs(BatchResultVO result, ArrayList errors, int lineNo) throws IOException {
		for (int i = 0; i < errors.size(); i++) {
			TorikomiLog log = new TorikomiLog();
			log.setLineNo(lineNo);
			log.setMsgID((String) errors.get(i));
			// Every message text is fetched through MessageManager, which can throw IOException
			// while the logs are being built.
			log.setErrorMessage(MessageManager.getMessage((String) errors.get(i)));
			result.addTorikomiLog(log);
		}
		return errors.size() > 0;
	}

	/**
	 * 人事テーブルの行を更新し、なければ登録します。<br>
	 * 対象は氏名番号と本務フラグが一致する行（兼務の行は組織コードも一致する行）です。
	 */
	private static void writePersonal(DataSource ds, String[] columns, String[] values, String honmuFlg,
			String sosikiCode) throws SQLException {
		Log.method("", "IN", "");
		// Read once per row, so the update and the insert stamp the same date and time.
		String day = CommonUtils.GetDay();
		String time = CommonUtils.GetTime();
		StringBuffer set = new StringBuffer();
		StringBuffer names = new StringBuffer();
		StringBuffer marks = new StringBuffer();
		for (int i = 0; i < columns.length; i++) {
			set.append(columns[i]).append(" = ?, ");
			names.append(columns[i]).append(", ");
			marks.append("?, ");
		}
		// Main-post rows match on personal number and flag alone; a secondary-post row must also
		// match the organisation. For example, number A with flag "0" and organisation X updates
		// only A's secondary-post row in X.
		String update = "UPDATE T01_PERSONAL_TBL SET " + set + "KOUSINBI = ?, KOUSINJIKOKU = ?, KOUSINSYA = ?"
			+ " WHERE SIMEI_NO = ? AND HONMU_FLG = ? AND (HONMU_FLG = '1' OR SOSIKI_CODE = ?)";
		String insert = "INSERT INTO T01_PERSONAL_TBL (" + names + "TOUROKUBI, TOUROKUJIKOKU, TOUROKUSYA,"
			+ " KOUSINBI, KOUSINJIKOKU, KOUSINSYA) VALUES (" + marks + "?, ?, ?, ?, ?, ?)";
		Log.debug(update);
		Connection con = null;
		PreparedStatement ps = null;
		PreparedStatement ins = null;
		try {
			con = ds.getConnection();
			ps = con.prepareStatement(update);
			// For the 13 profile columns, values take parameters 1–13, the update stamp takes
			// 14–16, and number, flag and organisation take 17–19.
			int n = bind(ps, 0, values);
			n = bind(ps, n, new String[] {day, time, BATCH_USER, values[0], honmuFlg, sosikiCode});
			// A zero update count means no matching row exists, so the same values are inserted
			// with the registration and update stamps set to the same day, time and user.
			if (ps.executeUpdate() == 0) {
				ins = con.prepareStatement(insert);
				n = bind(ins, 0, values);
				bind(ins, n, new String[] {day, time, BATCH_USER, day, time, BATCH_USER});
				ins.executeUpdate();
			}
		} finally {
			// Closed in reverse order of creation, and close failures are ignored so they never
			// hide an exception from the try block.
			close(ins);
			close(ps);
			if (con != null) {
				try {
					con.close();
				} catch (SQLException e) {
				}
			}
		}
		Log.method("", "OUT", "");
	}

	private static void close(PreparedStatement ps) {
		if (ps != null) {
			try {
				ps.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Writes values starting at parameter offset+1 and returns the next offset. For example,
	 * offset 0 with 13 values uses parameters 1–13 and returns 13.
	 */
	private static int bind(PreparedStatement ps, int offset, String[] values) throws SQLException {
		for (int i = 0; i < values.length; i++) {
			ps.setString(offset + i + 1, values[i]);
		}
		return offset + values.length;
	}

	/**
	 * 承認者テーブルを作り直します。<br>
	 * 1. 公開定義に内部公開の定義がある権限コードを持つ行の社員を、その組織の所属上司とします
	 *    （BelongingManagerWork）。<br>
	 * 2. 本務の社員ごとに、本務の組織から上位組織へたどり、本人以外の所属上司がいる最初の組織の
	 *    所属上司を上司とします（ManagerImportWork）。たどるのは直属グループ（ルート直下の組織）までです。<br>
	 * 3. 上司のいる社員ごとに、承認者1を上司、承認者2を承認者1の上司として承認者テーブルに登録します。
	 */
	private void rebuildSyoninsya(DataSource ds, Masters masters, ArrayList stored, Map honmuSosiki)
			throws WrongArgumentException, IOException, SQLException {
		Log.method("", "IN", "");
		BelongingManagerWorkDao belongingDao = new BelongingManagerWorkDao(ds);
		ManagerImportWorkDao managerDao = new ManagerImportWorkDao(ds);
		SyoninsyaDao syoninsyaDao = new SyoninsyaDao(ds);
		// Both work tables are emptied before they are refilled; the approver table is emptied
		// only just before step 3.
		belongingDao.removeAll();
		managerDao.removeAll();

		// 1. 所属上司
		for (int i = 0; i < stored.size(); i++) {
			PersonalCsvVO vo = (PersonalCsvVO) stored.get(i);
			// Any stored row, secondary-post rows included, whose authority code has an internal
			// definition makes that employee a belonging manager of that row's organisation.
			if (!isEmpty(vo.getKengen_code()) && masters.kokaiTeigi.isExistInternal(vo.getKengen_code())) {
				BelongingManagerWorkRecord br = new BelongingManagerWorkRecord();
				br.setGroup_code(vo.getSosiki_code());
				br.setPerson_code(vo.getSimei_no());
				br.setAuthority(vo.getKengen_code());
				belongingDao.create(br);
			}
		}

		// 2. 上司
		Set directGroups = new HashSet();
		// Direct groups act as the ceiling of the upward walk.
		for (Iterator ite = masters.soshiki.lookupDirectGroup().iterator(); ite.hasNext();) {
			directGroups.add(((SoshikiRecord) ite.next()).getSosiki_code());
		}
		for (Iterator ite = honmuSosiki.entrySet().iterator(); ite.hasNext();) {
			Map.Entry e = (Map.Entry) ite.next();
			String simeiNo = (String) e.getKey();
			String sosikiCode = (String) e.getValue();
			boolean found = false;
			while (!found && sosikiCode != null) {
				// Every belonging manager of this organisation other than the employee is
				// recorded, not just one, and finding any ends the walk after this level.
				for (Iterator mite = belongingDao.lookupbyGroupCode(sosikiCode).iterator(); mite.hasNext();) {
					BelongingManagerWorkRecord br = (BelongingManagerWorkRecord) mite.next();
					// The employee is skipped so that a manager's own manager is looked for in a
					// higher organisation.
					if (!br.getPerson_code().equals(simeiNo)) {
						ManagerImportWorkRecord mr = new ManagerImportWorkRecord();
						mr.setResponsible(simeiNo);
						mr.setCommissioner(br.getPerson_code());
						mr.setAuthority(br.getAuthority());
						managerDao.create(mr);
						found = true;
					}
				}
				SoshikiRecord sr = masters.soshiki.lookup(sosikiCode);
				// The walk stops at an organisation missing from the master, at a direct group, or
				// at one that is its own parent, which keeps the loop from running forever. For
				// example, an employee in C with parent B, whose parent A is a direct group,
				// checks C, then B, then A, and stops there.
				sosikiCode = (sr == null || directGroups.contains(sosikiCode)
						|| sr.getJoui_sosiki_code().equals(sosikiCode)) ? null : sr.getJoui_sosiki_code();
			}
		}

		// 3. 承認者
		syoninsyaDao.removeAll();
		// One date and time is shared by all approver rows in this run.
		String day = CommonUtils.GetDay();
		String time = CommonUtils.GetTime();
		for (Iterator ite = honmuSosiki.keySet().iterator(); ite.hasNext();) {
			String simeiNo = (String) ite.next();
			// Approver 2 is looked up as approver 1's own manager and stays null when approver 1
			// has none.
			String syoninsya1 = firstManager(managerDao, simeiNo);
			// An employee with no manager gets no approver row.
			if (syoninsya1 == null) {
				continue;
			}
			SyoninsyaRecord sr = new SyoninsyaRecord();
			sr.setSimei_no(simeiNo);
			sr.setSyoninsya1(syoninsya1);
			sr.setSyoninsya2(firstManager(managerDao, syoninsya1));
			// New approver rows are always written with the flag set to "0".
			sr.setDaikousya_flg("0");
			sr.setTourokubi(day);
			sr.setTourokujikoku(time);
			sr.setTourokusya(BATCH_USER);
			sr.setKousinbi(day);
			sr.setKousinjikoku(time);
			sr.setKousinsya(BATCH_USER);
			syoninsyaDao.create(sr);
		}
		Log.method("", "OUT", "");
	}

	/** 上司（ManagerImportWork）の先頭、いなければnull */
	private static String firstManager(ManagerImportWorkDao managerDao, String simeiNo)
			throws WrongArgumentException, IOException, SQLException {
		Vector managers = managerDao.lookupManager(simeiNo);
		// Only the first record from lookupManager is used, and an empty result gives null.
		return managers.isEmpty() ? null : ((ManagerImportWorkRecord) managers.get(0)).getCommissioner();
	}

	public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
		context = ctx;
	}

	/**
	 * The lifecycle callbacks hold no state; the session context is the bean's only per-instance
	 * field.
	 */
	public void ejbCreate() throws CreateException, RemoteException {
	}

	public void ejbRemove() throws EJBException, RemoteException {
	}

	public void ejbActivate() throws EJBException, RemoteException {
	}

	public void ejbPassivate() throws EJBException, RemoteException {
	}
}
