/*
 * Runs one batch job chosen by the first command-line argument and prints its results to standard
 * output. main builds a client around System.out, and run dispatches on the job name. Each branch
 * either looks up an EJB home through the shared service locator or builds a DAO on the locator's
 * data source, then calls it and prints tab-separated rows. Most branches end with an OK or NG
 * line. The value returned by run becomes the process exit code, and any exception that reaches
 * main also gives exit code 1.
 */
package jp.co.zentevex.addon.batch;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import jp.co.zentevex.addon.batch.import_personal.ejb.ImportPersonalEJB;
import jp.co.zentevex.addon.batch.import_personal.ejb.ImportPersonalEJBHome;
import jp.co.zentevex.addon.batch.import_personal.util.PersonalCsvVOListBuilder;
import jp.co.zentevex.addon.batch.import_personal.util.PersonalProfileCsvVOListBuilder;
import jp.co.zentevex.addon.batch.learning.jyotaiSeni.ejb.PCY_JyotaiSeniDaoEJBHome;
import jp.co.zentevex.addon.batch.learning.kaikotuchi.ejb.PCY_KaikoTuchiDaoEJBHome;
import jp.co.zentevex.addon.batch.learning.kaikotuchi.valuebean.PCY_KaikoTuchiBean;
import jp.co.zentevex.addon.batch.learning.kensyugo_follow.ejb.PCY_KensyugoFollowMailSenderEJBHome;
import jp.co.zentevex.addon.batch.learning.kensyugo_follow.valuebean.PCY_KensyugoFollowMailSenderBean;
import jp.co.zentevex.addon.batch.learning.mousikomi_follow.ejb.PCY_MousikomiFollowMailSenderDao;
import jp.co.zentevex.addon.batch.learning.misyorichikuseki.ejb.PCY_MisyoriChikusekiDaoEJBHome;
import jp.co.zentevex.addon.batch.learning.misyorichikuseki.valuebean.PCY_MisyoriChikusekiBean;
import jp.co.zentevex.addon.batch.learning.misyouninchikuseki.ejb.PCY_MisyouninChikusekiDaoEJBHome;
import jp.co.zentevex.addon.batch.learning.misyouninchikuseki.valuebean.PCY_MisyouninChikusekiBean;
import jp.co.zentevex.addon.batch.learning.mousikomi_follow.ejb.PCY_MousikomiFollowMailSenderEJBHome;
import jp.co.zentevex.addon.batch.learning.sasimodosi.ejb.PCY_SasimodosiEJBHome;
import jp.co.zentevex.addon.batch.learning.sasimodosi.valuebean.PCY_SasimodosiWorkTableBean;
import jp.co.zentevex.addon.batch.learning.torikesisinsei.ejb.PCY_TorikesiUketukeEJBHome;
import jp.co.zentevex.addon.batch.learning.torikesisinsei.valuebean.PCY_TorikesiSinseiWorkTableBean;
import jp.co.zentevex.addon.batch.soshikiupdate.ejb.ContencyCheckerEJBHome;
import jp.co.zentevex.addon.batch.soshikiupdate.ejb.SoshikiEditorEJBHome;
import jp.co.zentevex.addon.batch.soshikiupdate.exception.CsvReadFailedException;
import jp.co.zentevex.addon.batch.soshikiupdate.util.SoshikiCsvVOListBuilder;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.BatchResultVO;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.MasterLog;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.SoshikiCsvVOList;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.TorikomiLog;
import jp.co.zentevex.career.batch.learning.sendfollowmail.ejb.PCY_FollowMailSenderEJBHome;
import jp.co.zentevex.career.learning.base.PCY_ServiceLocator;
import jp.co.zentevex.career.learning.base.PCY_WarningException;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ClassBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_MousikomiJyokyoBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;

/**
 * バッチの起動クラス。<br>
 * 組み込みEJBコンテナを起動し、第1引数で指定したジョブのEJBを呼び出して結果を標準出力に書く。
 * ジョブが失敗したときは終了コード1で終わる。
 */
public final class BatchClient {

