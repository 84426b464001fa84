/*
 * Lists CJKTVideo items by their title field. It reuses the place list's row layout and its
 * name_view text view, and recycles rows through a holder stored as the view tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.CJKTVideo;

import java.util.List;

public class VideoAdapter extends ArrayAdapter<CJKTVideo> {

	public VideoAdapter(Context context, List<CJKTVideo> videos) {
		super(context, 0, videos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new VideoViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.person_placesetting_dialog_item, null);
			mViewHolder.titleView = (TextView) convertView.findViewById(R.id.name_view);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (VideoViewHolder) convertView.getTag();
		}
		CJKTVideo video = getItem(position);
		// The title is set on every bind because a recycled row still shows the previous video's
		// title.
		mViewHolder.titleView.setText(video.title);

		return convertView;
	}

	public class VideoViewHolder {
		public TextView titleView;
	}
}
