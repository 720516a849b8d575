/*
 * Drives JawenActivity in Robolectric through its launcher intent, date picker, fortune button and
 * menu, and checks each shown weton against weton(), which counts days from 31/10/1966 with
 * java.time apart from the app. Dates go in through the real picker dialog and its positive
 * button, and the main looper is idled after each click so posted work lands before the views are
 * read. Expected texts are built from LocalDate.now(), so the trial-month checks hold on whatever
 * day they run.
 */
package com.cynozo.jawenandroid;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JawenActivityTest {
	static final String TRIAL_TOAST = "Maaf, trial version hanya terbatas untuk melihat weton pada bulan lalu, bulan ini, dan bulan depan.";
	/**
	 * Ordered as ISO weekdays, Monday first, so the DayOfWeek value minus one indexes it.
	 */
	static final String[] HARI = {"Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu"};
	static final String[] JAWEN = {"Wage", "Kliwon", "Legi", "Pahing", "Pon"};

	/** Counted apart from the app: 31/10/1966 is a Senin Legi. */
	static String weton(LocalDate date) {
		long days = ChronoUnit.DAYS.between(LocalDate.of(1966, 10, 31), date);
		// floorMod keeps dates before the reference in 0..4: 31/10/1966 gives index 2, Legi, and
		// 27/10/1966 gives floorMod(-2, 5) = 3, Pahing.
		return HARI[date.getDayOfWeek().getValue() - 1] + " " + JAWEN[(int) Math.floorMod(days + 2, 5)];
	}

	static String shown(LocalDate date) {
		// Matches the display exactly, trailing space included: 5 March 2026 shows as "05/03/2026
		// ".
		return String.format("%02d/%02d/%d ", date.getDayOfMonth(), date.getMonthValue(), date.getYear());
	}

	private JawenActivity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cynozo.jawenandroid");
		// Fails unless the manifest's launcher entry names JawenActivity.
		assertEquals(JawenActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(JawenActivity.class, launch).setup().get();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsTodayInItsFontsUnderAnActionBar() {
		JawenActivity activity = launch();
		assertEquals(shown(LocalDate.now()), text(activity, R.id.dateDisplay));
		for (int id : new int[] {R.id.dateDisplay, R.id.info, R.id.info2}) {
			Typeface font = ((TextView) activity.findViewById(id)).getTypeface();
			assertNotNull(font);
			assertNotEquals(Typeface.DEFAULT, font);
		}
		assertNotNull(activity.getActionBar());
	}

	private DatePickerDialog openPicker(JawenActivity activity) {
		activity.findViewById(R.id.pickDate).performClick();
		// Lets the click's posted work run so the dialog is shown before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return (DatePickerDialog) ShadowDialog.getLatestDialog();
	}

	private void pick(JawenActivity activity, LocalDate date) {
		DatePickerDialog dialog = openPicker(activity);
		// DatePicker months count from zero.
		dialog.getDatePicker().updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickAcceptsOnlyTheTrialMonths() {
		JawenActivity activity = launch();
		// A second instance, as the weton menu item starts on top, leaves this one's views working.
		Robolectric.buildActivity(JawenActivity.class).setup();
		LocalDate today = LocalDate.now();
		// Fills info first, so the empty text after the next pick shows that picking clears it.
		activity.findViewById(R.id.checkFortune).performClick();

		DatePickerDialog dialog = openPicker(activity);
		DatePicker picker = dialog.getDatePicker();
		assertEquals(today, LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
		dialog.dismiss();

		// Another day in this month: day 1, or day 2 when today is the 1st.
		LocalDate sameMonth = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
		pick(activity, sameMonth);
		assertEquals(shown(sameMonth), text(activity, R.id.dateDisplay));
		assertEquals("", text(activity, R.id.info));
		activity.findViewById(R.id.checkFortune).performClick();
		assertEquals("Hari " + weton(sameMonth), text(activity, R.id.info));

		// Previous and next month pass, December and January across the year too.
		LocalDate accepted = today.plusMonths(1).withDayOfMonth(28);
		for (LocalDate date : new LocalDate[] {today.minusMonths(1), accepted}) {
			pick(activity, date);
			assertEquals(shown(date), text(activity, R.id.dateDisplay));
		}
		// Two months either way, and the same month two years on, must all be refused; the last
		// case fails if only the month is compared.
		for (LocalDate date : new LocalDate[] {today.plusMonths(2), today.minusMonths(2), today.plusYears(2)}) {
			// Cleared so the toast read below comes from this pick.
			ShadowToast.reset();
			pick(activity, date);
			assertEquals(TRIAL_TOAST, ShadowToast.getTextOfLatestToast());
			// A refused pick leaves the last accepted date on display.
			assertEquals(shown(accepted), text(activity, R.id.dateDisplay));
		}
	}

	@Test
	public void checkShowsTheWetonAndTheFullVersionLink() {
		JawenActivity activity = launch();
		activity.findViewById(R.id.checkFortune).performClick();
		assertEquals("Hari " + weton(LocalDate.now()), text(activity, R.id.info));

		TextView note = activity.findViewById(R.id.info2);
		assertTrue(note.getText().toString().contains("Full Version"));
		// Exactly one link span, and LinkMovementMethod is what makes it respond to taps.
		URLSpan[] links = ((Spanned) note.getText()).getSpans(0, note.length(), URLSpan.class);
		assertEquals(1, links.length);
		assertTrue(note.getMovementMethod() instanceof LinkMovementMethod);
		// The banner listener's first log entry must be its no-fill failure.
		assertEquals("onAdFailedToLoad (No fill)", ShadowLog.getLogsForTag("BannerAdListener").get(0).msg);
	}

	@Test
	public void menusOfBothScreens() {
		for (Class<? extends Activity> screen : new Class[] {JawenActivity.class, WetonSetahunActivity.class}) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			Menu menu = new RoboMenu(activity);
			assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
			assertEquals(2, menu.size());

			// Lihat weton starts JawenActivity from either screen, itself included.
			assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.iLihatWeton)));
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(JawenActivity.class.getName(), started.getComponent().getClassName());

			assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.iCariTanggal)));
			assertEquals("Maaf, menu ini hanya tersedia di Full Version", ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity took the earlier intent off the queue, so null here means the
			// second item started nothing.
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}
}