	/**
	 * Printed for an unknown job or an unknown printsql module, and also used as the message of
	 * the IllegalArgumentException that arg throws when an argument is missing.
	 */
	private static final String USAGE = "usage: BatchClient <job> [args]\n"
		+ "  soshikiupdate <csv> | soshikicheck | importpersonal <csv> | importprofile <csv>\n"
		+ "  | followmail | mousikomifollow | mousikomifollowdao | kensyugofollow <days1> <days2>\n"
		+ "  | jyotaiseni | kaikotuchi <kamoku> <class> [simei] | misyori | misyounin <touroku-cutoff> <syuryo-cutoff>\n"
		+ "  | sasimodosi | torikesi | printsql <soshikiupdate|import_personal> <sqlId> [file]";

	/** 処理者（バッチ） */
	private static final PCY_PersonalBean BATCH_USER = new PCY_PersonalBean();

	private final PrintStream out;
	/**
	 * Obtained once in the constructor and shared by home() and by the mousikomifollowdao branch,
	 * which takes its data source from it.
	 */
	private final PCY_ServiceLocator locator;

	/**
	 * If the service locator cannot be obtained, the exception propagates to main, which turns it
	 * into exit code 1.
	 */
	BatchClient(PrintStream out) throws Exception {
		this.out = out;
		this.locator = PCY_ServiceLocator.getInstance();
	}

	/**
	 * Exit code 0 only when run returns 0; an unknown job, a job reporting errors, or any thrown
	 * exception gives 1.
	 */
	public static void main(String[] args) {
		int rc;
		try {
			rc = new BatchClient(System.out).run(args);
		} catch (Exception e) {
			e.printStackTrace();
			rc = 1;
		}
		// Ends the JVM with the computed code so a calling script can test the outcome.
		System.exit(rc);
	}

	/**
	 * ジョブを実行する。
	 *
	 * @return 終了コード（0：正常、1：失敗）
	 */
	int run(String[] args) throws Exception {
		// With no arguments the job is the empty string, which falls through to the default
		// branch, prints the usage text and returns 1.
		String job = args.length > 0 ? args[0] : "";
		switch (job) {
		case "soshikiupdate":
			return soshikiUpdate(arg(args, 1));
		case "soshikicheck":
			// The consistency-check results are printed under code HJE-1152, but the job returns 0
			// whatever those logs contain.
			printMasterLogs("HJE-1152", home(ContencyCheckerEJBHome.JNDI_NAME, ContencyCheckerEJBHome.class)
				.create().check());
			return ok();
		case "importpersonal":
		case "importprofile":
			// Both jobs share one method; the job name decides which CSV builder and which execute
			// overload are used.
			return importPersonal(job, arg(args, 1));
		case "followmail":
			home(PCY_FollowMailSenderEJBHome.JNDI_NAME, PCY_FollowMailSenderEJBHome.class).create().execute();
			return ok();
		case "mousikomifollow":
			home(PCY_MousikomiFollowMailSenderEJBHome.JNDI_NAME, PCY_MousikomiFollowMailSenderEJBHome.class)
				.create().execute();
			return ok();
		case "mousikomifollowdao":
			// Unlike the other jobs, this branch calls a DAO directly on the locator's data source
			// instead of going through an EJB home.
			new PCY_MousikomiFollowMailSenderDao(locator.getDataSource()).execute();
			return ok();
		case "kensyugofollow":
			return kensyugoFollow(arg(args, 1), arg(args, 2));
		case "jyotaiseni":
			home(PCY_JyotaiSeniDaoEJBHome.JNDI_NAME, PCY_JyotaiSeniDaoEJBHome.class).create().execute();
			return ok();
		case "kaikotuchi":
			// The optional fourth argument is read only when present, so omitting it passes null
			// instead of throwing as arg() would.
			return kaikoTuchi(arg(args, 1), arg(args, 2), args.length > 3 ? args[3] : null);
		case "misyori":
			// The search bean is passed with no conditions set, and each row is printed with an
			// empty prefix.
			printMousikomi("", home(PCY_MisyoriChikusekiDaoEJBHome.JNDI_NAME, PCY_MisyoriChikusekiDaoEJBHome.class)
				.create().doSelectMisyoriChikusekiInfo(new PCY_MisyoriChikusekiBean(), BATCH_USER)
				.getMousikomiJyokyoBeans());
			return ok();
		case "misyounin":
			return misyounin(arg(args, 1), arg(args, 2));
		case "sasimodosi":
		case "torikesi":
			// Both notification jobs share tuchi, which picks the EJB from the job name.
			return tuchi(job);
		case "printsql":
			// The file name is optional; when absent, null selects the single-argument SQLManager
			// call.
			return printSQL(arg(args, 1), arg(args, 2), args.length > 3 ? args[3] : null);
		default:
			out.println(USAGE);
			return 1;
		}
	}

