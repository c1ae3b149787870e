/*
 * Feeds temporary CSV files to the import_personal and soshikiupdate builders without the
 * container. Each test checks the built value objects, or the message ID in the result of the
 * exception a builder throws.
 */
package jp.co.zentevex.addon.batch;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import jp.co.zentevex.addon.batch.import_personal.exception.BatchFailedException;
import jp.co.zentevex.addon.batch.import_personal.util.PersonalCsvVOListBuilder;
import jp.co.zentevex.addon.batch.import_personal.util.PersonalProfileCsvVOListBuilder;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalCsvVO;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalCsvVOList;
import jp.co.zentevex.addon.batch.import_personal.vo.PersonalProfileCsvVO;
import jp.co.zentevex.addon.batch.soshikiupdate.exception.CsvReadFailedException;
import jp.co.zentevex.addon.batch.soshikiupdate.util.SoshikiCsvVOListBuilder;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.SoshikiCsvVOList;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.TorikomiLog;

/** CSV tokenising and the three CSV builders (no container). */
public class CsvBuilderTest {

	/**
	 * Each argument becomes one line; with no arguments the file is empty, which
	 * emptyPersonalCsvIsHJE2001 needs.
	 */
	static File csv(String... lines) throws Exception {
		File f = File.createTempFile("batch", ".csv");
		f.deleteOnExit();
		Files.write(f.toPath(), Arrays.asList(lines));
		return f;
	}

	/** A personal row of 46 fields: field i holds "v<i>" unless given. */
	static String personalRow(String simeiNo, String honmu, String mail) {
		// Filling field i with "v<i>" lets an assertion tell which index a getter reads:
		// getSosiki_code returning "v14" shows field 14. Forty-six fields are needed, since one
		// fewer is rejected.
		String[] f = new String[46];
		for (int i = 0; i < 46; i++) {
			f[i] = "v" + i;
		}
		f[0] = simeiNo;
		f[2] = honmu;
		f[18] = mail;
		return String.join(",", f);
	}

	@Test
	public void personalCsvMapsEveryColumnAndKeepsQuotedCommas() throws Exception {
		// The first mail is quoted and holds a comma, and an empty line separates the two rows.
		PersonalCsvVOList list = new PersonalCsvVOListBuilder().build(csv(
				personalRow("P001", "1", "\"a,b@example.com\""), "", personalRow("P002", "0", "")).getPath());
		assertEquals(2, list.size());
		PersonalCsvVO vo = list.get(0);
		assertEquals("P001", vo.getSimei_no());
		assertEquals("a,b@example.com", vo.getMail());
		assertEquals("v14", vo.getSosiki_code());
		assertEquals("v28", vo.getSougou_t_do1());
		assertEquals("v45", vo.getHikoukai_kensaku_kengen_flg());
		assertEquals(1, vo.getCsvRecordCount());
		assertEquals("", list.get(1).getMail());
		assertEquals(2, list.get(1).getCsvRecordCount());
	}

	@Test(expected = BatchFailedException.class)
	public void personalCsvRejectsAShortRow() throws Exception {
		// The regex removes the last comma and field, leaving 45 fields.
		new PersonalCsvVOListBuilder().build(csv(personalRow("P001", "1", "x").replaceFirst(",[^,]*$", "")).getPath());
	}

	@Test
	public void personalCsvSortPutsConcurrentPostBeforeMainPost() throws Exception {
		PersonalCsvVOList list = new PersonalCsvVOListBuilder().build(csv(
				personalRow("P001", "1", ""), personalRow("P002", "1", ""), personalRow("P001", "0", "")).getPath());
		list.sortByHonmuFlg();
		// P001 with honmu flag 0 moves ahead of P001 with flag 1, although it was written last.
		assertEquals("P001:0", list.get(0).getSimei_no() + ":" + list.get(0).getHonmu_flg());
		assertEquals("P001:1", list.get(1).getSimei_no() + ":" + list.get(1).getHonmu_flg());
	}

	@Test
	public void profileCsvSkipsTwoHeadersAndMapsSwappedColumns() throws Exception {
		// Two header lines are skipped and not counted, so the data row is record 1; fields 7, 8
		// and 9 land in the kenmu yakusyoku code, the organisation code and the honmu yakusyoku
		// code.
		PersonalProfileCsvVO vo = new PersonalProfileCsvVOListBuilder().build(csv("h1", "h2",
				"P001,漢字,カナ,1,200004,,1,K02,S01,K01,19800101,p@example.com,東京").getPath()).get(0);
		assertEquals("P001", vo.getSimei_no());
		assertEquals("K02", vo.getYakusyoku_kenmu_code());
		assertEquals("S01", vo.getSosiki_code());
		assertEquals("K01", vo.getYakusyoku_honmu_code());
		assertEquals("19800101", vo.getSeinengappi());
		assertEquals(1, vo.getCsvRecordCount());
	}

	@Test
	public void soshikiCsvResolvesParentsByLevelAndCodeAndAppendsRoot() throws Exception {
		String[] f = new String[31];
		Arrays.fill(f, "");
		// An empty 31-field header line, not counted: the second data row becomes record 2.
		String head = String.join(",", f);
		// level, code, parent level, parent code, name ... 26 abbreviation, 29 organisation code
		SoshikiCsvVOList list = new SoshikiCsvVOListBuilder().build(csv(head,
				SoshikiJobTest.row("2", "01", "1", "01", "営業一課", "E11"),
				SoshikiJobTest.row("1", "01", "0", "0", "営業部", "E1")).getPath());
		// Two data rows plus one root row with code "0" appended after them.
		assertEquals(3, list.size());
		assertEquals("E11", list.get(0).getSoshikiCode());
		// Parent level 1, code 01 resolves to E1, the code of a row that comes later in the file.
		assertEquals("E1", list.get(0).getJouiSoshikiCode());
		assertEquals("0", list.get(1).getJouiSoshikiCode());
		assertEquals("0", list.get(2).getSoshikiCode());
		assertEquals(2, list.get(1).getCsvRecordCount());
	}

	@Test
	public void missingOrHeaderOnlyCsvIsHJE1101() throws Exception {
		// A path that does not exist and a file with only a header must both fail with HJE-1101
		// and a non-empty message.
		for (String path : new String[] {"/nonexistent.csv", csv("header only").getPath()}) {
			try {
				new SoshikiCsvVOListBuilder().build(path);
				fail(path);
			} catch (CsvReadFailedException e) {
				TorikomiLog log = (TorikomiLog) e.getResult().getTorikomiLogs().next();
				assertEquals("HJE-1101", log.getMsgID());
				assertFalse(log.getErrorMessage().isEmpty());
			}
		}
	}

	@Test
	public void emptyPersonalCsvIsHJE2001() throws Exception {
		try {
			// The personal builder uses its own CsvReadFailedException from import_personal, with
			// HJE-2001 for an empty file.
			new PersonalCsvVOListBuilder().build(csv().getPath());
			fail();
		} catch (jp.co.zentevex.addon.batch.import_personal.exception.CsvReadFailedException e) {
			assertEquals("HJE-2001", e.getResult().getTorikomiLogs().next().getMsgID());
		}
	}
}
