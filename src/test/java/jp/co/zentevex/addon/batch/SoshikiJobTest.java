/*
 * Runs the soshikiupdate, soshikicheck and printsql batch commands against the test database
 * through run, sql and query, and checks their exit codes, output and resulting tables. Before
 * every test, clean empties the organisation, person, target and class tables and leaves only the
 * OLD organisation, so a rejected update shows up as OLD still being the sole code. row and csv
 * build the input files, and GOOD is a valid tree of five organisations over three levels.
 */
package jp.co.zentevex.addon.batch;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** The organisation CSV, the consistency check and printsql for soshikiupdate, through the container. */
public class SoshikiJobTest extends BatchTestSupport {

	/**
	 * Builds one CSV line of 31 comma-joined fields, all empty except fields 0 to 4 and 29, which
	 * take the arguments in order, and field 26, which repeats mei.
	 */
	static String row(String kaisou, String code, String jouiKaisou, String jouiCode, String mei, String soshikiCode) {
		String[] f = new String[31];
		Arrays.fill(f, "");
		f[0] = kaisou;
		f[1] = code;
		f[2] = jouiKaisou;
		f[3] = jouiCode;
		f[4] = mei;
		f[26] = mei;
		f[29] = soshikiCode;
		return String.join(",", f);
	}

	/**
	 * Index 0 is the header, so data row i sits at array index i; the error tests append rows at
	 * indices 6 and 7 and expect those numbers in the messages.
	 */
	static final String[] GOOD = {"header",
		row("1", "01", "0", "0", "本社", "A000"),
		row("2", "01", "1", "01", "営業部", "A100"),
		row("2", "02", "1", "01", "開発部", "A200"),
		row("3", "01", "2", "01", "営業一課", "A110"),
		row("3", "02", "2", "02", "開発一課", "A210")};

	static String csv(String... lines) throws Exception {
		return CsvBuilderTest.csv(lines).getPath();
	}

	static final String CODES = "SELECT SOSIKI_CODE FROM T19_SOSIKI_TBL ORDER BY SOSIKI_CODE";

	@Before
	public void clean() throws Exception {
		sql("DELETE FROM T19_SOSIKI_TBL", "DELETE FROM T01_PERSONAL_TBL", "DELETE FROM L13_TAISYOSOSIKI_TBL",
			"DELETE FROM L02_CLASS_TBL", "INSERT INTO T19_SOSIKI_TBL VALUES ('OLD', '旧組織', NULL, '0', '1', '0', NULL, NULL)");
	}

	@Test
	public void soshikiupdateRebuildsTheMasterFromTheCsv() throws Exception {
		assertEquals(0, run("soshikiupdate", csv(GOOD)));
		// OLD is gone, and six codes remain: the five from the CSV plus "0".
		assertEquals("0,A000,A100,A110,A200,A210", query(CODES));
		// Only codes that are some row's parent get 1: 0, A000, A100 and A200, while the leaves
		// A110 and A210 get 0.
		assertEquals("1,1,1,0,1,0", query("SELECT KAI_SOSIKI_UMU FROM T19_SOSIKI_TBL ORDER BY SOSIKI_CODE"));
		assertEquals("A100", query("SELECT JOUI_SOSIKI_CODE FROM T19_SOSIKI_TBL WHERE SOSIKI_CODE = 'A110'"));
		assertTrue(output, output.contains("OK"));
	}

	@Test
	public void soshikiupdateRowErrorsAreReportedByLineAndRollEverythingBack() throws Exception {
		String[] bad = Arrays.copyOf(GOOD, 8);
		bad[6] = row("3", "03", "2", "01", "営業二課", "A1-20");
		bad[7] = row("3", "04", "2", "01", "", "A130");
		assertEquals(1, run("soshikiupdate", csv(bad)));
		assertTrue(output, output.contains("HJE-1153\t6\tHJE-1112\t"));
		assertTrue(output, output.contains("HJE-1153\t7\tHJE-1115\t"));
		assertEquals("OLD", query(CODES));
	}

	@Test
	public void soshikiupdateHierarchyErrorsRollBack() throws Exception {
		String[] bad = Arrays.copyOf(GOOD, 7);
		// A level-2 row whose parent is also level 2 passes the row checks but fails the hierarchy
		// check with HJE-1132.
		bad[6] = row("2", "03", "2", "01", "営業企画", "A120");
		assertEquals(1, run("soshikiupdate", csv(bad)));
		assertTrue(output, output.contains("T19_sosiki_tbl\tA120\t営業企画\tA120\tHJE-1132\t"));
		assertEquals("OLD", query(CODES));
	}

	@Test
	public void soshikiupdateMissingCsvIsHJE1101() throws Exception {
		assertEquals(1, run("soshikiupdate", "/nonexistent.csv"));
		assertTrue(output, output.startsWith("HJE-1101\t0\tHJE-1101\t"));
	}

	@Test
	public void soshikicheckReportsPersonsAndTargetOrganisationsWithUnknownCodes() throws Exception {
		sql("INSERT INTO T01_PERSONAL_TBL (SIMEI_NO, HONMU_FLG, KANJI_SIMEI, SOSIKI_CODE) VALUES ('P001', '1', '山田太郎', 'OLD')",
			"INSERT INTO T01_PERSONAL_TBL (SIMEI_NO, HONMU_FLG, KANJI_SIMEI, SOSIKI_CODE) VALUES ('P002', '1', '鈴木花子', 'X999')",
			"INSERT INTO L02_CLASS_TBL (KAMOKU_CODE, CLASS_CODE, CLASS_MEI) VALUES ('K01', 'C01', '第1回')",
			"INSERT INTO L13_TAISYOSOSIKI_TBL VALUES ('K01', 'C01', 'OLD', '0')",
			"INSERT INTO L13_TAISYOSOSIKI_TBL VALUES ('K01', 'C01', 'Z999', '0')");
		assertEquals(0, run("soshikicheck"));
		String[] lines = output.split("\n");
		assertEquals(output, 3, lines.length);
		// P001 and the OLD target are not reported because OLD exists; the padded X999 is matched
		// by " *".
		assertTrue(lines[0], lines[0].matches("HJE-1152\tT01_personal_tbl\tP002\t鈴木花子\tX999 *\tHJE-1141\t.+"));
		assertTrue(lines[1], lines[1].matches("HJE-1152\tL13_taisyososiki_tbl\tC01\t第1回\tZ999\tHJE-1142\t.+"));
	}

	@Test
	public void printsqlWritesTheStatementOfAnId() throws Exception {
		File f = File.createTempFile("sql", ".sql");
		f.deleteOnExit();
		assertEquals(0, run("printsql", "soshikiupdate", "Soshiki.removeAll", f.getPath()));
		assertEquals("DELETE FROM T19_SOSIKI_TBL", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
	}
}
