/*
 * Encrypts and decrypts short messages on the app's main screen with a numeric key, and also
 * offers a random key, a store link and a menu route to the language screen. Button clicks go
 * through onClick to codificardemo, decodificardemo, codigoaleatoriodemo or abriraplipro. Encoding
 * shifts each character code by a cycling key offset, writes the result as three decimal digits,
 * and turns each digit character c into the character 2c+1. Decoding reverses these steps. Both
 * directions parse the key into keyDigits, call calculodemo to fill keyOffsets, and share the
 * position and keyIndex counters and the static arrays, which every call reallocates; the result
 * replaces the text of the message field.
 */
package jfo.project.codificadorlite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.security.SecureRandom;

public class CodeActivity extends Activity implements View.OnClickListener {
	private String keyText;
	private String plainText;
	private String cipherText;
	private String firstDigit;
	private String secondDigit;
	private String thirdDigit;
	private String codeString;
	public static char[] plainChars;
	public static String[] codeStrings;
	public static int[] codeValues;
	/**
	 * Loop counters shared by the key-parse, encode and decode loops. Each loop resets them before
	 * use, and in decodificardemo keyIndex also serves as the digit counter of the validation
	 * loop.
	 */
	private int position;
	private int keyIndex;
	public static int[] plainCodes;
	public static int[] keyDigits;
	public static int[] digitCodes;
	public static int[] oddCodes;
	public static char[] keyChars;
	/**
	 * Offsets built by calculodemo, sized to the key length plus one. The encode and decode loops
	 * cycle through indices 0..key length, so an n-digit key gives a cycle of n+1 offsets. Only
	 * the first four slots are ever written, so for keys longer than three digits the extra slots
	 * hold 0.
	 */
	public static int[] keyOffsets;
	public static char[] digitChars;
	public static char[] spareChars;
	public static char[] cipherChars;
	public static char[] spareBuffer;
	public static String [] encodedParts;
	/**
	 * Result of the decode character check. It is true only when every character examined so far
	 * is one of the ten encoded digit characters, and the check stops at the first character that
	 * is not.
	 */
	public boolean validCode;
	private EditText keyInput;
	private EditText plainInput;
	private AdView mAdView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before the layout is set. SimpleEula shows its dialog only once per app version
		// code.
		SimpleEula eula = new SimpleEula(this);
	    eula.show();
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.a);
		setTitle(R.string.dao);
		findViewById(R.id.salir1).setOnClickListener(this);
		findViewById(R.id.codificar1).setOnClickListener(this);
		findViewById(R.id.decodificar1).setOnClickListener(this);
		findViewById(R.id.obb).setOnClickListener(this);
		findViewById(R.id.Versionpro).setOnClickListener(this);
		keyInput = findViewById(R.id.textocodigo);
		plainInput = findViewById(R.id.texto1);
		// The completion callback is empty, so the ad request below is sent without waiting for
		// initialization to finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.principal, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Finishes this screen before opening the language list. LanguageActivity starts
		// CodeActivity again when it is done, so the main screen is rebuilt in the chosen locale.
		case R.id.odd:
			finish();
			startActivity(new Intent(this, LanguageActivity.class));
			return true;
		

		default:
			return false;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.salir1:
			finish();
			break;
		case R.id.Versionpro:
			abriraplipro();
			break;
		case R.id.obb:
			codigoaleatoriodemo();
			break;
		case R.id.decodificar1:
			decodificardemo();
			break;
		case R.id.codificar1:
			codificardemo();
			break;
		default:
			break;
		}
	}
	public void abriraplipro(){
		/*
		 * este metodo abre la ficha de la aplicación PRO en la tienda.
		 */
		if(existeInternet()){
			// The market: scheme needs an installed store app to handle it. If startActivity
			// throws, the same listing is opened as a web page instead.
			try{
				Intent i1= new Intent(Intent.ACTION_VIEW);
				i1.setData (Uri.parse("market://details?id=jfo.project.codificador"));
				startActivity(i1);
				}
			catch(Exception e){
				Intent i12= new Intent(Intent.ACTION_VIEW);
				i12.setData (Uri.parse("https://play.google.com/store/apps/details?id=jfo.project.codificador"));
				startActivity(i12);
				}
			}
		else{  
			// Without a connection, only a centred long toast is shown and no intent is sent.
			String textolibre=(this.getResources().getString(R.string.adb));
			Toast toast= Toast.makeText(getApplicationContext(), 
			textolibre, Toast.LENGTH_LONG); 
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			}
	}
		public boolean existeInternet(){ 
		/*
		 * este metodo comprueba  si existe conexión a internet.
		 */
        ConnectivityManager conManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
        // getActiveNetworkInfo returns null when there is no active network, hence the null check.
        // A connection that is still being set up also counts as available.
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo(); 
        if(networkInfo !=null && networkInfo.isConnectedOrConnecting()){ 
        return true; 
        	} 
		return false; 
	} 

	private void codigoaleatoriodemo() { 
		/*
		 * este metodo genera una clave aleatoria de tres cifras y la escribe en el campo de la clave.
		 */
		keyInput.setText("");
		// Each digit is drawn on its own from 0 to 9, so keys like "007" can occur. The key is
		// always three digits, which gives the full four-offset cycle in calculodemo.
		SecureRandom random = new SecureRandom();
		firstDigit = String.valueOf(random.nextInt(10));
		secondDigit = String.valueOf(random.nextInt(10));
		thirdDigit = String.valueOf(random.nextInt(10));
		keyText = firstDigit + secondDigit + thirdDigit;
		keyInput.setText(keyText);
	}

	 private void codificardemo(){
		 /*
		  * este metodo codifica el texto del campo del mensaje
		  *  segun la clave introducida
		  *  y lo devuelve en el mismo campo.
		  */
			if (plainInput.getText().toString().length() > 0){
		// Checks run in this order: message not empty, key not empty, message under 10 characters.
		// At most nine characters give at most 27 output characters, which is exactly what
		// decodificardemo accepts.
		if (keyInput.getText().toString().length() > 0){
		if (plainInput.getText().toString().length() < 10) {

			plainText = plainInput.getText().toString();

			keyText = keyInput.getText().toString();
			keyChars = new char[keyText.length()];
			keyDigits = new int [keyText.length()];
			
			keyOffsets = new int[keyText.length() + 1];
			
			plainChars = new char[plainText.length()];
			
			codeStrings = new String[plainText.length()];
			plainCodes = new int[plainText.length()];
			
			codeValues = new int[plainText.length()];
			
			
			
			position = 0;
			
			while (position < keyText.length()) {
				
			
				keyChars[position] = keyText.charAt(position);
				// Each key character is taken as one decimal digit, so "123" gives keyDigits {1,
				// 2, 3}.
				keyDigits[position] = Integer.parseInt(String.valueOf(keyChars[position]));// convertir la clave en unidades para hacer cálculos.
				position ++;
			}
		
				// This call must come after keyDigits is filled and keyOffsets is allocated,
				// because it reads the first and writes the second.
				calculodemo();
			
			position = 0 ;
			keyIndex = 0;
			while (position < plainText.length()) {
				
				plainChars[position] = plainText.charAt(position);//Por cada letra del mensaje...
				plainCodes[position] = plainChars[position];
				// A code above 255 cannot fit in three digits. The method returns at once and
				// leaves the message field unchanged.
				if (plainCodes[position] > 255){ //el carácter no cabe en un código de tres cifras...
					Toast toast= Toast.makeText(this, 
					R.string.bao , Toast.LENGTH_SHORT);
				     toast.setGravity(Gravity.CENTER, 0, 0);
				     toast.show();
				     return;
				}
				
				// keyIndex runs from 0 to the key length and then wraps to 0. With key "123" the
				// offsets are 6, 0, -4, -6, so a five-letter message uses 6, 0, -4, -6, 6.
				if(keyIndex <= keyText.length()){
							codeValues[position] = plainCodes[position] + keyOffsets[keyIndex];
				} else{
					keyIndex = 0;
					codeValues[position] = plainCodes[position] + keyOffsets[keyIndex];
				}
				keyIndex ++;
				
				//mantenemos el valor dentro de los margenes...
				if (codeValues[position] > 255) //si es mayor que 255...
				codeValues[position] -= 255; //restamos 255...
				else if (codeValues[position] < 0) //si es menor que 0...
					codeValues[position] += 255; //sumamos 255.
				// Example with offset 6: 'A' (65) becomes 71, padded to "071". A code of 253
				// becomes 259, is reduced to 4, and is padded to "004".
				codeStrings[position] = String.valueOf(codeValues[position]);//rellenamos con ceros hasta tres cifras.
				if (codeStrings[position].length() == 1)
					codeStrings[position] = "00" + codeStrings[position];
				else if (codeStrings[position].length() == 2)
					codeStrings[position] = "0" + codeStrings[position];
	
				position ++;
			}
			
			codeString = "";
			position = 0;
			while (position < plainText.length()){
				codeString += codeStrings[position]; // concatenar los códigos de tres cifras.
				position ++;
			}
			
			// digitCodes holds the character code of each digit; '0'..'9' are 48..57.
			digitChars = new char[codeString.length()];
			
			encodedParts = new String[codeString.length()];
			
			digitCodes = new int[codeString.length()];
			
			position = 0;
			while (position < codeString.length()){
				digitChars[position] = codeString.charAt(position);
				
				digitCodes[position] = digitChars[position];
		
				encodedParts[position] = String.valueOf(digitCodes[position]);
			
				position ++;
			}
			
			
			oddCodes = new int[codeString.length()];
			 cipherChars = new char[codeString.length()];
			position = 0;
			while (position < codeString.length()){
				// Each digit code c becomes 2c+1, so '0'..'9' map to codes 97..115. For example,
				// "071" becomes the codes 97, 111, 99, which is "aoc".
				oddCodes[position] = (digitCodes[position] * 2) + 1;
				
				cipherChars[position] = (char) oddCodes[position];
				
			
				position ++;
			}
			cipherText = "";
			position = 0;
			while (position < codeString.length()){
				
				cipherText += cipherChars[position];
				position ++;
			}
		
		// The ciphertext replaces the message in the same field, so pressing decode next works on
		// it directly.
		plainInput.setText(cipherText);
		 
		}else {
		    //el texto excede de 9 caracteres...
			Toast toast= Toast.makeText(this, 
			R.string.dab , Toast.LENGTH_SHORT);
		     toast.setGravity(Gravity.CENTER, 0, 0);
		     toast.show();
		    }
	}else {
	    //la clave no puede estar vacía...
		Toast toast= Toast.makeText(this, 
		R.string.bad , Toast.LENGTH_SHORT);
	     toast.setGravity(Gravity.CENTER, 0, 0);
	     toast.show();
	    }
			      }else { 
	    //el mensaje no puede estar vacio...
			  Toast toast= Toast.makeText(this, 
				R.string.abd , Toast.LENGTH_SHORT);
			     toast.setGravity(Gravity.CENTER, 0, 0);
			     toast.show();
			    }
	}
	
	
	 private void decodificardemo(){
		 /*
		  * este metodo decodifica el texto del campo del mensaje
		  * segun la clave introducida y lo devuelve en el mismo campo.
		  */
			if (plainInput.getText().toString().length() > 0){
			if (keyInput.getText().toString().length() > 0){
			// The ciphertext must be under 28 characters, matching the encode limit of nine
			// characters at three digits each.
			if (plainInput.getText().toString().length() < 28) {
				// Steps by 3 until the counter reaches or passes the length. The counter equals
				// the length only for multiples of 3: a length of 6 passes, while a length of 7
				// ends at 9 and is rejected.
				position = 0 ;
				while (position < plainInput.getText().toString().length()){
					position = position + 3 ;
					
				}
				if (position == plainInput.getText().toString().length()) {
					cipherText = plainInput.getText().toString();

					keyText = keyInput.getText().toString();
					keyChars = new char[keyText.length()];
					keyDigits = new int [keyText.length()];
					
					keyOffsets = new int[keyText.length() + 1];
					
					// The decoded-character arrays are a third of the ciphertext length, with one
					// slot per three-digit group.
					plainChars = new char[cipherText.length() / 3];
					
					digitChars = new char[cipherText.length()];
					
					codeStrings = new String[cipherText.length() / 3];
					
					cipherChars = new char [cipherText.length()];
					plainCodes = new int[cipherText.length() / 3];
					
					digitCodes = new int[cipherText.length()];
					oddCodes = new int[cipherText.length()];
					codeValues = new int[cipherText.length() / 3];
					
					validCode = false;
					
					position = 0;
					
					while (position < keyText.length()) {
						
						keyChars[position] = keyText.charAt(position);
						keyDigits[position] = Integer.parseInt(String.valueOf(keyChars[position]));// convertir la clave en unidades para hacer cálculos.
						position ++;
					}
				
					calculodemo();
					
					position = 0;
					
					// Each character is stored as its integer code in oddCodes for the checks
					// below.
					while (position < cipherText.length()){
						cipherChars[position] = cipherText.charAt(position);
						oddCodes[position] = cipherChars[position];
						position ++;
					}
					
					position = 0;
					
					// A character is accepted only if it equals (48+d)*2+1 for some d from 0 to 9.
					// A match sets keyIndex to 10 so the ++ ends the inner loop. A miss sets
					// position to the length so the outer loop ends with validCode false.
					while (position < cipherText.length()){// comprobamos que cada carácter corresponde a una cifra.
						
						keyIndex = 0;
						while (keyIndex < 10){
							if (oddCodes [position] == (48 + keyIndex) * 2 + 1){
								validCode = true;
								keyIndex = 10;
							}
							else{
								validCode = false;
								
							}
							keyIndex ++;
						}
						if (validCode == false){
							position = cipherText.length();
						}
						
						
						position ++;
					}
					
					// The branch below runs only when every character passed the check; otherwise
					// the same bao message is shown as for a bad length.
					if (validCode == true) {
					
					position = 0;
					
					while (position < cipherText.length()){
					// Reverses 2c+1: (97-1)/2 = 48, which is the digit '0'.
					digitCodes[position] = ((oddCodes [position] - 1) / 2);
					digitChars[position] = (char) digitCodes[position];
					position ++;
					}
					
					
					
					keyIndex = 0;
					position = 0;
					
					while (position < cipherText.length() / 3){
					
						// keyIndex walks the digit array three at a time while position counts
						// groups; for example, "071" parses to 71.
						codeStrings[position] = "" + digitChars[keyIndex] + digitChars[keyIndex + 1] + digitChars[keyIndex + 2];
						codeValues[position] = Integer.parseInt(codeStrings[position]);
						
						keyIndex = keyIndex + 3;
						
						position ++;
						
					
					}
					keyIndex = 0;
					position = 0;
					while (position < cipherText.length() / 3){
						
						// Uses the same offset cycle as encoding, but subtracts. With key "123",
						// 71 minus 6 gives 65, which is 'A'. A negative result such as 4-6 = -2
						// gets 255 added, which gives back 253.
						if(keyIndex <= keyText.length()){
					plainCodes[position] = codeValues[position] - keyOffsets[keyIndex];
					
						} else{
					keyIndex = 0;
					plainCodes[position] = codeValues[position] - keyOffsets[0];
					
					
						}
				keyIndex ++;
				//mantenemos el valor dentro de los margenes...
				if (plainCodes[position] > 255) //si es mayor que 255...
				plainCodes[position] -= 255; //restamos 255...
				else if (plainCodes[position] < 0) //si es menor que 0...
				plainCodes[position] += 255; //sumamos 255.
				
				plainChars[position] = (char) plainCodes[position];
				position ++;
			}
		
			plainText = "";
			position = 0;
			while (position < cipherText.length() / 3){
				plainText += plainChars[position];
				position ++;
			}
			
			
			plainInput.setText(plainText);
					}else{
						//el mensaje no era correcto...
						Toast toast= Toast.makeText(this, 
						R.string.bao , Toast.LENGTH_SHORT);
					     toast.setGravity(Gravity.CENTER, 0, 0);
					     toast.show();
					}
				
					}else{
						//el mensaje no era correcto...
						Toast toast= Toast.makeText(this, 
						R.string.bao, Toast.LENGTH_SHORT);
					     toast.setGravity(Gravity.CENTER, 0, 0);
					     toast.show();
					}
	}else {
	    //el texto excede la longitud permitida...
		Toast toast= Toast.makeText(this, 
		R.string.abo , Toast.LENGTH_SHORT);
	     toast.setGravity(Gravity.CENTER, 0, 0);
	     toast.show();
	    }
}else {
    //la clave no puede estar vacía...
	Toast toast= Toast.makeText(this, 
	R.string.bad , Toast.LENGTH_SHORT);
     toast.setGravity(Gravity.CENTER, 0, 0);
     toast.show();
    }
		      }else { 
    //el mensaje no puede estar vacio...
		  Toast toast= Toast.makeText(this, 
			R.string.oab , Toast.LENGTH_SHORT);
		     toast.setGravity(Gravity.CENTER, 0, 0);
		     toast.show();
		    }
}


		/**
		 * Builds the offset cycle from up to the first three key digits. The first entry is the
		 * sum of the digits, and each later entry turns one more digit negative, starting from the
		 * last digit. Key "5" gives 5, -5; key "12" gives 3, -1, -3; key "123" gives 6, 0, -4, -6.
		 * At least one digit is needed, and the callers' empty-key check ensures this.
		 */
		private void calculodemo(){
			if (keyText.length() < 2){//si la clave es de 1 carácter o menos...
				keyOffsets[0] = keyDigits[0];
				keyOffsets[1] = keyDigits[0] * -1;
			} else if(keyText.length() < 3){//si la clave es de 2 carácteres o menos...
				keyOffsets[0] = keyDigits[0] + keyDigits[1];
				keyOffsets[1] = keyDigits[0] - keyDigits[1];
				keyOffsets[2]= (keyDigits[0] * -1) - keyDigits[1];
			} else{
				keyOffsets[0] = keyDigits[0] + keyDigits[1] + keyDigits[2];
				keyOffsets[1] = keyDigits[0] + keyDigits[1] - keyDigits[2];
				keyOffsets[2]= keyDigits[0] - keyDigits[1] - keyDigits[2];
				keyOffsets[3]= (keyDigits[0] * -1) - keyDigits[1] - keyDigits[2];
			}
		
			
	}
	}
