package it.EvnoZo.bench;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import it.EvnoZo.evnozo.tool.Http_download;

//ImageView che scarica l'immagine da un indirizzo in un thread separato e poi la mostra
public class LoaderImageView extends ImageView {

	public LoaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageDrawable(final String address) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bm = Http_download.downloadBitmap(address);
				if (bm != null)
					post(new Runnable() {
						@Override
						public void run() {
							setImageBitmap(bm);
						}
					});
			}
		}, "image").start();
	}
}