	/**
	 * Throws when index i is past the end. For example, "kensyugofollow 3" has length 2, so
	 * arg(args, 2) throws with the usage text.
	 */
	private static String arg(String[] args, int i) {
		if (args.length <= i) {
			throw new IllegalArgumentException(USAGE);
		}
		return args[i];
	}

	private <T> T home(String jndiName, Class<T> homeClass) throws Exception {
		// Class.cast throws ClassCastException if the located object is not of the requested home
		// type, so a wrong JNDI binding fails here instead of at the first call.
		return homeClass.cast(locator.getServiceLocation(jndiName, homeClass));
	}

	/** 組織CSVで組織マスタを作り直す。 */
	private int soshikiUpdate(String csvPath) throws Exception {
		SoshikiCsvVOList list;
		try {
			// On a read failure the EJB is never called; the exception's own result is printed
			// under HJE-1101 and the job exits with 1.
			list = new SoshikiCsvVOListBuilder().build(csvPath);
		} catch (CsvReadFailedException e) {
			printTorikomiLogs("HJE-1101", e.getResult());
			return 1;
		}
		// The returned map is keyed by message code: "HJE-1153" holds the import result and
		// "HJE-1152" holds the consistency-check result.
		Map result = home(SoshikiEditorEJBHome.JNDI_NAME, SoshikiEditorEJBHome.class).create().edit(list);
		BatchResultVO importResult = (BatchResultVO) result.get("HJE-1153");
		printTorikomiLogs("HJE-1153", importResult);
		printMasterLogs("HJE-1153", importResult);
		printMasterLogs("HJE-1152", (BatchResultVO) result.get("HJE-1152"));
		// Only the import result decides failure, while the HJE-1152 logs are printed but ignored.
		// For example, 0 import logs plus 2 master logs gives 2 > 0, so the job prints NG and
		// exits with 1.
		boolean failed = importResult.getTorikomiLogSize() + importResult.getMasterLogSize() > 0;
		out.println(failed ? "NG: 組織マスタは更新されませんでした" : "OK: 組織 " + list.size() + " 件");
		return failed ? 1 : 0;
	}

	/** 個人情報CSV、個人プロフィールCSVの取込。 */
	private int importPersonal(String job, String csvPath) throws Exception {
		// Fully qualified because a different BatchResultVO, from the soshikiupdate package, is
		// imported under the short name.
		jp.co.zentevex.addon.batch.import_personal.vo.BatchResultVO result;
		try {
			ImportPersonalEJB ejb = home(ImportPersonalEJBHome.JNDI_NAME, ImportPersonalEJBHome.class).create();
			// Any job other than "importpersonal" (here only "importprofile") takes the profile
			// builder and overload.
			result = job.equals("importpersonal") ? ejb.execute(new PersonalCsvVOListBuilder().build(csvPath))
				: ejb.execute(new PersonalProfileCsvVOListBuilder().build(csvPath));
		} catch (jp.co.zentevex.addon.batch.import_personal.exception.CsvReadFailedException e) {
			// The result carried by the read failure is printed and judged exactly like a normal
			// EJB result.
			result = e.getResult();
		}
		for (Iterator ite = result.getTorikomiLogs(); ite.hasNext();) {
			jp.co.zentevex.addon.batch.import_personal.vo.TorikomiLog log =
				(jp.co.zentevex.addon.batch.import_personal.vo.TorikomiLog) ite.next();
			out.println(log.getLineNo() + "\t" + log.getMsgID() + "\t" + log.getErrorMessage());
		}
		out.println(result.getTorikomiLogSize() == 0 ? "OK" : "NG: エラー " + result.getTorikomiLogSize() + " 件");
		// The exit code follows the log count: 0 logs gives 0, and any log gives 1.
		return result.getTorikomiLogSize() == 0 ? 0 : 1;
	}

