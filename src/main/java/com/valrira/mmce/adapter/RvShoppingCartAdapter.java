/*
 * Lists shopping-cart chapters, each shown as a course or package with counts, prices and a cover
 * image. A selection flag for each position is kept in selectionMap. addItems fills that flag for
 * every position with defaultSelected, and onBindViewHolder reads it to set the select icon's
 * selected state. A row tap passes the select icon and the position to the listener inherited from
 * BaseRecyclerAdapter.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.bean.ShoppingCartBean;

import app.util.ContentFormatter;

import java.util.List;
import java.util.Map;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvShoppingCartAdapter extends BaseRecyclerAdapter<ShoppingCartBean.ContentsBean.ChaptersBean, RvShoppingCartAdapter.ViewHolder> {

    /**
     * The flag given to every row when items are added; true means every row starts selected.
     */
    public boolean defaultSelected = true;
    /**
     * Keyed by adapter position, not by item; each bound position needs an entry, because the
     * Boolean is unboxed in onBindViewHolder and a missing entry throws NullPointerException.
     */
    public Map<Integer, Boolean> selectionMap = new ArrayMap<>();

    public RvShoppingCartAdapter(Context context) {
        super(context);
    }

    /**
     * 重写父类该方法，填充数据后将默认选中状态同步至selectionMap
     */
    @Override
    public void addItems(List<ShoppingCartBean.ContentsBean.ChaptersBean> items) {
        super.addItems(items);
        // Loops over the whole list after super.addItems, so every existing position is reset to
        // defaultSelected, not only the new ones.
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                selectionMap.put(i, defaultSelected);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_shopping_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ShoppingCartBean.ContentsBean.ChaptersBean item = items.get(position);
        // A getIs_package value of 0 marks a single course; any other value is treated as a
        // package and also shows the course count.
        if (item.getIs_package() == 0) {//课程
            holder.tvNameItemShoppingcart.setText(item.getName() + "(课程)");
            holder.tvCourseNum.setVisibility(View.GONE);
        } else {//套餐
            holder.tvNameItemShoppingcart.setText(item.getName() + "(套餐)");
            holder.tvCourseNum.setVisibility(View.VISIBLE);
            holder.tvCourseNum.setText("课程:" + item.getCount() + "套");
        }

        holder.tvVideoNum.setText("视频:" + item.getVideos() + "集");
        holder.tvQuestionNum.setText("习题:" + item.getQ_num() + "题");
        holder.tvPrice.setText(item.getPrice() + "超级币");
        holder.tvYprice.setText("" + item.getYprice());
        // Sizes the line view to the measured width of the original-price text plus 2 pixels; for
        // example, text 40 px wide gets a 42 px line.
        holder.tvYpriceLine.setWidth(ContentFormatter.measureWidth((View) holder.tvYprice) + 2);
        imageLoader.loadImage(item.getImg(), holder.ivItemShoppingcart);
        holder.ivShoppingcartSelect.setSelected(selectionMap.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.ivShoppingcartSelect, position);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNameItemShoppingcart;
        public TextView tvSnameItemShoppingcart;
        public ImageView ivShoppingcartSelect;
        public ImageView ivItemShoppingcart;
        public TextView tvCourseNum;
        public TextView tvVideoNum;
        public RelativeLayout rl;
        public TextView tvQuestionNum;
        public TextView tvPrice;
        public TextView tvYprice;
        public TextView tvYpriceLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
        }
    }
}
