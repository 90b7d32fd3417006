package it.EvnoZo.evnozo.tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class JsonHTTP {
	/**
	 * Class to handle JSON Post and reply via HTTP Protocol. This is used by
	 * SearchTask.
	 * 
	 */
	public static JSONObject json_OUT;
	
	public static JSONObject json(String server,JSONObject json_IN) throws Exception{
				 
		
			// Defined URL  where to send data
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(server);
			
			//Prepare to send data in json format.
			StringEntity se=new StringEntity(json_IN.toString());
			httppost.setEntity(se);
			httppost.setHeader("Accept", "application/json");
			httppost.setHeader("Content-type", "application/json");
			
			HttpResponse response = httpclient.execute(httppost);
			String jsonResult = readStream(response.getEntity().getContent());
			httpclient.getConnectionManager().shutdown();
			// A reply that is not a JSON object throws, which callers see as a failed request.
			json_OUT = new JSONObject(jsonResult);
			return json_OUT;
	}
	
	private static String readStream(InputStream is) throws IOException {
		//Simple way to read output stream into String.
    	BufferedReader br = new BufferedReader(new InputStreamReader(is));
    	String json = "";
    	String line ;
    	// Line breaks are normalized to "\n", which JSON parsing ignores.
    	while ((line = br.readLine()) != null) 
    		json += line + "\n";
    	return json;
		}
}
