/*
 * Stores a path string and a listener at construction. When zza receives an error, it passes a
 * message built from the path and the error text to zzciz.zzj. It then calls the listener's zza
 * with null.
 */
package com.galvira.myframework.imp;

import com.google.android.gms.ads.internal.util.zzbp;
import com.google.android.gms.internal.ads.zzagw;
import com.google.android.gms.internal.ads.zzahb;
import com.google.android.gms.internal.ads.zzciz;

public class AndroidFileIO implements zzagw{

	public Object assets;
	public String externalStoragePath;

	public AndroidFileIO(String externalStoragePath, zzbp _listener) {
		this.externalStoragePath = externalStoragePath;
		assets = _listener;
	}


	@Override
	public void zza(zzahb error) {
		String errorMessage = "Failed to load URL: " + externalStoragePath + "\n" + error.toString();
		zzciz.zzj(errorMessage);
		((zzbp) assets).zza(null);
	}
}
