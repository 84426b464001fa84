/*
 * Lists rows where each row is itself a list of strings, and shows only the first string of each
 * row in a single text view. The outer list sets the count. getItem returns the whole inner list,
 * so callers get all of a row's values while the screen shows only its first.
 */
package app.ui.adapter;

import com.valrira.mmce.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List嵌套List的类别Adapter
 */
public class NestedListAdapter extends BaseAdapter {
	public LayoutInflater inflater = null;
	public List<List<String>> rows = null;

	public NestedListAdapter(Context context, List<List<String>> rows) {
		this.rows = rows;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NestedViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new NestedViewHolder();
            // Passing the parent with attachToRoot false keeps the layout's own root layout params
            // without adding the view to the parent here.
            convertView = inflater.inflate(R.layout.item_text_choice, parent,
					false);
			mViewHolder.textView = (TextView) convertView.findViewById(R.id.text_view);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (NestedViewHolder) convertView.getTag();
		}

		// Each inner list needs at least one element. An empty row throws
		// IndexOutOfBoundsException from get(0).
		mViewHolder.textView.setText(rows.get(position).get(0));

		return convertView;
	}

	public class NestedViewHolder {
		private TextView textView;
	}
}
