package it.EvnoZo.bench;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Core_function {
	//Verifica se il dispositivo è connesso ad una rete
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
