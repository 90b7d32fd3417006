/*
 * Downloads an element's icon in the background, then on the UI thread stores it in the element
 * and refreshes the adapter, so the rows redraw with the bitmap. doInBackground keeps the bitmap
 * in the bt field and returns null, so onPostExecute reads bt rather than its result argument.
 */
package it.EvnoZo.evnozo.tool;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import it.EvnoZo.evnozo.Search.SearchElementAdapter;

public class DownloadImageTask extends AsyncTask<Void, Integer, android.graphics.Bitmap>{
	
	
private SearchElementAdapter adapter;
private DeviceElement element;
private android.graphics.Bitmap bt;
private String link;

  
  public DownloadImageTask(DeviceElement searchelem,SearchElementAdapter SA){
    element=searchelem;
    adapter=SA;
    link=element.getImglink();
  }
  
  @Override
  protected Bitmap doInBackground(Void... arg0) {
	//Download the picture
	bt=Http_download.downloadBitmap(link);
	return null;
	}
  
  @Override
  protected void onPostExecute(android.graphics.Bitmap result){
	element.setIcon(bt);
	adapter.notifyDataSetChanged();
  }
}
