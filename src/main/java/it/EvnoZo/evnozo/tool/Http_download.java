package it.EvnoZo.evnozo.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class Http_download {
	//Downloads the image at the address; null when it can't be had or decoded.
	public static Bitmap downloadBitmap(String address) {
		try {
			InputStream in = new URL(address).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
