/*
 * Runs device searches through SearchTask, showing a loading view meanwhile, and opens a
 * SpecsFragment for a tapped result. The query comes from fragment arguments, from saved state, or
 * from the SearchView submit listener on HONEYCOMB and later; older versions call the activity's
 * onSearchRequested instead. The last query lives in the query field, which is saved in
 * onSaveInstanceState and run again from onCreateOptionsMenu. onStop keeps the current adapter in
 * elementsAd for onResume to put back, and cancels a running search, which onStart then restarts.
 */
package it.EvnoZo.evnozo.Search;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.DeviceSpecs.SpecsFragment;
import it.EvnoZo.evnozo.tool.DeviceElement;

/**
 * A fragment containing a simple view.
 */
public class SearchFragment extends Fragment {
    public SearchFragment() {
    }
    
	/**
	 * Last query passed to query(); it is saved in the bundle and run again each time the options
	 * menu is built.
	 */
	String query;
	SearchTask search;
	SearchElementAdapter elementsAd;
	ListView results;
	View root;
	/**
	 * True from HONEYCOMB on, where the action bar SearchView is used in place of the activity's
	 * search dialog.
	 */
	boolean newApis=false;
	/**
	 * Set only when newApis is true, and null until onCreateOptionsMenu runs.
	 */
	Object sv;
	
	
	   @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
		   super.onCreateView(inflater, container, savedInstanceState);
		   
           // Without a container there is nothing to show: remove this fragment.
           if (container == null) {
               getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
               return null;
           }
           
	       if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) { 
	    	   newApis=true;
		   }
	       
	       
	       // Build view
	       root = inflater.inflate(R.layout.framesearch, container, false);
	       setHasOptionsMenu(true); 
	    	
	       //Listener on ListView
	       results = (ListView) root.findViewById(R.id.listViewSearchResults);
	       results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	   @Override
	  
	    	   public void onItemClick(AdapterView<?> listv, View view, int position, long rowId) {
	    		   // Only the element's id travels to SpecsFragment, under the key "Id".
	    		   DeviceElement elem= (DeviceElement) listv.getAdapter().getItem(position);
	    		   
	    		   Bundle b = new Bundle();
            	   b.putInt("Id", elem.getId());
	    		   
                   SpecsFragment sp = new SpecsFragment();

               	   // Set Arguments for Fragment
            	   sp.setArguments(b);
            	   
            	   FragmentTransaction ft = getFragmentManager().beginTransaction();
			       ft.replace(R.id.fragment_container, sp, "specs");
			       ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			       // Adding the transaction to the back stack lets Back return to the results
			       // list.
			       ft.addToBackStack("searchpage");
			       ft.commit();
	       		}
	    
	       });
	       
	       
	       
	       // Check if there is a query to be processed. 
	       if(getArguments() == null && savedInstanceState==null){
	    	
	    	   // A fresh start with neither arguments nor saved state opens the search dialog on
	    	   // older APIs; newer ones wait for the SearchView.
	    	   if(!newApis)
	    		   getActivity().onSearchRequested();
	       }

	       else{	
	    	   // A query from the arguments runs at once, before the menu and sv exist.
	    	   if(getArguments() != null && getArguments().getString("query") != null) {
	    		   query=getArguments().getString("query");
	    		   //Start Search
	    		   query(query);
	    	   }
	    	   if(savedInstanceState!=null){
	    		   // A saved query is only stored here, and only on newer APIs;
	    		   // onCreateOptionsMenu runs it once the menu is built.
	    		   if(savedInstanceState.getString("query") != null  &&newApis) {
	    			   query=savedInstanceState.getString("query");	
	    		   }
	    	   }
	       }
	       
	        return root;
	    }
	   
	   @Override
		public void onResume() {
			super.onResume();
			// elementsAd is set only in onStop, so this puts the earlier results back when the
			// fragment returns and keeps the prompt text hidden.
			if(elementsAd!=null){
				results.setAdapter(elementsAd);	
				root.findViewById(R.id.SearchDeviceText).setVisibility(View.GONE);
			}	
		}
	   
		@Override
		public void onStart() {
			super.onStart();
			// A search that onStop cancelled before it ended runs again.
			if (search!=null && search.isCancelled())
				query(query);
		}

		@Override
		public void onStop() { 
			super.onStop();
			// Keeps the list's adapter so onResume can reattach it.
			if(results != null && results.getAdapter() != null)
				elementsAd=(SearchElementAdapter) results.getAdapter();
			// Cancelling stops onPostExecute from touching views of a stopped fragment; a search
			// that has ended is left as it is.
			if (search!=null && search.getStatus() != AsyncTask.Status.FINISHED)
				search.cancel(true);		
		}
		
		@Override
		public void onSaveInstanceState(Bundle outState) { 
			super.onSaveInstanceState(outState);
			// onCreateView reads this key back, but only on newer APIs.
			outState.putString("query", query);		
		}
		
		@Override
		  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { 
			inflater.inflate(R.menu.options_menu, menu);	
			if(newApis){
        	sv=(SearchView) menu.findItem(R.id.search).getActionView();
        	((SearchView)sv).setOnQueryTextListener(new querySubmit());
       
			}
			// Each build of the menu with a known query runs the search again, including a query
			// from the arguments that onCreateView already started.
			if(query!=null)
				query(query);
		
		}
		
		@Override
		  public boolean onOptionsItemSelected(MenuItem item) {
		    boolean consumed = false;
		    // Only the search item is handled; it opens the activity's search dialog and returns
		    // true, while any other item returns false so others can handle it.
		    switch (item.getItemId()) {
		    case R.id.search:
		    	getActivity().onSearchRequested();
		      return true;
		    default:
		      break;
		  }
		    return consumed;
		}
		
		/**
		 * Hides the prompt and results, shows loading and starts a new SearchTask, whose
		 * onPostExecute hides loading and shows the list again. Each call replaces the search
		 * field, so onStop and onStart act only on the latest task. root and results must already
		 * exist, so this runs only after onCreateView.
		 */
		public void query(String query){
			this.query=query;
	    	RelativeLayout loading=(RelativeLayout) root.findViewById(R.id.Loading);
	    	root.findViewById(R.id.SearchDeviceText).setVisibility(View.GONE);
	    	results.setVisibility(View.GONE);
	    	//Show loading
	    	loading.setVisibility(View.VISIBLE);
	    	search=new SearchTask();
	    	search.setActivity(getActivity());
	    	search.setKey(query);
	    	search.execute();
	    	// Clearing focus hides the keyboard after a search; sv exists only on newer APIs, once
	    	// onCreateOptionsMenu has run (a search intent's query runs from onCreateView, before).
	    	if(newApis && sv!=null)
	    		((SearchView)sv).clearFocus();
		}
		
		
		public class querySubmit implements SearchView.OnQueryTextListener {

			@Override
			public boolean onQueryTextChange(String newText) {

				// Returning false leaves typing to the SearchView's default handling; searches run
				// only on submit.
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				
				// Calls the fragment's query(), and returning false lets the SearchView also do
				// its default submit handling.
				query(query);
				return false;
			}
		};
	}
