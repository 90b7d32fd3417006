/*
 * Opens the server address from string resources in a WebView with JavaScript and zoom controls
 * enabled, and keeps every followed link inside that same view.
 */
package it.EvnoZo.bench;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ActivityBrowser extends Activity {

	private WebView brow;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
			
		brow =(WebView)findViewById(R.id.webView1);
		brow.getSettings().setJavaScriptEnabled(true);
		brow.setWebViewClient(new RandClient());
		
		brow.getSettings().setBuiltInZoomControls(true);
		
		String server = getString(R.string.server); 
		
		brow.loadUrl(server);
	}
	
	private class RandClient extends WebViewClient {  
	
	public boolean shouldOverrideUrlLoading(WebView view, String url) {  
			
			view.loadUrl(url);
			
	// True tells the WebView the load is handled here, since loadUrl above has already started it.
	return true;  
	}  
	}
}
