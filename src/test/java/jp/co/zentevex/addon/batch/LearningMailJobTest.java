/*
 * Runs the follow-mail jobs through the batch client with a GreenMail SMTP server and checks which
 * person was mailed for which class. Dates come from day(n), so deadlines line up with the run
 * date on any day; received() reduces each mail to recipient:class code, sorted, so send order
 * does not matter.
 */
package jp.co.zentevex.addon.batch;

import static org.junit.Assert.*;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jp.co.zentevex.career.learning.base.PCY_KensyuMailSender;
import jp.co.zentevex.career.learning.base.PCY_WarningException;
import jp.co.zentevex.career.learning.base.valuebean.PCY_ClassBean;
import jp.co.zentevex.career.learning.base.valuebean.PCY_PersonalBean;

/** The follow-mail jobs through the container, GreenMail as the SMTP server (port 3025, see pom). */
public class LearningMailJobTest extends BatchTestSupport {

	/**
	 * The rule runs a fresh SMTP server for each test, so mails from one test do not reach the
	 * next.
	 */
	@Rule
	public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP);

	/**
	 * Today plus n days in yyyyMMdd, the form the date columns hold; negative n gives past days.
	 */
	static String day(int plus) {
		return LocalDate.now().plusDays(plus).format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	@Before
	public void data() throws Exception {
		// P003 has no mail, P004 has GENSYOKU_TAISYOKU_FLG '0' and P005 a malformed address; the
		// L51 rows mark P002 for C01 and both P001 and P002 for C02.
		sql("DELETE FROM T01_PERSONAL_TBL", "DELETE FROM L01_KAMOKU_TBL", "DELETE FROM L02_CLASS_TBL",
			"DELETE FROM L15_MOUSIKOMI_JYOKYO_TBL", "DELETE FROM L51_KYOIKU_TBL", "DELETE FROM L12_TAISYOSYOKUSYU_TBL",
			"DELETE FROM L13_TAISYOSOSIKI_TBL", "DELETE FROM L14_TAISYOSYA_TBL",
			"INSERT INTO T01_PERSONAL_TBL (SIMEI_NO, HONMU_FLG, KANJI_SIMEI, SOSIKI_CODE, MAIL, GENSYOKU_TAISYOKU_FLG,"
				+ " SYOKU_CODE1, SENMON_CODE1, LEVEL_CODE1) VALUES"
				+ " ('P001', '1', '山田太郎', 'A110', 'p1@localhost', '1', 'SY1', 'SM1', 'L1'),"
				+ " ('P002', '1', '佐藤次郎', 'A110', 'p2@localhost', '1', 'SY1', 'SM1', 'L1'),"
				+ " ('P003', '1', '鈴木花子', 'A110', NULL, '1', 'SY1', 'SM1', 'L1'),"
				+ " ('P004', '1', '高橋三郎', 'A110', 'p4@localhost', '0', 'SY1', 'SM1', 'L1'),"
				+ " ('P005', '1', '伊藤四郎', 'A110', 'bad address@@', '1', 'SY1', 'SM1', 'L1')",
			"INSERT INTO L01_KAMOKU_TBL VALUES ('K00', 'コンプライアンス', '0'), ('K01', '情報セキュリティ', '0')",
			// K00/C03: only P003 (no address) and first in the scan; K01/C01 follow day today; K01/C02 not today
			"INSERT INTO L02_CLASS_TBL (KAMOKU_CODE, CLASS_CODE, CLASS_MEI, KAISAI_JYOTAI, SAKUJYO_FLG, FOLLOW_MAIL_KUBUN,"
				+ " ZENSYA_TAISYO_FLG, FOLLOW_MAIL_NISSUU1, FOLLOW_MAIL_NISSUU2, JYUKOU_KIGEN, HOUKOKU_KUBUN,"
				+ " HOUKOKU_KUBUN_2, SYURYOBI) VALUES"
				+ " ('K00', 'C03', '第3回', '0', '0', '1', '0', NULL, 3, '" + day(3) + "', '0', '0', '" + day(-7) + "'),"
				+ " ('K01', 'C01', '第1回', '0', '0', '1', '0', 3, NULL, '" + day(3) + "', '1', '0', '" + day(-7) + "'),"
				+ " ('K01', 'C02', '第2回', '0', '0', '1', '0', 3, NULL, '" + day(5) + "', '0', '1', '" + day(-30) + "')",
			"INSERT INTO L15_MOUSIKOMI_JYOKYO_TBL (KAMOKU_CODE, CLASS_CODE, SIMEI_NO, STATUS) VALUES"
				+ " ('K00', 'C03', 'P003', '2'), ('K01', 'C01', 'P001', '2'), ('K01', 'C01', 'P002', '2'),"
				+ " ('K01', 'C01', 'P004', '0'), ('K01', 'C01', 'P005', '2'), ('K01', 'C02', 'P001', '2'),"
				+ " ('K01', 'C02', 'P002', '2')",
			"INSERT INTO L51_KYOIKU_TBL VALUES ('K01', 'C01', 'P002', '0'), ('K01', 'C02', 'P001', '1'),"
				+ " ('K01', 'C02', 'P002', '0')");
	}

	/** "to:class" of every received mail, sorted. */
	List<String> received() throws Exception {
		List<String> mails = new ArrayList<>();
		for (MimeMessage m : greenMail.getReceivedMessages()) {
			// The body is taken as one Base64 part in UTF-8; the regex keeps only the code inside
			// the full-width parentheses after クラス：, so "第1回（C01）" yields C01.
			String body = GreenMailUtil.getBody(m);
			String text = new String(java.util.Base64.getMimeDecoder().decode(body), "UTF-8");
			mails.add(m.getAllRecipients()[0] + ":" + text.replaceAll("(?s).*クラス：[^（]*（(C\\d+)）.*", "$1"));
		}
		Collections.sort(mails);
		return mails;
	}

	@Test
	public void followmailMailsApprovedApplicantsWithoutAttendanceWhenTheFollowDayIsToday() throws Exception {
		assertEquals(0, run("followmail"));
		// Only P001 for C01 arrives: C01's deadline day(3) is FOLLOW_MAIL_NISSUU1 days away, P002
		// has an L51 row for it, P004's STATUS is '0', C02's deadline is five days away and C03
		// sets only FOLLOW_MAIL_NISSUU2.
		assertEquals("[p1@localhost:C01]", received().toString());
		assertEquals("【受講フォロー】受講期限が近づいています", greenMail.getReceivedMessages()[0].getSubject());
	}

	@Test
	public void followmailDebugModeSendsNothing() throws Exception {
		// The property named after the sender EJB turns on debug mode; finally clears it so later
		// tests in the JVM send normally.
		String key = "jp.co.zentevex.career.batch.learning.sendfollowmail.ejb.PCY_FollowMailSenderEJB.debug";
		System.setProperty(key, "true");
		try {
			assertEquals(0, run("followmail"));
		} finally {
			System.clearProperty(key);
		}
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	public void mousikomifollowMailsCurrentEmployeesWhoHaveNotCompleted() throws Exception {
		assertEquals(0, run("mousikomifollow"));
		// P002 is mailed for C01 here despite its L51 row, whose last value is '0'; P004, with
		// GENSYOKU_TAISYOKU_FLG '0', is not.
		assertEquals("[p1@localhost:C01, p2@localhost:C01]", received().toString());
	}

	@Test
	public void mousikomifollowdaoMailsTargetsWithoutApplicationThroughTheOuterJoinQuery() throws Exception {
		// P001 gets a second personal row with HONMU_FLG '0' in A120, yet the expected result
		// still holds one P001 mail for C03.
		sql("INSERT INTO L12_TAISYOSYOKUSYU_TBL VALUES ('K00', 'C03', 'SY1', 'SM1', 'L1', '0'), ('K01', 'C01', 'SY1', 'SM1', 'L1', '0')",
			"INSERT INTO L13_TAISYOSOSIKI_TBL VALUES ('K00', 'C03', 'A110', '0'), ('K01', 'C01', 'A110', '0'), ('K01', 'C03', 'A110', '0')",
			"INSERT INTO T01_PERSONAL_TBL (SIMEI_NO, HONMU_FLG, SOSIKI_CODE, MAIL) VALUES ('P001', '0', 'A120', 'p1@localhost')",
			// K00/C03: P001 (also on a concurrent post) has not applied; P002 is excluded by his own target kubun.
			// K01/C01: P001 applied, P003 no address. K01/C02: P004 with no job-type or organisation target row
			"INSERT INTO L14_TAISYOSYA_TBL VALUES ('K00', 'C03', 'P001', '0'), ('K00', 'C03', 'P002', '1'),"
				+ " ('K01', 'C01', 'P001', '0'), ('K01', 'C01', 'P003', '0'), ('K01', 'C02', 'P004', '0')");
		assertEquals(0, run("mousikomifollowdao"));
		// Nothing is sent for K01/C01, and P004 is mailed for C02 although its
		// GENSYOKU_TAISYOKU_FLG is '0'.
		assertEquals("[p1@localhost:C03, p4@localhost:C02]", received().toString());
	}

	@Test
	public void kensyugofollowSendsFollowMailsOneAndTwoAndListsBadAddresses() throws Exception {
		// Arguments 7 and 30 match how many days ago C01 and C02 ended, as SYURYOBI holds day(-7)
		// and day(-30).
		assertEquals(0, run("kensyugofollow", "7", "30"));
		assertEquals("[p1@localhost:C01, p1@localhost:C02, p2@localhost:C01]", received().toString());
		// P005's malformed address is not mailed but reported as one tab-separated PCH-0103 line
		// with person, address, kamoku and class, ahead of OK; the exit code stays 0.
		assertTrue(output, output.matches("(?s)[^\t]+\tPCH-0103\tP005\tbad address@@\tK01\tC01\nOK\n"));
	}

	@Test
	public void batchFollowWithNoAddressAtAllIsWCC210() throws Exception {
		try {
			// A single recipient with no mail address throws WCC210, while an empty recipient
			// array returns without error.
			PCY_KensyuMailSender.sendBatchFollow(new PCY_PersonalBean[] {new PCY_PersonalBean()}, new PCY_ClassBean());
			fail();
		} catch (PCY_WarningException e) {
			assertEquals("WCC210", e.getMessage());
		}
		PCY_KensyuMailSender.sendBatchFollow(new PCY_PersonalBean[0], new PCY_ClassBean());
	}
}
