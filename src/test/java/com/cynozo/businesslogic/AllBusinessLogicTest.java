/*
 * Checks AllBusinessLogic against worked values: the signed day count from 31/10/1966, the
 * five-day number taken from it, the names and weights per number, the ramalan lookups and dates
 * as dd/MM/yyyy text; the weton helper chains parse, count, number and name.
 */
package com.cynozo.businesslogic;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class AllBusinessLogicTest {
	private final AllBusinessLogic bl = new AllBusinessLogic();

	private String weton(String date) throws Exception {
		int noJawen = bl.getNomorJawen(bl.getSelisihHari(bl.dateFormat.parse(date)));
		return bl.getnamaHari(date) + " " + bl.mapJawen(noJawen);
	}

	@Test
	public void dayCountFromTheReference() throws Exception {
		assertEquals(0, bl.getSelisihHari(bl.dateFormat.parse("31/10/1966")));
		assertEquals(21960, bl.getSelisihHari(bl.dateFormat.parse("15/12/2026")));
		assertEquals(-7745, bl.getSelisihHari(bl.dateFormat.parse("17/08/1945")));
		long reference = bl.dateFormat.parse("31/10/1966").getTime();
		// A day and a half either way counts as one, so partial days are dropped toward zero
		// rather than rounded or floored.
		assertEquals(1, bl.getSelisihHari(reference + 36 * 3600000L));
		assertEquals(-1, bl.getSelisihHari(reference - 36 * 3600000L));

		// Sydney keeps daylight saving in December, and had none in 1966.
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
			// Built after the zone change, as bl holds the old default; local midnight in December
			// is then an hour short of whole days from 1966, yet the count must stay 21960.
			AllBusinessLogic sydney = new AllBusinessLogic();
			assertEquals(21960, sydney.getSelisihHari(sydney.dateFormat.parse("15/12/2026")));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void fiveDayNumbersOnBothSidesOfTheReference() throws Exception {
		long[] counts = {0, 1, 2, 3, 4, 5, -1, -2, -3, -4, -5, -8, -7745};
		// The expected numbers fit floorMod(count + 2, 5) + 1: count 0 gives 3, count -3 gives
		// floorMod(-1, 5) + 1 = 5, and -7745, a multiple of five, gives 3 like the reference.
		int[] numbers = {3, 4, 5, 1, 2, 3, 2, 1, 5, 4, 3, 5, 3};
		for (int i = 0; i < counts.length; i++) {
			assertEquals("count " + counts[i], numbers[i], bl.getNomorJawen(counts[i]));
		}
		assertEquals("Senin Legi", weton("31/10/1966"));
		assertEquals("Jumat Legi", weton("17/08/1945"));
		assertEquals("Selasa Legi", weton("15/12/2026"));
		assertEquals("Kamis Pahing", weton("27/10/1966"));
	}

	@Test
	public void namesAndWeightsFollowTheNumbering() {
		// Numbering starts at 1 for Senin and Wage; index 0 and one past the end give an empty
		// name and weight 0.
		String[] hari = {"", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu", ""};
		int[] bobotHari = {0, 4, 3, 7, 8, 6, 9, 5, 0};
		for (int i = 0; i < hari.length; i++) {
			assertEquals(hari[i], bl.mapHari(i));
			assertEquals(bobotHari[i], bl.getBobotHari(i));
		}
		String[] jawen = {"", "Wage", "Kliwon", "Legi", "Pahing", "Pon", ""};
		int[] bobotJawen = {0, 4, 8, 5, 9, 7, 0};
		for (int i = 0; i < jawen.length; i++) {
			assertEquals(jawen[i], bl.mapJawen(i));
			assertEquals(bobotJawen[i], bl.getBobotJawen(i));
		}
	}

	@Test
	public void ramalanLookUpsWrapAround() {
		assertEquals("Gunung", bl.cekUntukOrgMeninggal(9));
		assertEquals("Asad", bl.cekUntukOrgMeninggal(12));
		assertEquals("Mantok", bl.cekUntukLahir(11));
		assertEquals("Mil", bl.cekUntukLahir(8));
		assertEquals("Mimpi", bl.cekUntukKawin(14));
		assertEquals("Rencono", bl.cekUntukKawin(16));
		assertEquals("Mantok", bl.cekUntukRejeki(7));
		assertEquals("Waduk", bl.cekUntukRejeki(11));
		assertEquals("Silet", bl.cekUntukRejeki(9));
		assertEquals("Turu", bl.cekUntukJodoh(13));
		assertEquals("Melek", bl.cekUntukJodoh(16));
	}

	@Test
	public void datesAsTextAndBack() {
		assertEquals("05/03/2026", bl.convertCalendartoString(new GregorianCalendar(2026, Calendar.MARCH, 5)));
		assertEquals("15/12/2026", bl.convertCalendartoString(new GregorianCalendar(2026, Calendar.DECEMBER, 15)));
		assertEquals("Jumat", bl.getnamaHari("17/08/1945"));
		// Text that does not parse gives an empty name rather than an exception.
		assertEquals("", bl.getnamaHari("bukan tanggal"));
	}
}
