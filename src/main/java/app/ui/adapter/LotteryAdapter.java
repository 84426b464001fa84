/*
 * Shows a list of lottery entries, each row with a nickname, a lottery value and an avatar. Count
 * and items come from the ArrayAdapter's own list. Each row's view lookups are cached once in a
 * holder stored as the view tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.LotteryListBean;

import java.util.List;

public class LotteryAdapter extends ArrayAdapter<LotteryListBean.LotlistBean> {

	public LotteryAdapter(Context context, List<LotteryListBean.LotlistBean> list) {
		// The resource id 0 is never used, because getView inflates its own row layout.
		super(context, 0, list);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LotteryViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new LotteryViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.getlottery_dialog_item, null);
			mViewHolder.nickView = (TextView) convertView.findViewById(R.id.nick_view);
			mViewHolder.lotteryView = (TextView) convertView.findViewById(R.id.lottey_num);
			mViewHolder.avatarView = (ImageView) convertView.findViewById(R.id.user_avatar);

			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (LotteryViewHolder) convertView.getTag();
		}

		// Every bind sets all three views, because a recycled row still holds the previous entry's
		// values.
		LotteryListBean.LotlistBean lotlistBean = getItem(position);
		mViewHolder.nickView.setText(lotlistBean.getNick());
		mViewHolder.lotteryView.setText(lotlistBean.getLottery());
		ImageLoader imageLoader = ImageLoader.getInstance();
		String avatar = lotlistBean.getAvatar();
		// The avatar value and this row's image view are passed to the shared ImageLoader instance
		// on each bind.
		imageLoader.display(avatar,mViewHolder.avatarView);
		return convertView;
	}

	public class LotteryViewHolder {
		public TextView lotteryView;
		public TextView nickView;
		public ImageView avatarView;
	}

}
