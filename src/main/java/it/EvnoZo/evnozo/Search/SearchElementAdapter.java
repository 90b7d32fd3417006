/*
 * Adapts an array of DeviceElement to rows of the search results list, binding name, manufacturer
 * and icon into an inflated row layout. When an element has no icon yet, the row shows a
 * placeholder and starts a DownloadImageThread for it. That thread later stores the bitmap in the
 * element and asks the adapter to redraw, so the next getView call for that row takes the bitmap
 * branch.
 */
package it.EvnoZo.evnozo.Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.tool.DeviceElement;
import it.EvnoZo.evnozo.tool.DownloadImageThread;

public class SearchElementAdapter extends ArrayAdapter<DeviceElement> {
	
	
	/**
	 * Custom adapter for DeviceElement, used to fill search results ListView
	 * 
	 */
	
	private DeviceElement[] elements;
	
	/**
	 * Keeps the array so getView can index elements directly by list position.
	 */
	public SearchElementAdapter(Context context, int resourceId, DeviceElement[] elementsI) {
		super(context,resourceId,elementsI);
		this.elements=elementsI;
	}
	
	
    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View view = row;
        
        // A recycled row is reused as is; only a null row is inflated, with attachToRoot false
        // because the ListView adds the row itself.
        if(view == null){
        	LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        	view = inflater.inflate(R.layout.search_row_element, parent, false);
        }
        TextView Name = (TextView) view.findViewById(R.id.textViewName);
        TextView Manufacturer = (TextView) view.findViewById(R.id.textViewManufacturer);        
        Name.setText(elements[position].getName());
        Manufacturer.setText(elements[position].getManufacturer());
        ImageView icon = (ImageView) view.findViewById(R.id.imageViewIcon);
        
        // A null icon means the download has not finished; CENTER keeps the placeholder at its own
        // size, while the downloaded bitmap is scaled with FIT_CENTER.
        if(elements[position].getIcon()==null){
        	icon.setScaleType(ImageView.ScaleType.CENTER);
        	icon.setImageResource(R.drawable.loadicon);
        	new DownloadImageThread(elements[position], this,parent);
        }
        else{
        	icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        	icon.setImageBitmap(elements[position].getIcon());
        }
        return view;
    }
    
    public SearchElementAdapter getThis(){
    	return this;
    }
}
