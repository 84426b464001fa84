/*
 * Shows a fixed array of strings and colors the entry at selectedIndex with the title blue from
 * resources and the rest grey. The first entry starts selected, because selectedIndex defaults to
 * 0. A null array gives an empty list instead of an error.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.mmce.R;

public class StringArrayAdapter extends BaseAdapter {

	public Context context;
	public String[] items;
	public int selectedIndex = 0;

	public StringArrayAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Redraws only on a real change of index.
	 */
	public void setSelectedIndex(int index) {
		if (index != selectedIndex) {
			this.selectedIndex = index;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// A null array reports zero items, so getView and getItem are never asked for a position.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringArrayViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new StringArrayViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.person_placesetting_dialog_v2_item, null);
			mViewHolder.textView = (TextView) convertView
					.findViewById(R.id.name_view);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (StringArrayViewHolder) convertView.getTag();
		}

		String item = items[position];
		mViewHolder.textView.setText(item);
		if (selectedIndex == position) {
			// The selected color is read from resources through the row's own context, while the
			// unselected color is a fixed ARGB literal.
			mViewHolder.textView.setTextColor(ContextCompat.getColor(convertView.getContext(),R.color.blue_title_color));
		} else {
			mViewHolder.textView.setTextColor(0xff515151);
		}

		return convertView;
	}

	public class StringArrayViewHolder {
		public TextView textView;
	}

}
