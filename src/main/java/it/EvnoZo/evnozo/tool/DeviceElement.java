/*
 * Holds one search result: name, manufacturer, score, server id, icon link and, once downloaded,
 * the icon bitmap. SearchTask fills it with the five-argument setAll. The download classes read
 * getImglink and store the bitmap with setIcon, and SearchElementAdapter checks the icon for null
 * to decide whether to download.
 */
package it.EvnoZo.evnozo.tool;

import android.graphics.Bitmap;

public class DeviceElement {
	
	/**
	 * Class that contains all the informations of a Device to be shown on Search ListView
	 * 
	 */
	private String Name="";
	private String Manufacturer="";
	private int Score=0;
	private android.graphics.Bitmap icon=null;
	/**
	 * Server id passed to SpecsFragment as "Id"; only the five-argument setAll sets it, otherwise
	 * it stays 0.
	 */
	private int idmask;
	private String link;
	
// Getters Setters
	public String getName(){
		return this.Name;
	}
	public String getManufacturer(){
		return this.Manufacturer;
	}
	public int getScore(){
		return this.Score;
	}
	public int getId(){
		return this.idmask;
	}	
	public android.graphics.Bitmap getIcon(){
		return this.icon;
		} 
	public void setAll(String Name, String Man, int Sc, String iconStr,int id){
		this.Name=Name;
		this.Manufacturer=Man;
		this.Score=Sc;
		this.idmask=id;
		link=iconStr;
	}
	/**
	 * The overloads without an id leave idmask and link unchanged.
	 */
	public void  setAll(String Name, String Man, int Sc,android.graphics.Bitmap icon){
		this.Name=Name;
		this.Manufacturer=Man;
		this.Score=Sc;
		this.icon=icon;
	}
	
	public void  setAll(String Name, String Man, int Sc){
		this.Name=Name;
		this.Manufacturer=Man;
		this.Score=Sc;
	}
	//Sets the downloaded icon.
	public void setIcon(android.graphics.Bitmap bm){
		this.icon=bm;
	}
	public String getImglink(){
		return this.link;
	}
}
