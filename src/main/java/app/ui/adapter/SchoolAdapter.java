/*
 * Lists schools by name and highlights the one whose id equals selectedId. Because the highlight
 * follows the school rather than its position, it survives reordering of the list. Rows use the
 * same single-text layout as the place list.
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
import com.valrira.mmce.bean.SchoolBean;

import java.util.List;

public class SchoolAdapter extends ArrayAdapter<SchoolBean> {
	public int selectedId;

	public SchoolAdapter(Context context, List<SchoolBean> list, int selectedId) {
		super(context, 0, list);
		this.selectedId = selectedId;
	}

	/**
	 * Notifies only when the id changes. An id that no school has leaves every row unhighlighted.
	 */
	public void setSelectedId(int id) {
		if (id != selectedId) {
			selectedId = id;
			notifyDataSetChanged();
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new SchoolViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.person_placesetting_dialog_item, null);
			mViewHolder.nameView = (TextView) convertView.findViewById(R.id.name_view);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (SchoolViewHolder) convertView.getTag();
		}
		SchoolBean schoolBean = getItem(position);
		mViewHolder.nameView.setText(schoolBean.getName());
		// Compares ids, not positions; for example, with selectedId 7 the row holding the school
		// with id 7 is colored, wherever it sits in the list.
		if (selectedId == schoolBean.getId()) {
			mViewHolder.nameView.setTextColor(Color.rgb(0, 183, 238));
		}else {
			mViewHolder.nameView.setTextColor(Color.rgb(51,51,51));
		}
		return convertView;
	}

	public class SchoolViewHolder {
		public TextView nameView;
	}
}
