package it.EvnoZo.bench;

import android.util.Log;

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

public class Html {
	
	public static JSONObject json_OUT; //oggetto json di output ricevuto dal server.
	
	//metodo che invia un json all'indirizzo indicato e restituisce il json della risposta.
	public static JSONObject json(String address,JSONObject json_IN) throws Exception {

        HttpClient client = new DefaultHttpClient(); //dichiarazione del client web
        HttpPost post = new HttpPost(address); //Richiesta al server attraverso url tramite http post method

        StringEntity se = new StringEntity(json_IN.toString()); 
        
        post.setEntity(se);

        post.setHeader("Accept", "application/json"); //impostazioni dell'oggetto json
        post.setHeader("Content-type", "application/json");
        
        //esecuzione del comando e recupero del risultato contenuto nel json
        HttpResponse response = client.execute(post);
        InputStream stream = response.getEntity().getContent();
        String body = readStream(stream);
        client.getConnectionManager().shutdown(); //chiude la connessione
        
        json_OUT = new JSONObject(body);
        
        return json_OUT;//restituisce come json
	}
	
	private static String readStream(InputStream s) throws IOException{

		//inizializza il buffereedReader
        BufferedReader reader = new BufferedReader(new InputStreamReader(s));

        //inizializza la stringa
        String stream = "";
        
        while (true) {
        	//legge una stringa fino ad arrivare alla fine scrivendola in stream riga per riga
            String line = reader.readLine();
            if (line == null) { 
                break;
            }
            stream += line + "\n";
        }
        
        Log.i("stream:", stream);

        return stream; //... e la restituisce
    }
}
