/*
 * Checks the licence dialog CodeActivity shows on launch: its title and text, that accepting
 * stores a per-version flag so it does not appear again, and that cancelling closes the app.
 */
package jfo.project.codificadorlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SimpleEulaTest {

	@Test
	public void shownOnceUntilAccepted() throws Exception {
		CodeActivity activity = CodeActivityTest.launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		assertEquals(activity.getString(R.string.add) + " v" + info.versionName, shadowOf(dialog).getTitle().toString());
		String message = shadowOf(dialog).getMessage().toString();
		// The text opens with the updates string and a blank line, and every line of the eula
		// array must appear followed by a newline.
		assertTrue(message.startsWith(activity.getString(R.string.updates) + "\n\n"));
		for (String line : activity.getResources().getStringArray(R.array.eula)) {
			assertTrue(message.contains(line + "\n"));
		}

		CodeActivityTest.click(dialog, AlertDialog.BUTTON_POSITIVE);
		// The flag key includes versionCode, so a different version code reads a different key.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("eula_" + info.versionCode, false));
		// Clears the recorded dialog so that a null afterwards proves the second launch showed
		// none. The accepted flag is still read from the same default shared preferences within
		// this test.
		ShadowAlertDialog.reset();
		CodeActivityTest.launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void cancelClosesApp() {
		CodeActivity activity = CodeActivityTest.launch();
		CodeActivityTest.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}
}
