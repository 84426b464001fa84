/*
 * Shows a grid of face images read from the app's assets, one cell per relative path in the list.
 * Each getView reuses or inflates a cell, caches its views in a holder, opens the asset under the
 * face/static/ folder, decodes it into a bitmap, and labels the cell with the full asset path. The
 * list is held by reference, so callers who change it must then call notifyDataSetChanged.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.mmce.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FaceImageAdapter extends BaseAdapter  {
    public List<String> paths;
    public Context context;

    public FaceImageAdapter(List<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new FaceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_face_image_grid,
                    null);
            mViewHolder.faceImage = (ImageView) convertView.findViewById(R.id.image_fi);
            mViewHolder.labelView = (TextView) convertView.findViewById(R.id.label_fi);
            // Storing the holder as the tag lets a recycled cell skip the findViewById lookups on
            // later binds.
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (FaceViewHolder) convertView.getTag();
        }
        AssetManager assets = context.getAssets();
        try {
            // The asset path is the fixed folder prefix plus the list entry; for example
            // "smile.png" becomes "face/static/smile.png". A missing asset throws IOException,
            // which is printed, and then setImageBitmap is skipped for that bind.
            InputStream is = assets.open("face/static/"+paths.get(position));
            Bitmap faceBitmap;
            try {
                faceBitmap = BitmapFactory.decodeStream(is);
            } finally {
                // Closing in finally releases the stream even if decoding throws.
                is.close();
            }
            mViewHolder.faceImage.setImageBitmap(faceBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The label shows the same prefixed path that was opened, not only the list entry.
        mViewHolder.labelView.setText("face/static/"+paths.get(position));
        return convertView;
    }

    public class FaceViewHolder {
        public ImageView faceImage;
        public TextView labelView;
    }
}
