/*
 * Binds a list of MenuElement objects to rows of the menu ListView, inflating menu_row for each
 * position and filling in its text and icon. elem is indexed by the position the ListView asks
 * for, so it must have an entry for every row shown.
 */
package it.EvnoZo.evnozo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.EvnoZo.bench.R;

import java.util.ArrayList;

public class MenuElementAdapter extends ArrayAdapter<MenuElement> {
	private ArrayList<MenuElement> elem; //Used to create the ListView
	
	public MenuElementAdapter(Context context, int resource, ArrayList<MenuElement> objects) {
		super(context, resource, objects);
		//Constuctor of the class
		this.elem=objects;
	}
	
	/**
	 * convertView is ignored, so a fresh row is inflated on every call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//This method is called once for each entry on the list and passes the MenuElement to the ArrayListAdapter
		//Used to inflate the list graphics
		View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_row, parent,false);
		//Set the data on each row
		((TextView)v.findViewById(R.id.Name)).setText(this.elem.get(position).getName());
		((ImageView)v.findViewById(R.id.Icon)).setImageResource(this.elem.get(position).getIconR());
		return v;
	}

}
