/*
 * Drives the main screen through Robolectric: launch builds it from the package's launcher intent,
 * start also accepts the licence dialog, and run fills the key and message fields, clicks a button
 * and reads back the message field. The tests chain these helpers to check the title and ad
 * request, the random key, encode and decode round trips, the toasts for rejected input, the store
 * link with and without a network, and exit. The other test classes reuse launch, click and start,
 * so they share this setup order.
 */
package jfo.project.codificadorlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodeActivityTest {

	// arranca CodeActivity como lo hace Android, con la intención del lanzador
	static CodeActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher entry stops pointing at CodeActivity.
		assertEquals(CodeActivity.class.getName(), launch.getComponent().getClassName());
		CodeActivity activity = Robolectric.buildActivity(CodeActivity.class, launch).setup().get();
		// Runs work queued on the main looper, so anything posted during startup, such as the
		// dialog later read with getLatestAlertDialog, has happened before the caller inspects the
		// activity.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles again because the button's handler may post follow-up work to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ... y acepta la licencia
	static CodeActivity start() {
		CodeActivity activity = launch();
		// On a first launch the licence is the latest alert dialog, and its positive button is the
		// one that accepts it.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		return activity;
	}

	/**
	 * The cipher or plain text replaces the message field in place, so the return value is the
	 * field's text after the click. The key is set first so the click sees both fields filled.
	 */
	private static String run(CodeActivity activity, int button, String key, String text) {
		((EditText) activity.findViewById(R.id.textocodigo)).setText(key);
		EditText message = activity.findViewById(R.id.texto1);
		message.setText(text);
		activity.findViewById(button).performClick();
		return message.getText().toString();
	}

	/**
	 * For rejected input, the message field must come back unchanged and the latest toast must
	 * match the expected string resource.
	 */
	private static void assertToast(CodeActivity activity, int button, String key, String text, int expected) {
		assertEquals(text, run(activity, button, key, text));
		assertEquals(activity.getString(expected), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startShowsLicenceTitleAndLoadsAd() {
		CodeActivity activity = launch();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.dao), activity.getTitle().toString());
		// The AdView stub only records the request it is given, so a non-null value shows that
		// loadAd was called.
		assertNotNull(((AdView) activity.findViewById(R.id.adView)).getAdRequest());
	}

	@Test
	public void randomKeyIsThreeDigits() {
		CodeActivity activity = start();
		activity.findViewById(R.id.obb).performClick();
		assertTrue(((EditText) activity.findViewById(R.id.textocodigo)).getText().toString().matches("[0-9]{3}"));
	}

	@Test
	public void encodeThenDecodeGivesMessageBack() {
		CodeActivity activity = start();
		// "AA" (65, 65) con la clave 1: 65 + 1 = 066, 65 - 1 = 064 -> a m m a m i
		assertEquals("ammami", run(activity, R.id.codificar1, "1", "AA"));
		// Keys of one, two and three digits all have to round-trip.
		for (String key : new String[] {"7", "42", "913"}) {
			String cipher = run(activity, R.id.codificar1, key, "Hola mund");
			// Nine characters give 27 letters, three per character, each drawn from the ten
			// letters that stand for the digits 0 to 9.
			assertTrue(cipher.matches("[acegikmoqs]{27}"));
			assertEquals("Hola mund", run(activity, R.id.decodificar1, key, cipher));
		}
	}

	@Test
	public void encodeChecks() {
		CodeActivity activity = start();
		assertToast(activity, R.id.codificar1, "1", "", R.string.abd);
		// An empty key is rejected even when the message is valid.
		assertToast(activity, R.id.codificar1, "", "Hola", R.string.bad);
		assertToast(activity, R.id.codificar1, "1", "0123456789", R.string.dab);
		// un carácter por encima de 255 no cabe en un código de tres cifras
		assertToast(activity, R.id.codificar1, "1", "Ω", R.string.bao);
	}

	@Test
	public void decodeChecks() {
		CodeActivity activity = start();
		assertToast(activity, R.id.decodificar1, "1", "", R.string.oab);
		assertToast(activity, R.id.decodificar1, "", "amm", R.string.bad);
		assertToast(activity, R.id.decodificar1, "1", "acegikmoqsacegikmoqsacegikmo", R.string.abo);
		// Four letters cannot be split into three-letter codes.
		assertToast(activity, R.id.decodificar1, "1", "amma", R.string.bao);
		// letras que no son del código (b d f quedan entre a c e g)
		assertToast(activity, R.id.decodificar1, "1", "bdf", R.string.bao);
	}

	@Test
	public void paidVersionOpensStoreOrSaysNoNetwork() {
		CodeActivity activity = start();
		activity.findViewById(R.id.Versionpro).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The link targets the paid package id, not this lite package.
		assertEquals("market://details?id=jfo.project.codificador", store.getDataString());

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline, so the second click must start
		// nothing and show the adb toast instead.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity.findViewById(R.id.Versionpro).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.adb), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitFinishes() {
		CodeActivity activity = start();
		activity.findViewById(R.id.salir1).performClick();
		assertTrue(activity.isFinishing());
	}
}
