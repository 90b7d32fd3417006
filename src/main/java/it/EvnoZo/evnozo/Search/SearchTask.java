/*
 * Posts a search request as JSON to the server in the background and fills the activity's results
 * list from the reply. onPreExecute builds the request from the key, doInBackground sends it
 * through JsonHTTP, and onPostExecute on the UI thread turns each element of the reply's rows
 * array into a DeviceElement. When there are no results or no reply, it shows the no-results or
 * offline view instead. setActivity and setKey must run before execute, because the server address
 * and the key come from them.
 */
package it.EvnoZo.evnozo.Search;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.tool.DeviceElement;
import it.EvnoZo.evnozo.tool.JsonHTTP;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchTask extends AsyncTask<Void, Integer, Void>{
	


	
	/**
	 * All views are looked up on this activity, not on a fragment root.
	 */
	private Activity callA;
	private JSONObject json_IN;
	private JSONObject json_OUT;
	private String server;
	private String key;
	
	  public void setActivity(Activity a){
	    this.callA=a;
	    
		// The server URL is the two string resources joined.
		this.server = this.callA.getString(R.string.server) + this.callA.getString(R.string.server_json);
	  }
	  
	  public void setKey(String key){
		  this.key=key;
	  }
	  
	  @Override

	  protected void onPreExecute(){
		//Initialize the json object
		json_IN= new JSONObject();
		try{
			this.json_IN.put("request","search_mask");
			this.json_IN.put("key",key);	
		}
		catch (JSONException e){
			e.printStackTrace();
		}
	  }
	  
	  @Override
	  protected Void doInBackground(Void... key) {
	    
		//Make the connection

		try{
			// Any failure leaves json_OUT null, which onPostExecute shows as offline.
			json_OUT=JsonHTTP.json(this.server,this.json_IN);
		}
		catch(Exception e){
			}
		return null;
}
	  
	  @Override
	  protected void onPostExecute(Void result){
		  ListView listv = (ListView) this.callA.findViewById(R.id.listViewSearchResults);
		  //Initially, they are all invisible.
		  this.callA.findViewById(R.id.SearchDeviceText).setVisibility(View.GONE);
		  this.callA.findViewById(R.id.NoResults).setVisibility(View.GONE);
		  this.callA.findViewById(R.id.Offline).setVisibility(View.GONE);
		  if(json_OUT!=null){	 
			try{  
				// A reply without a rows array, or a row missing any of the five fields, throws
				// JSONException and ends in the no-results view.
				int Nres=this.json_OUT.getJSONArray("rows").length();
				// An empty rows array gives an empty adapter, not the no-results view.
				DeviceElement[] elem=new DeviceElement[Nres];
				for(int i=0;i<Nres;i++){
					JSONObject dispInfo=json_OUT.getJSONArray("rows").getJSONObject(i);
					elem[i]=new DeviceElement();
					elem[i].setAll(dispInfo.getString("model"), dispInfo.getString("manufacturer"),dispInfo.getInt("score"),dispInfo.getString("icon_link"),dispInfo.getInt("id"));
				}
				//Populate the ListView.
				listv.setAdapter(new SearchElementAdapter(this.callA.getApplicationContext(),R.layout.search_row_element,elem));
			}

			  catch (JSONException e) {
				 // No Results
				  listv.setAdapter(null);
				  this.callA.findViewById(R.id.NoResults).setVisibility(View.VISIBLE);
				  this.callA.findViewById(R.id.Loading).setVisibility(View.GONE);
				  listv.setVisibility(View.VISIBLE);
				  // Returns early because loading was already hidden and the list shown in this
				  // branch.
				  return;
			  }
			}
		  		//Offline
		  		else{
		  			listv.setAdapter(null);
				  	this.callA.findViewById(R.id.Offline).setVisibility(View.VISIBLE);
				}

		  this.callA.findViewById(R.id.Loading).setVisibility(View.GONE);
		  listv.setVisibility(View.VISIBLE);
		   
	  }

}
