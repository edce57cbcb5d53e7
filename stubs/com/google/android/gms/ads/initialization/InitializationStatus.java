/*
 * Sustituto del SDK de anuncios de Google (no se sirve aquí): solo lo que usa CodeActivity.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
