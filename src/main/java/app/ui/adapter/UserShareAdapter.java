/*
 * Lists users with a nickname and an avatar image. The ImageLoader instance is fetched once in the
 * constructor and reused on every bind. The list is held by reference, so count and items follow
 * its current contents, but the views only refresh after notifyDataSetChanged.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.AppShareBean;

import java.util.List;

public class UserShareAdapter extends BaseAdapter {

	public Context context;
	public List<AppShareBean.UserInfoBean> users;
	public ImageLoader imageLoader;

	public UserShareAdapter (Context context, List<AppShareBean.UserInfoBean> users) {
		this.context = context;
		this.users = users;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// The list must be non-null, because its size is read directly.
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UserShareViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new UserShareViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.person_useshare_content_item, null);
			mViewHolder.nickView = (TextView) convertView.findViewById(R.id.nick_view);
			mViewHolder.avatarView = (ImageView) convertView.findViewById(R.id.share_user_avatar);

			convertView.setTag(mViewHolder);
		}else {
			mViewHolder = (UserShareViewHolder) convertView.getTag();
		}

		// Reads from the held list directly rather than through getItem, so the same position
		// gives the same user.
		AppShareBean.UserInfoBean userInfoBean = users.get(position);
        mViewHolder.nickView.setText(userInfoBean.nick);
        // Each bind passes the current user's avatar and this row's image view to the loader,
        // including when the row was recycled from another user.
        imageLoader.display(userInfoBean.avatar,mViewHolder.avatarView);
		return convertView;
	}

	public class UserShareViewHolder {
		public ImageView avatarView;
		public TextView nickView;
	}
}
