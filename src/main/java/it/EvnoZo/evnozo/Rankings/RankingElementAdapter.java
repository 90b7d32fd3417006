/*
 * Binds an array of DeviceElement to ranking list rows, showing each device's name, manufacturer,
 * score and 1-based rank. For any element whose icon is still null, it shows a placeholder and
 * starts a DownloadImageThread.
 */
package it.EvnoZo.evnozo.Rankings;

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

public class RankingElementAdapter extends ArrayAdapter<DeviceElement> {

	/**
	 * A separate reference to the array, so getView indexes it directly by position.
	 */
	private DeviceElement[] elements;

	public RankingElementAdapter(Context context, int resource,
			DeviceElement[] elements) {
		super(context, resource, elements);
		this.elements = elements;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {

		View v = row;

		if (row == null) {
			// A recycled row is reused; otherwise a new one is inflated without being attached,
			// because the list attaches it itself.
			v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.ranking_row_element, parent, false);
		}

		TextView name = (TextView) v.findViewById(R.id.textViewName);
		TextView manufacturer = (TextView) v
				.findViewById(R.id.textViewManufacturer);
		TextView score = (TextView) v.findViewById(R.id.textViewScore);
		TextView positionView = (TextView) v.findViewById(R.id.textViewPosition);
		ImageView icon = (ImageView) v.findViewById(R.id.imageViewIcon);

		
		name.setText(elements[position].getName());
		manufacturer.setText(elements[position].getManufacturer());
		score.setText((elements[position].getScore()) + "");
		// Rank comes from the position: position 0 shows "#1".
		positionView.setText("#"+(position+1));

		if (elements[position].getIcon() == null) {
			icon.setScaleType(ImageView.ScaleType.CENTER);
			icon.setImageResource(R.drawable.loadicon);
			// A new DownloadImageThread is created each time this row is bound while the element's
			// icon is still null.
			new DownloadImageThread(elements[position], this, parent);
		} else {
			icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
			icon.setImageBitmap(elements[position].getIcon());
		}

		return v;
	}

}
