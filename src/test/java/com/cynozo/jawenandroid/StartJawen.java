/*
 * Finds the launcher activity from the manifest instead of naming it, runs it to resumed, then
 * prints the action bar title, each view under the content root and the options menu titles; it
 * asserts nothing, so it passes whenever nothing throws.
 */
package com.cynozo.jawenandroid;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * The start, not a test: opens the app the way the launcher does and prints its screen. The test
 * command leaves it out; README.md gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJawen {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cynozo.jawenandroid");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("== " + launcher.getSimpleName() + ", action bar: " + activity.getActionBar().getTitle());
		print(activity.findViewById(android.R.id.content));
		Menu menu = new RoboMenu(activity);
		// Fills a fresh RoboMenu by calling onCreatePanelMenu directly, which for the options
		// panel feature calls onCreateOptionsMenu.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("[menu] " + menu.getItem(i).getTitle());
		}
	}

	/**
	 * Walks depth first in child order; TextView is tested first, so buttons and edit fields print
	 * their text, while other leaf views print only their class name.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else {
			System.out.println("[" + view.getClass().getSimpleName() + "]");
		}
	}
}
