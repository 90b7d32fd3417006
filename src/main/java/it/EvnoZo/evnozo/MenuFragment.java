/*
 * Builds the side menu list from four fixed entries and forwards each click, with its position, to
 * the hosting activity through MenuItemClickListener. A fifth, Google-only entry at position 4 is
 * added and removed by ShowGoogle and HideGoogle, which the activity calls from its sign-in
 * callbacks; google records whether that entry is present.
 */
package it.EvnoZo.evnozo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import it.EvnoZo.bench.R;

import java.util.ArrayList;

public class MenuFragment extends Fragment{
	
	MenuElement[] ele=new MenuElement[5];//General structure for the MenuElements
	ArrayList<MenuElement> elem;//ArrayList for the MenuElements
	public ListView list;//An istance of the ListView
	public MenuItemClickListener mListener;
	public MenuElementAdapter mMenuElemAdap;
	/**
	 * True while the user rankings entry is in the list; it keeps the entry from being added twice
	 * and keeps position 4 from being removed when absent.
	 */
	public boolean google=false;
	
	/**
	 * Implemented by the hosting activity; onAttach throws ClassCastException otherwise.
	 */
	public interface MenuItemClickListener {
		//Interface to implement the OnClick from the main activity
		public void MenuItemClick(AdapterView<?> listview, View view, int pos, long id);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//This is the original Main list
		View v=inflater.inflate(R.layout.menulist, container, false);
		//Setting up the list data, creating the elem array
		elem=new ArrayList<MenuElement>();//Setup the ArrayList to contain all the MenuElements
		// This order fixes the positions the activity switches on: 0 bench, 1 rankings, 2 device
		// info, 3 search.
		elem.add(new MenuElement(getString(R.string.bench),R.drawable.ic_action_start_menu));
		elem.add(new MenuElement(getString(R.string.rankings),R.drawable.ic_action_rank_menu));
		elem.add(new MenuElement(getString(R.string.deviceInfo),R.drawable.ic_action_device_menu));
		elem.add(new MenuElement(getString(R.string.search),R.drawable.ic_action_search_menu));
		//Retriving the list from the layout
		this.list=(ListView) v.findViewById(R.id.MenuList);
		//Initialize the list adapter
		mMenuElemAdap=new MenuElementAdapter(this.list.getContext(), R.layout.menu_row, elem);
		//Use the new adapter to fill the list
	    list.setAdapter(mMenuElemAdap);
	    // Position 0 starts checked, matching the bench page the activity shows at position 0.
	    this.list.setItemChecked(0, true);
	    this.list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			// Entry 4 opens a separate leaderboard screen, so it is unchecked to keep the
			// highlight on the current page.
			@Override
			public void onItemClick(AdapterView<?> listview, View view, int pos, long id) {
				//User pressed down an item on the main list
				if (pos!=4) list.setItemChecked(pos, true);
				else list.setItemChecked(pos, false);//To prevent google scores from selecting
				//Pass the event to the mainActivity
				mListener.MenuItemClick(listview,view,pos,id);
			}
	    });
		return v;
	}
	
	/**
	 * The catch covers calls made before onCreateView, when mMenuElemAdap is still null; the entry
	 * is then not added and google stays false.
	 */
	public void ShowGoogle() {
		//Show google specific items in the list
		try {
			if (!google) {
				this.mMenuElemAdap.add(new MenuElement(getString(R.string.UserRankings), R.drawable.ic_action_user_ranks));
				this.google= !this.google;
			}
		} catch(Exception e) {
			//The list may not be created yet
		}
	}
	
	public void HideGoogle() {
		//Hide Google specific items from the list
		try {
			if (google) {
				// Index 4 is the entry ShowGoogle appended after the four fixed ones.
				this.mMenuElemAdap.remove(mMenuElemAdap.getItem(4));
				this.google= !this.google;
			}
		} catch(Exception e) {
			//The list may not be created yet
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		//Function for the implementation of an onclicklistenter
		//Called right after the fragment is added to the activity
		super.onAttach(activity);
		try {
			mListener =(MenuItemClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+" must implement OnArticleSelectedListener");
		}
	}
}