	/**
	 * Used by jobs whose success is not judged from their output; reaching it always means exit
	 * code 0.
	 */
	private int ok() {
		out.println("OK");
		return 0;
	}

	/** 研修後フォローメール。送信できなかった宛先（日時、ID、氏名番号、メール、科目、クラス）を書く。 */
	private int kensyugoFollow(String days1, String days2) throws Exception {
		PCY_KensyugoFollowMailSenderBean bean = new PCY_KensyugoFollowMailSenderBean();
		bean.setSendMail1(days1);
		bean.setSendMail2(days2);
		// The bean returned by the EJB replaces the local one, and the error list is read from the
		// returned bean.
		bean = home(PCY_KensyugoFollowMailSenderEJBHome.JNDI_NAME, PCY_KensyugoFollowMailSenderEJBHome.class)
			.create().execute(bean);
		// Each unsent recipient is a Hashtable keyed by the bean's ERROR_* constants; these rows
		// are printed but do not change the exit code.
		for (Iterator ite = bean.getErrorList().iterator(); ite.hasNext();) {
			Hashtable error = (Hashtable) ite.next();
			out.println(error.get(PCY_KensyugoFollowMailSenderBean.ERROR_DATE) + "\t"
				+ error.get(PCY_KensyugoFollowMailSenderBean.ERROR_ID) + "\t"
				+ error.get(PCY_KensyugoFollowMailSenderBean.ERROR_SIMEI_NO) + "\t"
				+ error.get(PCY_KensyugoFollowMailSenderBean.ERROR_MAIL) + "\t"
				+ error.get(PCY_KensyugoFollowMailSenderBean.ERROR_KAMOKU) + "\t"
				+ error.get(PCY_KensyugoFollowMailSenderBean.ERROR_CLASS));
		}
		return ok();
	}

	/** クラスの申込者（氏名番号の指定がなければ全員）ごとに氏名番号、氏名、申込（科目、クラス、状況）を書く。"-" はすべて。 */
	private int kaikoTuchi(String kamokuCode, String classCode, String simeiNo) throws Exception {
		PCY_ClassBean classBean = new PCY_ClassBean();
		// "-" becomes null, so that condition is left unset in the search.
		classBean.getKamokuBean().setKamokuCode(kamokuCode.equals("-") ? null : kamokuCode);
		classBean.setClassCode(classCode.equals("-") ? null : classCode);
		PCY_PersonalBean personalBean = new PCY_PersonalBean();
		personalBean.setSimeiNo(simeiNo);
		PCY_KaikoTuchiBean[] beans = home(PCY_KaikoTuchiDaoEJBHome.JNDI_NAME, PCY_KaikoTuchiDaoEJBHome.class)
			.create().doSelectKaikoTuchiInfo(classBean, personalBean);
		for (int i = 0; i < beans.length; i++) {
			PCY_PersonalBean p = beans[i].getPersonalBean();
			// The personal number is trimmed, but the kanji name is printed as returned.
			printMousikomi(p.getSimeiNo().trim() + "\t" + p.getKanjiSimei() + "\t", beans[i].getMousikomiBeans());
		}
		return ok();
	}

	/** 未承認の申込がある承認者（氏名番号、氏名）ごとに、その申込（科目、クラス、状況）を書く。 */
	private int misyounin(String tourokuHanteibi, String syuryoHanteibi) throws Exception {
		PCY_MisyouninChikusekiBean kensaku = new PCY_MisyouninChikusekiBean();
		// Both cutoffs are passed as given, without parsing or validation here.
		kensaku.setTourokuHanteibi(tourokuHanteibi);
		kensaku.setSyuryoHanteibi(syuryoHanteibi);
		PCY_MisyouninChikusekiBean[] beans = home(PCY_MisyouninChikusekiDaoEJBHome.JNDI_NAME,
			PCY_MisyouninChikusekiDaoEJBHome.class).create().doSelectMisyouninChikusekiInfo(kensaku, BATCH_USER);
		for (int i = 0; i < beans.length; i++) {
			PCY_PersonalBean p = beans[i].getPersonalBean();
			printMousikomi(p.getSimeiNo().trim() + "\t" + p.getKanjiSimei() + "\t", beans[i].getMousikomiBeans());
		}
		return ok();
	}

