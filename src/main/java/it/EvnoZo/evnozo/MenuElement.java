/*
 * Holds one menu row's label and drawable resource id, fixed in the constructor and read by
 * MenuElementAdapter.
 */
package it.EvnoZo.evnozo;

public class MenuElement {
	/*Class representing an Element on the menu list*/
	private String name; //Name of the elements on the main list
	private Integer icon; //Icon for the element
	
	public MenuElement(String n, Integer resource) {
		//Constructor
		icon=resource;
		name=n;
	}
	
	//Get class values
	public String getName() {
		return name;
	}
	public Integer getIconR() {
		return icon;
	}
}
