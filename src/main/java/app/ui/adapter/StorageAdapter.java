/*
 * Lists storage volumes, each with its name, formatted total and available sizes, an on/off icon
 * marking the selected volume, and a progress bar of used space. The selection is a path string,
 * so each row is matched by comparing its bean's path with equals rather than by position. The
 * initial "none" is overwritten by whatever value the constructor receives.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import util.CacheUtils;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.StorageBean;

import java.util.List;

public class StorageAdapter extends ArrayAdapter<StorageBean> {
    public String selectedPath = "none";

    public StorageAdapter(Context context, List<StorageBean> list, String selectedPath) {
        super(context, 0, list);
        this.selectedPath = selectedPath;
    }

    public void setSelectedPath(String path) {
        // equals is called on the current value, so selectedPath must be non-null here. A
        // different path triggers a full redraw.
        if (!selectedPath.equals(path)) {
            selectedPath = path;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StorageViewHolder mViewHolder;
        if (convertView == null ) {
            mViewHolder = new StorageViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.person_storagesetting_content, null);
            mViewHolder.nameView = (TextView) convertView.findViewById(R.id.name_view);
            mViewHolder.totalSizeView = (TextView) convertView.findViewById(R.id.total_size);
            mViewHolder.availSizeView = (TextView) convertView.findViewById(R.id.available_size);
            mViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.circle_progress_bar);
            mViewHolder.iconView = (ImageView) convertView.findViewById(R.id.storage_switch);

            convertView.setTag(mViewHolder);
        }else{
            mViewHolder=(StorageViewHolder) convertView.getTag();
        }

        StorageBean storageBean = getItem(position);
        mViewHolder.nameView.setText(storageBean.getStorageName());
        // Both size labels pass raw byte counts through CacheUtils.formatSize after a fixed text
        // prefix.
        mViewHolder.totalSizeView.setText("总容量："+CacheUtils.formatSize(storageBean.getTotalSize()));
        mViewHolder.availSizeView.setText("可用容量："+CacheUtils.formatSize(storageBean.getAvaSize()));
        // The matching volume gets the "on" icon and every other volume gets the "off" icon, which
        // also resets recycled rows.
        if (selectedPath.equals(storageBean.getStoragePath())) {
            mViewHolder.iconView.setImageResource(R.drawable.operate_switch_on);
        }else {
            mViewHolder.iconView.setImageResource(R.drawable.operate_swithch_off);
        }
        // Sizes go from bytes to whole megabytes by two integer divisions so they fit the int
        // progress range. For example, 8589934592 total and 2147483648 available give 8192 and
        // 2048, so the bar's max is 8192 and its progress is 6144 used. Fractions are truncated,
        // so anything under 1048576 bytes counts as 0.
        long total = storageBean.getTotalSize() / 1024 / 1024;
        long available = storageBean.getAvaSize() / 1024 / 1024;
        long used = total - available;
        mViewHolder.progressBar.setMax((int) total);
        mViewHolder.progressBar.setProgress((int) used);
        return convertView;
    }

    public class StorageViewHolder{
        public TextView nameView;
        public TextView totalSizeView;
        public TextView availSizeView;
        public ProgressBar progressBar;
        public ImageView iconView;
    }
}
