/*
 * Lists four language names loaded from string resources and, when one is tapped, switches the
 * app's locale and reopens the main screen. A tap sets the default locale and the base context's
 * resource configuration. refresh() then finishes this list and starts CodeActivity, so its text
 * loads in the new language. The back key also starts CodeActivity rather than returning to
 * whatever screen is below, because CodeActivity finishes itself before opening this screen.
 */
package jfo.project.codificadorlite;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

public class LanguageActivity extends ListActivity {

	/**
	 * Static and refilled on every onCreate, so the labels follow the current locale. The click
	 * handler compares the clicked row against these same entries.
	 */
	private static String[] languageLabels = new String[4];
	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		languageLabels[0] = getText(R.string.oba).toString();
		languageLabels[1] = getText(R.string.ado).toString();
		languageLabels[2] = getText(R.string.bdo).toString();
		languageLabels[3] = getText(R.string.dbo).toString();

		setListAdapter(new ArrayAdapter<String>(this, R.layout.b,
				languageLabels));

		setTitle(R.string.dba);

		ListView lv = getListView();
		// Typing while the list has focus filters the rows by their text.
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				TextView tv = (TextView) view;

				// Rows map to locales in label order: 0 to "es", 1 to "en", 2 to "fr", 3 to "de".
				// A click that matches none of them does nothing.
				if (tv.getText() == languageLabels[0]) {
					Locale locale = new Locale("es");
					Locale.setDefault(locale);
					Configuration config = new Configuration();
					config.locale = locale;
					// Updating the resources does not redraw any screen by itself, hence the
					// restart in refresh().
					getBaseContext().getResources().updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
					refresh();
				} else if (tv.getText() == languageLabels[1]) {
					Locale locale = new Locale("en");
					Locale.setDefault(locale);
					Configuration config = new Configuration();
					config.locale = locale;
					getBaseContext().getResources().updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
					refresh();
				} else if (tv.getText() == languageLabels[2]) {
					Locale locale = new Locale("fr");
					Locale.setDefault(locale);
					Configuration config = new Configuration();
					config.locale = locale;
					getBaseContext().getResources().updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
					refresh();
				} else if (tv.getText() == languageLabels[3]) {
					Locale locale = new Locale("de");
					Locale.setDefault(locale);
					Configuration config = new Configuration();
					config.locale = locale;
					getBaseContext().getResources().updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
					refresh();
				}

			}
		});
	}
/*
 * este metodo permite volver a la pagina principal desde el menu de idiomas.
 */
	public void refresh(){
	    finish();
	    startActivity(new Intent(this, CodeActivity.class));
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		/*
		 * este metodo permite volver a la pagina principal desde el menu de idiomas con el boton back del telefono.
		 */
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			startActivity(new Intent(this, CodeActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
}
