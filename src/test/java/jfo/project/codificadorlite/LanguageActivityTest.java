/*
 * Checks the language picker reached from the main screen's options menu. openLanguages accepts
 * the licence, picks the odd menu item and builds the LanguageActivity that was started; next
 * builds the CodeActivity that the picker restarts when it leaves. Picking a row must relaunch the
 * main screen in that language, and the back key must relaunch it with the usual title. The
 * default locale is saved per instance and restored after each test, so a choice does not leak
 * into later tests.
 */
package jfo.project.codificadorlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
	private final Locale defaultLocale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(defaultLocale);
	}

	// abre el menú de idiomas desde la pantalla principal
	private static LanguageActivity openLanguages() {
		CodeActivity main = CodeActivityTest.start();
		RoboMenu menu = new RoboMenu(main);
		// The menu must be inflated into the RoboMenu before findItem can return the odd item.
		assertTrue(main.onCreateOptionsMenu(menu));
		assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.odd)));
		// Choosing the item finishes the main screen, and the language screen is built from the
		// intent it started.
		assertTrue(main.isFinishing());
		return Robolectric.buildActivity(LanguageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	// la pantalla principal que la lista vuelve a abrir
	private static CodeActivity next(Activity language) {
		assertTrue(language.isFinishing());
		// The picker finishes itself and starts a fresh CodeActivity, which is built here so its
		// resources reflect the chosen language.
		Intent intent = shadowOf(language).getNextStartedActivity();
		assertEquals(CodeActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(CodeActivity.class, intent).setup().get();
	}

	@Test
	public void rowSetsLanguage() {
		LanguageActivity language = openLanguages();
		assertEquals(language.getString(R.string.dba), language.getTitle().toString());
		ListView list = language.getListView();
		ListAdapter adapter = list.getAdapter();
		// The rows come in this fixed order, so index 3 is Deutsch.
		String[] names = {"Español", "English", "Français", "Deutsch"};
		assertEquals(names.length, adapter.getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], adapter.getItem(i));
		}
		// Position and id are both 3, and the row view comes from the adapter so the click carries
		// a real child view.
		list.performItemClick(adapter.getView(3, null, list), 3, 3);

		CodeActivity main = next(language);
		assertEquals("Nachrichten verschlüsseln", main.getTitle().toString());
		assertEquals("Verschlüsseln", ((Button) main.findViewById(R.id.codificar1)).getText().toString());
	}

	@Test
	public void backKeyReturnsToMainScreen() {
		LanguageActivity language = openLanguages();
		language.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// With no row picked, the relaunched screen must still show the dao title.
		assertEquals(language.getString(R.string.dao), next(language).getTitle().toString());
	}
}
