/*
 * Binds the eleven views of a shopping-cart row into RvShoppingCartAdapter.ViewHolder, reading
 * each id from the row view given to the constructor. Every lookup is optional, so a layout
 * lacking any of these ids leaves that field null rather than failing, and any code reading the
 * holder sees null for it.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class RvShoppingCartAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvShoppingCartAdapter$ViewHolder_ViewBinding(RvShoppingCartAdapter.ViewHolder viewHolder, View source) {
        // Each lookup also casts to the named class; a view with this id but of another type makes
        // Butter Knife throw, naming the field in its message.
        viewHolder.tvNameItemShoppingcart = Utils.findOptionalViewAsType(source, R.id.tv_name_item_shoppingcart, "field 'tvNameItemShoppingcart'", TextView.class);
        viewHolder.tvSnameItemShoppingcart = Utils.findOptionalViewAsType(source, R.id.tv_sname_item_shoppingcart, "field 'tvSnameItemShoppingcart'", TextView.class);
        viewHolder.ivShoppingcartSelect = Utils.findOptionalViewAsType(source, R.id.iv_shoppingcart_select, "field 'ivShoppingcartSelect'", ImageView.class);
        viewHolder.ivItemShoppingcart = Utils.findOptionalViewAsType(source, R.id.iv_item_shoppingcart, "field 'ivItemShoppingcart'", ImageView.class);
        viewHolder.tvCourseNum = Utils.findOptionalViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
        viewHolder.tvVideoNum = Utils.findOptionalViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
        viewHolder.rl = Utils.findOptionalViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        viewHolder.tvQuestionNum = Utils.findOptionalViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
        viewHolder.tvPrice = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        viewHolder.tvYprice = Utils.findOptionalViewAsType(source, R.id.tv_yprice, "field 'tvYprice'", TextView.class);
        viewHolder.tvYpriceLine = Utils.findOptionalViewAsType(source, R.id.tv_yprice_line, "field 'tvYpriceLine'", TextView.class);
    }

    /**
     * Clears nothing: the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
