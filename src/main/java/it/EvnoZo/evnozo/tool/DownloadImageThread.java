package it.EvnoZo.evnozo.tool;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ArrayAdapter;

public class DownloadImageThread implements Runnable{
	
	
	private ArrayAdapter<DeviceElement> adapter;
	private DeviceElement element;
	private	android.graphics.Bitmap bt;
	private String link;
	private View parent;
  
  public DownloadImageThread(DeviceElement searchelem,ArrayAdapter<DeviceElement> SA,View parent){
	    element=searchelem;
	    adapter=SA;
	    link=element.getImglink();
	    this.parent=parent;
	    //Starts a new Thread with the given priority, each new request.
	    Thread t1= new Thread(this);
	    // Minimum priority keeps icon downloads from competing with the UI thread.
	    t1.setPriority(Thread.MIN_PRIORITY);
	    t1.start();
	    
  }
  

  
  @Override
  public void run() {
	
	//Download the picture
	bt=Http_download.downloadBitmap(link);
	// Set on the background thread; the list sees it on the next redraw.
	element.setIcon(bt);
	//notifyDataSetChanged must be executed on UI Thread
	parent.post(new Runnable() {
			   @Override
			   public void run() {
				  adapter.notifyDataSetChanged();
			   }
			  });
	
	}

}
