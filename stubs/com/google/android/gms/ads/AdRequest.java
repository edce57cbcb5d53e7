/*
 * Sustituto del SDK de anuncios de Google (no se sirve aquí): solo lo que usa CodeActivity.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
