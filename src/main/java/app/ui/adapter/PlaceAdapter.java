/*
 * Lists regions by name and colors the row at the selected position blue and every other row dark
 * grey. The selection is an index, so it points at a list position rather than at a region. If the
 * list is reordered or replaced, the index has to be updated too.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.PlaceSettingActivity;

import java.util.List;

public class PlaceAdapter extends ArrayAdapter<PlaceSettingActivity.Region> {

	public int mSelectedPosition;

	public PlaceAdapter(Context context, List<PlaceSettingActivity.Region> regions, int selectedPosition) {
		super(context,  0, regions);
		mSelectedPosition = selectedPosition;
	}

	/**
	 * Redraws only when the index really changes, so repeated calls with the same position do
	 * nothing.
	 */
	public void setSelectedPosition(int position) {
		if (position != mSelectedPosition) {
			mSelectedPosition = position;
			notifyDataSetChanged();
		}

	}

	/**
	 * Stores the index without notifying, so visible rows keep their old colors until the next
	 * notifyDataSetChanged or rebind.
	 */
	public void setSelectedPositionQuietly(int position) {
		mSelectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaceViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new PlaceViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.person_placesetting_dialog_item, null);
			mViewHolder.nameView = (TextView) convertView.findViewById(R.id.name_view);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (PlaceViewHolder) convertView.getTag();
		}
		PlaceSettingActivity.Region region = getItem(position);
		mViewHolder.nameView.setText(region.name);
		// Both branches set a color, because a recycled row would otherwise carry the highlight of
		// the row it last showed.
		if (mSelectedPosition == position) {
			mViewHolder.nameView.setTextColor(Color.rgb(0,183,238));
		}else {
			mViewHolder.nameView.setTextColor(Color.rgb(51,51,51));
		}
		return convertView;
	}

	public class PlaceViewHolder {
		public TextView nameView;
	}
}
