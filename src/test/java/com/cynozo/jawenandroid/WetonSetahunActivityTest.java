/*
 * Picks all 35 weekday and five-day pairs on WetonSetahunActivity's spinners, presses its button
 * and parses the result text, checking every listed date against JawenActivityTest.weton.
 */
package com.cynozo.jawenandroid;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WetonSetahunActivityTest {
	/** Every weekday and five-day pair, as the branches taken depend on today's weton. */
	@Test
	public void elevenDatesOfTheChosenWetonFromToday() throws Exception {
		WetonSetahunActivity activity = Robolectric.buildActivity(WetonSetahunActivity.class).setup().get();
		Spinner hari = activity.findViewById(R.id.spinnerHari);
		Spinner jawen = activity.findViewById(R.id.spinnerJawen);
		// Parses in the default locale, so the result's month names must match it.
		SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
		LocalDate today = LocalDate.now();
		for (int h = 0; h < 7; h++) {
			for (int j = 0; j < 5; j++) {
				hari.setSelection(h);
				jawen.setSelection(j);
				activity.findViewById(R.id.wetonSetahunButton).performClick();
				String[] lines = ((TextView) activity.findViewById(R.id.hasilWetonSetahun)).getText().toString().split("\n");
				// A line of stars, eleven dates, then another line of stars.
				assertEquals(13, lines.length);
				assertTrue(lines[0].matches("\\*+") && lines[12].matches("\\*+"));
				String wanted = hari.getSelectedItem() + " " + jawen.getSelectedItem();
				LocalDate first = null;
				for (int i = 0; i < 11; i++) {
					LocalDate date = format.parse(lines[i + 1]).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
					first = i == 0 ? date : first;
					// A weekday and a five-day name meet again every 35 days, the least common
					// multiple of 7 and 5.
					assertEquals(first.plusDays(35L * i), date);
					assertEquals(wanted, JawenActivityTest.weton(date));
				}
				// The first date is the next match counting today itself, so 0 to 34 days ahead.
				assertTrue(ChronoUnit.DAYS.between(today, first) >= 0 && ChronoUnit.DAYS.between(today, first) < 35);
			}
		}
	}
}
