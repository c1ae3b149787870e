/*
 * Calls the import_personal CheckUtils and CommonUtils directly, one assertion per rule case,
 * without the container.
 */
package jp.co.zentevex.addon.batch;

import static org.junit.Assert.*;

import org.junit.Test;

import jp.co.zentevex.addon.batch.import_personal.util.CheckUtils;
import jp.co.zentevex.addon.batch.import_personal.util.CommonUtils;

/** The row rules of import_personal's CheckUtils and CommonUtils. */
public class CheckUtilsTest {

	@Test
	public void datesMustBeRealYyyyMMdd() {
		// 2024 is a leap year and 2023 is not, so only the first 29 February passes; seven and
		// nine digits fail on length.
		assertTrue(CheckUtils.isYYYYMMDDFormat("20240229"));
		assertFalse(CheckUtils.isYYYYMMDDFormat("20230229"));
		assertFalse(CheckUtils.isYYYYMMDDFormat("2023131"));
		assertFalse(CheckUtils.isYYYYMMDDFormat("202301011"));
		assertFalse(CheckUtils.isYYYYMMDDFormat(null));
	}

	@Test
	public void percentIsZeroToHundred() {
		// Both bounds are inclusive; 100.1, -1 and non-numeric text fail.
		assertTrue(CheckUtils.isPercent("0"));
		assertTrue(CheckUtils.isPercent("100"));
		assertFalse(CheckUtils.isPercent("100.1"));
		assertFalse(CheckUtils.isPercent("-1"));
		assertFalse(CheckUtils.isPercent("abc"));
	}

	@Test
	public void lengthsAreCountedInBytes() {
		// A kana character counts as several bytes, so two of them exceed a limit of 5.
		assertTrue(CheckUtils.isByteSizeUnder("あ", 3));
		assertFalse(CheckUtils.isByteSizeUnder("ああ", 5));
		assertFalse(CheckUtils.isByteSizeOver("", 1));
		assertFalse(CheckUtils.isByteSizeOver(null, 1));
		// The soshikiupdate CheckUtils is a separate class and is held to the same null rule.
		assertFalse(jp.co.zentevex.addon.batch.soshikiupdate.util.CheckUtils.isByteSizeOver(null, 1));
	}

	@Test
	public void characterRules() {
		assertTrue(CheckUtils.isAlphabetOrNumeric("A01z"));
		assertFalse(CheckUtils.isAlphabetOrNumeric("Ａ01"));
		assertFalse(CheckUtils.isAlphabetOrNumeric(""));
		assertFalse(CheckUtils.isNotIncludeNGWord("a<b"));
		assertFalse(CheckUtils.isNotIncludeNGWord("\"x"));
		assertTrue(CheckUtils.hasSpace("a b@example.com"));
		assertFalse(CheckUtils.isNotNull(""));
	}

	@Test
	public void kanaIsConvertedToHalfWidthWithVoicingMarks() {
		// Full-width katakana become half-width with the voicing mark as its own character, the
		// full-width space becomes an ASCII space, and kanji pass through unchanged.
		assertEquals("ｶﾞｸ ﾊﾟﾝ", CommonUtils.convertHalfSizeKana("ガク　パン"));
		assertEquals("漢字", CommonUtils.convertHalfSizeKana("漢字"));
		assertTrue(CommonUtils.GetDay().matches("\\d{8}"));
		assertTrue(CommonUtils.GetTime().matches("\\d{6}"));
	}
}