	/** 差戻し、取消受付の通知。送信した行（科目、クラス、氏名番号[、理由]）を書く。 */
	private int tuchi(String job) throws Exception {
		try {
			if (job.equals("sasimodosi")) {
				PCY_SasimodosiWorkTableBean[] rows = home(PCY_SasimodosiEJBHome.JNDI_NAME, PCY_SasimodosiEJBHome.class)
					.create().execSasimodosi(BATCH_USER);
				for (int i = 0; i < rows.length; i++) {
					out.println(rows[i].getKamokuCode() + "\t" + rows[i].getClassCode() + "\t" + rows[i].getSimeiNo()
						+ "\t" + rows[i].getRiyu());
				}
			} else {
				PCY_TorikesiSinseiWorkTableBean[] rows = home(PCY_TorikesiUketukeEJBHome.JNDI_NAME,
					PCY_TorikesiUketukeEJBHome.class).create().execTorikesi(BATCH_USER);
				for (int i = 0; i < rows.length; i++) {
					out.println(rows[i].getKamokuCode() + "\t" + rows[i].getClassCode() + "\t" + rows[i].getSimeiNo());
				}
			}
		} catch (PCY_WarningException e) {
			// A warning is printed after its message, and the job still returns 0.
			out.println(e.getMessage() + "\t送信対象者のメールアドレスが存在しないため、送信できません");
		}
		return ok();
	}

	/** 申込状況：科目、クラス、氏名番号、登録日、状況、受付状態 */
	private void printMousikomi(String prefix, PCY_MousikomiJyokyoBean[] beans) {
		for (int i = 0; i < beans.length; i++) {
			// Each line is the prefix followed by six tab-separated fields, so callers pass a
			// prefix that already ends in a tab, or an empty one.
			out.println(prefix + beans[i].getKamokuCode() + "\t" + beans[i].getClassCode() + "\t" + beans[i].getSimeiNo()
				+ "\t" + beans[i].getTourokubi() + "\t" + beans[i].getStatus() + "\t" + beans[i].getUketsukeJyotai());
		}
	}

	/** 取込ログ：行、メッセージID、メッセージ */
	private void printTorikomiLogs(String code, BatchResultVO vo) {
		for (Iterator ite = vo.getTorikomiLogs(); ite.hasNext();) {
			TorikomiLog log = (TorikomiLog) ite.next();
			// The code is printed first, so lines from different result sets can be told apart in
			// the same output.
			out.println(code + "\t" + log.getLineNo() + "\t" + log.getMsgID() + "\t" + log.getErrorMessage());
		}
	}

	/** マスタログ：テーブル、ID、識別情報、エラーデータ、メッセージID、メッセージ */
	private void printMasterLogs(String code, BatchResultVO vo) {
		for (Iterator ite = vo.getMasterLogs(); ite.hasNext();) {
			MasterLog log = (MasterLog) ite.next();
			// Same layout as the import logs: the code first, then the six master-log fields.
			out.println(code + "\t" + log.getTableName() + "\t" + log.getId() + "\t" + log.getShikibetsuJyoho()
				+ "\t" + log.getErrorData() + "\t" + log.getMsgID() + "\t" + log.getErrorMessage());
		}
	}

	/** SQLのIDのSQLをファイル（nullは各SQLManagerのデフォルトファイル）に書く。 */
	private int printSQL(String module, String sqlId, String fileName) throws Exception {
		// There are four branches: the module picks the SQLManager class, and a null file picks
		// the default-file overload. Any other module prints the usage text and returns 1.
		if (module.equals("soshikiupdate") && fileName == null) {
			jp.co.zentevex.addon.batch.soshikiupdate.man.SQLManager.printSQL(sqlId);
		} else if (module.equals("soshikiupdate")) {
			jp.co.zentevex.addon.batch.soshikiupdate.man.SQLManager.printSQL(sqlId, fileName);
		} else if (module.equals("import_personal") && fileName == null) {
			jp.co.zentevex.addon.batch.import_personal.man.SQLManager.printSQL(sqlId);
		} else if (module.equals("import_personal")) {
			jp.co.zentevex.addon.batch.import_personal.man.SQLManager.printSQL(sqlId, fileName);
		} else {
			out.println(USAGE);
			return 1;
		}
		return ok();
	}
}
