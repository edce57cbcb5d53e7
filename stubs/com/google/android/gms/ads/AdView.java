/*
 * Sustituto del SDK de anuncios de Google (no se sirve aquí): una vista lisa donde iría el anuncio,
 * que guarda la petición que recibe.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest adRequest;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		adRequest = request;
	}

	public AdRequest getAdRequest() {
		return adRequest;
	}
}
