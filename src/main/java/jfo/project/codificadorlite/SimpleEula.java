/*
 * Shows a licence dialog once per app version for the activity it is given. The key "eula_" plus
 * the version code is looked up in the default shared preferences. If that key is not yet true, a
 * dialog is built whose message is the updates text, a blank line, and then each line of the eula
 * string array. OK stores true under that key, so a new version code shows the dialog again.
 * Cancel finishes the activity without storing anything, so the dialog reappears on the next
 * launch.
 */
package jfo.project.codificadorlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class SimpleEula {
	private Activity mActivity;
	private String EULA_PREFIX = "eula_";

	public SimpleEula(Activity context) {
		mActivity = context;
	}

	/**
	 * Returns null if the package lookup fails. GET_ACTIVITIES is requested, but only versionCode
	 * and versionName are read.
	 */
	private PackageInfo getPackageInfo() {
		PackageInfo pi = null;
		try {
			pi = mActivity.getPackageManager().getPackageInfo(
					mActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi;
	}

	public void show() {
		PackageInfo versionInfo = getPackageInfo();

		final String eulaKey = EULA_PREFIX + versionInfo.versionCode;
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(mActivity);
		boolean hasBeenShown = prefs.getBoolean(eulaKey, false);
		if (hasBeenShown == false) {

			// Show the Eula
			String title = mActivity.getString(R.string.add) + " v"
					+ versionInfo.versionName;

			// Includes the updates text as well.
			String[] eula = mActivity.getResources().getStringArray(R.array.eula);
			String message = mActivity.getString(R.string.updates) + "\n\n";
			for(int i = 0;  i < eula.length; ++i) {
				message += eula[i] + "\n";
			}
			

			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Mark this version as read.
									SharedPreferences.Editor editor = prefs
											.edit();
									editor.putBoolean(eulaKey, true);
									// commit writes the flag synchronously before the dialog is
									// dismissed.
									editor.commit();
									dialog.dismiss();
								}
							})
					.setNegativeButton(android.R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Close the activity as they have declined
									// the EULA
									mActivity.finish();
								}

							});
			builder.create().show();
		}
	}
}
