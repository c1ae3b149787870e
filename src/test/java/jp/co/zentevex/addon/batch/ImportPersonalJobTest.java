/*
 * Runs the importpersonal and importprofile jobs through the batch client, then checks the exit
 * code, the per-line error report and the rows left in the tables. Each test starts from the
 * master rows set in masters(), which the CSV rows refer to by code: organisations 0 to A110,
 * yakusyoku Y01, codes MGR and GEN, and the SY1/SM1/L1 triple.
 */
package jp.co.zentevex.addon.batch;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The personal CSV and the profile CSV through ImportPersonalEJB, as the batch client runs them. */
public class ImportPersonalJobTest extends BatchTestSupport {

	@Before
	public void masters() throws Exception {
		sql("DELETE FROM T01_PERSONAL_TBL", "DELETE FROM T19_SOSIKI_TBL", "DELETE FROM T06_YAKUSYOKU_TBL",
			"DELETE FROM T07_KOKAI_TEIGI_TBL", "DELETE FROM T02_SYOKUSYU_TBL", "DELETE FROM T03_SENMONBUNYA_TBL",
			"DELETE FROM T04_LEVEL_TBL", "DELETE FROM L16_SYONINSYA_TBL",
			"INSERT INTO T19_SOSIKI_TBL VALUES ('0', 'ルート', NULL, '0', '0', '1', NULL, NULL)",
			"INSERT INTO T19_SOSIKI_TBL VALUES ('A000', '本社', NULL, '0', '1', '1', NULL, NULL)",
			"INSERT INTO T19_SOSIKI_TBL VALUES ('A100', '営業部', NULL, 'A000', '2', '1', NULL, NULL)",
			"INSERT INTO T19_SOSIKI_TBL VALUES ('A110', '営業一課', NULL, 'A100', '3', '0', NULL, NULL)",
			"INSERT INTO T06_YAKUSYOKU_TBL VALUES ('Y01', '部長', NULL, '1')",
			"INSERT INTO T07_KOKAI_TEIGI_TBL VALUES ('MGR', '1', '1')",
			"INSERT INTO T07_KOKAI_TEIGI_TBL VALUES ('GEN', '0', '0')",
			"INSERT INTO T02_SYOKUSYU_TBL (SYOKU_CODE) VALUES ('SY1')",
			"INSERT INTO T03_SENMONBUNYA_TBL (SYOKU_CODE, SENMON_CODE) VALUES ('SY1', 'SM1')",
			"INSERT INTO T04_LEVEL_TBL (SYOKU_CODE, SENMON_CODE, LEVEL_CODE) VALUES ('SY1', 'SM1', 'L1')");
	}

	/**
	 * Builds a 46-field personal row, empty except the given fields, the kana name ヤマダ in field 4,
	 * a date in field 7 and "1" in field 9; skill values are copied from field 25 onward.
	 */
	static String person(String simeiNo, String honmu, String kanji, String sosiki, String kengen, String yaku,
			String mail, String... skill) {
		String[] f = new String[46];
		java.util.Arrays.fill(f, "");
		f[0] = simeiNo;
		f[2] = honmu;
		f[3] = kanji;
		f[4] = "ヤマダ";
		f[7] = "19800101";
		f[9] = "1";
		f[11] = kengen;
		f[12] = yaku;
		f[14] = sosiki;
		f[18] = mail;
		System.arraycopy(skill, 0, f, 25, skill.length);
		return String.join(",", f);
	}

