/*
 * Runs the state-change and listing jobs through the batch client on application data reset before
 * each test, with GreenMail receiving the sasimodosi and torikesi mails. Dates come from
 * LearningMailJobTest.day, so which classes have started is the same on any run date.
 */
package jp.co.zentevex.addon.batch;

import static jp.co.zentevex.addon.batch.LearningMailJobTest.day;
import static org.junit.Assert.*;

import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

/** The state and lookup jobs through the container (GreenMail for the send-back and cancellation notices). */
public class LearningStateJobTest extends BatchTestSupport {

	@Rule
	public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP);

	@Before
	public void data() throws Exception {
		// P002 has rows with HONMU_FLG 1 and 0, P003 has no mail, and L16 gives P003 the
		// SYONINSYA1 P002 and P002 the SYONINSYA1 P001.
		sql("DELETE FROM T01_PERSONAL_TBL", "DELETE FROM L01_KAMOKU_TBL", "DELETE FROM L02_CLASS_TBL",
			"DELETE FROM L15_MOUSIKOMI_JYOKYO_TBL", "DELETE FROM L16_SYONINSYA_TBL",
			"DELETE FROM L17_SASIMODOSI_WORK_TBL", "DELETE FROM L18_TORIKESI_SINSEI_WORK_TBL",
			"INSERT INTO T01_PERSONAL_TBL (SIMEI_NO, HONMU_FLG, KANJI_SIMEI, MAIL) VALUES"
				+ " ('P001', '1', '山田太郎', 'p1@localhost'), ('P002', '1', '佐藤次郎', 'p2@localhost'),"
				+ " ('P002', '0', '佐藤次郎', 'p2@localhost'), ('P003', '1', '鈴木花子', NULL)",
			"INSERT INTO L01_KAMOKU_TBL VALUES ('K01', '情報セキュリティ', '0'), ('K02', 'コンプライアンス', '0')",
			// C01 started, report needed; C02 started, no report, judged; C04 not started; K02/C03 bulk-approved
			"INSERT INTO L02_CLASS_TBL (KAMOKU_CODE, CLASS_CODE, CLASS_MEI, MOUSIKOMI_KUBUN, UKETUKE_KUBUN, KAISIBI,"
				+ " HOUKOKU_KUBUN, HANTEI_KUBUN, KISYO_IKKATSU_FLG, MOUSIKOMI_SYURYOBI) VALUES"
				+ " ('K01', 'C01', '第1回', '1', '1', '" + day(-2) + "', '1', '0', '0', '" + day(5) + "'),"
				+ " ('K01', 'C02', '第2回', '1', '1', '" + day(0) + "', '0', '1', '0', '" + day(-2) + "'),"
				+ " ('K01', 'C04', '第4回', '1', '1', '" + day(5) + "', '1', '0', '0', '" + day(5) + "'),"
				+ " ('K02', 'C03', '第1回', '1', '1', '" + day(-2) + "', '0', '0', '1', '" + day(-2) + "')",
			"INSERT INTO L15_MOUSIKOMI_JYOKYO_TBL (KAMOKU_CODE, CLASS_CODE, SIMEI_NO, STATUS, UKETSUKE_JYOTAI, TOUROKUBI) VALUES"
				+ " ('K01', 'C01', 'P001', '1', '2', '" + day(-10) + "'), ('K01', 'C01', 'P002', '1', NULL, '" + day(-10) + "'),"
				+ " ('K01', 'C01', 'P003', '0', NULL, '" + day(-10) + "'), ('K01', 'C02', 'P001', '1', '2', '" + day(-10) + "'),"
				+ " ('K01', 'C02', 'P002', '0', NULL, '" + day(0) + "'), ('K01', 'C04', 'P002', '1', '2', '" + day(-10) + "'),"
				+ " ('K02', 'C03', 'P003', '0', NULL, '" + day(-10) + "')",
			"INSERT INTO L16_SYONINSYA_TBL (SIMEI_NO, SYONINSYA1) VALUES ('P003', 'P002'), ('P002', 'P001')");
	}

	/**
	 * Each application as class, person, STATUS and UKETSUKE_JYOTAI, with '-' for null, e.g.
	 * C01P001:1:2 before jyotaiseni.
	 */
	static final String APPLICATIONS = "SELECT CLASS_CODE || SIMEI_NO || ':' || STATUS || ':' || COALESCE(UKETSUKE_JYOTAI, '-')"
		+ " FROM L15_MOUSIKOMI_JYOKYO_TBL ORDER BY KAMOKU_CODE, CLASS_CODE, SIMEI_NO";

	@Test
	public void jyotaiseniMovesOnlyAcceptedApplicationsOfStartedClasses() throws Exception {
		assertEquals(0, run("jyotaiseni"));
		// Only STATUS '1' rows with UKETSUKE_JYOTAI '2' in classes whose KAISIBI is today or
		// earlier move, with UKETSUKE_JYOTAI nulled: C01 (HOUKOKU_KUBUN '1') goes to 2, C02
		// (HANTEI_KUBUN '1') to 3, and C04, starting in five days, keeps 1:2.
		assertEquals("C01P001:2:-,C01P002:1:-,C01P003:0:-,C02P001:3:-,C02P002:0:-,C04P002:1:2,C03P003:0:-",
			query(APPLICATIONS));
		assertEquals("SYSTEM,SYSTEM", query("SELECT KOUSINSYA FROM L15_MOUSIKOMI_JYOKYO_TBL WHERE KOUSINSYA IS NOT NULL"));
	}

	@Test
	public void kaikotuchiListsEachApplicantOfTheClassWithHisApplications() throws Exception {
		assertEquals(0, run("kaikotuchi", "K01", "C01"));
		assertEquals(output, 4, output.split("\n").length);
		assertTrue(output, output.startsWith("P001\t山田太郎\tK01\tC01\tP001\t"));
		assertTrue(output, output.contains("\nP003\t鈴木花子\tK01\tC01\tP003\t"));
		assertEquals(0, run("kaikotuchi", "K01", "-"));
		// With "-" for the class every K01 class is covered; P002 applied to three and appears
		// three times, so its second personal row adds no duplicates.
		assertEquals(output, 3, output.split("\nP002\t佐藤次郎\tK01\t").length - 1);
		// With "-" for kamoku and class, P003's applications in both K01 and K02 are listed; the
		// replace cuts each line after the class code.
		assertEquals(0, run("kaikotuchi", "-", "-", "P003"));
		assertEquals(output, "P003\t鈴木花子\tK01\tC01\nP003\t鈴木花子\tK02\tC03\nOK\n",
			output.replaceAll("(\tC0\\d)\t.*", "$1"));
	}

	@Test
	public void misyoriListsApprovedApplicationsNotYetAccepted() throws Exception {
		assertEquals(0, run("misyori"));
		// P002 in C01 is the only STATUS '1' row with a null UKETSUKE_JYOTAI, which prints as the
		// text null.
		assertTrue(output, output.matches("K01\tC01\tP002\t\\d{8}\t1\tnull\nOK\n"));
	}

	@Test
	public void misyouninListsApproversWithTheirUnapprovedApplicationsPastEitherCutOff() throws Exception {
		sql("INSERT INTO L15_MOUSIKOMI_JYOKYO_TBL (KAMOKU_CODE, CLASS_CODE, SIMEI_NO, STATUS, TOUROKUBI) VALUES"
			+ " ('K01', 'C04', 'P003', '0', '" + day(-10) + "')");
		// With cut-offs day(-10) and day(-20), approver P002 is listed for P003's STATUS '0' rows
		// in C01 and C04, but not for K02/C03, whose KISYO_IKKATSU_FLG is '1'.
		assertEquals(0, run("misyounin", day(-10), day(-20)));
		assertEquals("P002\t佐藤次郎\tK01\tC01\tP003\t" + day(-10) + "\t0\tnull\n"
			+ "P002\t佐藤次郎\tK01\tC04\tP003\t" + day(-10) + "\t0\tnull\nOK\n", output);
		assertEquals(0, run("misyounin", day(-20), day(-2)));
		// With day(-20) and day(-2), only P002's C02 row appears, under P001: it was registered
		// today, and C02's MOUSIKOMI_SYURYOBI is day(-2).
		assertEquals("P001\t山田太郎\tK01\tC02\tP002\t" + day(0) + "\t0\tnull\nOK\n", output);
	}

	@Test
	public void sasimodosiMailsSendBacksWithTheReasonMarksThemSentAndDeletesThemNextTime() throws Exception {
		sql("INSERT INTO L17_SASIMODOSI_WORK_TBL VALUES ('K01', 'C01', 'P001', '定員超過のため', '0'),"
			+ " ('K01', 'C01', 'P003', '対象外です', '0'), ('K01', 'C02', 'P002', '送信済み', '1')");
		assertEquals(0, run("sasimodosi"));
		assertEquals("K01\tC01\tP001\t定員超過のため\nOK\n", output);
		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals("p1@localhost", mails[0].getAllRecipients()[0].toString());
		String text = new String(java.util.Base64.getMimeDecoder().decode(GreenMailUtil.getBody(mails[0])), "UTF-8");
		assertTrue(text, text.contains("理由：定員超過のため") && text.contains("第1回（C01）"));
		// After the first run P001's row is marked 1, P003's stays 0 as it has no mail address,
		// and the row already marked beforehand is deleted.
		assertEquals("C01P001:1,C01P003:0", query("SELECT CLASS_CODE || SIMEI_NO || ':' || SOUSIN_FLG FROM L17_SASIMODOSI_WORK_TBL ORDER BY 1"));

		assertEquals(0, run("sasimodosi"));
		// The second run deletes the row marked last time, still cannot mail P003 and reports
		// WCC210, and sends nothing new.
		assertTrue(output, output.startsWith("WCC210\t"));
		assertEquals(1, greenMail.getReceivedMessages().length);
		assertEquals("C01P003:0", query("SELECT CLASS_CODE || SIMEI_NO || ':' || SOUSIN_FLG FROM L17_SASIMODOSI_WORK_TBL"));
	}

	@Test
	public void torikesiMailsCancellationsOnce() throws Exception {
		sql("INSERT INTO L18_TORIKESI_SINSEI_WORK_TBL VALUES ('K01', 'C01', 'P002', '0'), ('K01', 'C04', 'P002', '1')");
		assertEquals(0, run("torikesi"));
		// Only the row with flag '0' is mailed and listed; the C04 row with '1' is skipped.
		assertEquals("K01\tC01\tP002\nOK\n", output);
		assertEquals("【研修申込】取消を受け付けました", greenMail.getReceivedMessages()[0].getSubject());
		assertEquals(0, run("torikesi"));
		// The second run finds nothing to send: a mailed row is not sent again, and the mail count
		// stays 1.
		assertEquals("OK\n", output);
		assertEquals(1, greenMail.getReceivedMessages().length);
	}
}