	@Test
	public void importpersonalStoresValidRowsReportsBadOnesByLineAndRebuildsApprovers() throws Exception {
		String csv = SoshikiJobTest.csv(
			person("P001", "1", "山田太郎", "A100", "MGR", "Y01", "p1@example.com", "SY1", "SM1", "L1", "80"),
			person("P002", "1", "佐藤次郎", "A110", "MGR", "", "p2@example.com"),
			person("P003", "1", "鈴木花子", "A110", "GEN", "", "p3@example.com"),
			person("P003", "0", "鈴木花子", "A100", "GEN", "", ""),
			person("P004", "1", "高橋三郎", "A110", "GEN", "Y99", ""),
			person("P005", "1", "", "A110", "GEN", "", "a b@example.com", "SY1", "SM9", "", "101"),
			person("P006", "1", "伊藤", "Z999", "", "", ""),
			person("P007", "1", "渡辺", "A110", "GEN", "", "").replace("ヤマダ,,,", "ヤマダ,,10,"));
		// Exit code 1 reports rejected rows; the valid rows are still stored.
		assertEquals(1, run("importpersonal", csv));
		assertEquals(output, "5 HJE-2021,6 HJE-2013,6 HJE-2018,6 HJE-2026,6 HJE-2028,7 HJE-2023,8 HJE-2015,NG: エラー 7 件",
			output.trim().replaceAll("(\\d+)\t(HJE-\\d+)\t.*\n", "$1 $2,"));
		// P003 appears twice because its honmu-flag-0 row is stored as a separate record.
		assertEquals("P001,P002,P003,P003", query("SELECT SIMEI_NO FROM T01_PERSONAL_TBL ORDER BY 1"));
		assertEquals("ﾔﾏﾀﾞ", query("SELECT KANA_SIMEI FROM T01_PERSONAL_TBL WHERE SIMEI_NO = 'P001'"));
		assertEquals("A100,A110", query("SELECT SOSIKI_CODE FROM T01_PERSONAL_TBL WHERE SIMEI_NO = 'P003' ORDER BY HONMU_FLG"));
		// P003 -> manager of A110 (P002) -> manager of A100 (P001); P001's walk stops at the direct group A000
		assertEquals("P002:P001:null,P003:P002:P001", query(
			"SELECT SIMEI_NO || ':' || SYONINSYA1 || ':' || COALESCE(SYONINSYA2, 'null') FROM L16_SYONINSYA_TBL ORDER BY 1"));
	}

	@Test
	public void importpersonalUpdatesAKnownPostAndKeepsConcurrentPostsApart() throws Exception {
		// The first run stores P001 with its main post in A100 and a concurrent post in A110; the
		// second run swaps the two organisations and changes the mail.
		run("importpersonal", SoshikiJobTest.csv(person("P001", "1", "山田太郎", "A100", "GEN", "", "old@example.com"),
			person("P001", "0", "山田太郎", "A110", "GEN", "", "")));
		assertEquals(0, run("importpersonal", SoshikiJobTest.csv(
			person("P001", "1", "山田太郎", "A110", "GEN", "", "new@example.com"),
			person("P001", "0", "山田太郎", "A100", "GEN", "", ""))));
		// Each run adds its own concurrent-post row, so two exist, while the single main-post row
		// is updated to A110 with the new mail; RTRIM strips trailing pad from SOSIKI_CODE.
		assertEquals("A100,A110", query("SELECT SOSIKI_CODE FROM T01_PERSONAL_TBL WHERE HONMU_FLG = '0' ORDER BY 1"));
		assertEquals("A110:new@example.com", query("SELECT RTRIM(SOSIKI_CODE) || ':' || MAIL FROM T01_PERSONAL_TBL WHERE HONMU_FLG = '1'"));
	}

	@Test
	public void importprofileWritesTheProfileColumnsOfValidRows() throws Exception {
		// Two header lines precede the data rows, and the report numbers data rows only: P002,
		// with yakusyoku Y77, is 2, and P003, with "2" in field 3 and a seven-digit field 4, is 3.
		String csv = SoshikiJobTest.csv("h1", "h2",
			"P001,山田太郎,ヤマダタロウ,1,200304,,1,,A110,Y01,19800101,p1@example.com,東京",
			"P002,佐藤次郎,サトウ,1,200304,,1,Y77,A110,,19800101,p2@example.com,大阪",
			"P003,鈴木花子,スズキ,2,2003045,,1,,A100,,19800101,p3@example.com,大阪");
		assertEquals(1, run("importprofile", csv));
		assertTrue(output, output.startsWith("2\tHJE-2021\t") && output.contains("\n3\tHJE-2016\t"));
		// Only P001 is stored, with its kana name converted to half-width.
		assertEquals("P001:Y01:A110:東京:ﾔﾏﾀﾞﾀﾛｳ", query("SELECT SIMEI_NO || ':' || YAKUSYOKU_CODE || ':' "
			+ "|| RTRIM(SOSIKI_CODE) || ':' || KINMUCHI || ':' || KANA_SIMEI FROM T01_PERSONAL_TBL"));
	}
}
