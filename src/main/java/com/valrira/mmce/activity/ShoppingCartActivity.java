/*
 * Loads the user's cart from the server into a RecyclerView and keeps a running total of the
 * selected items' prices in the bottom bar. From the same screen the user can select all, switch
 * between an edit mode (delete) and a price mode (checkout), delete the selected items, or submit
 * them as an order. Selection state is shared between this activity and the adapter through its
 * selectionMap and defaultSelected fields, and the activity's totalPrice follows them.
 * getSelectedIds turns that state into the two comma-joined id strings that both deleteCartItems
 * and submitOrder send. A successful submit opens ConfirmOrderActivity with request code 1210, and
 * returning from it reloads the cart.
 */
package com.valrira.mmce.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvShoppingCartAdapter;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.ShoppingCartBean;
import com.valrira.mmce.bean.SubmitOrderBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.TopBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.support.v7.widget.DividerItemDecoration;

import retrofit2.Call;

import app.ui.adapter.BaseRecyclerAdapter;

/**
 * Implementing ItemClickListener lets the adapter route every row click to onItemClick.
 */
public class ShoppingCartActivity extends BaseActivity implements
        BaseRecyclerAdapter.ItemClickListener {
    /**
     * These view fields are assigned by ShoppingCartActivity_ViewBinding from the layout returned
     * by getLayoutId.
     */
    public TopBar topbar;
    public View textViewShoppingcartLine2;
    public ImageView ivSelectall;
    public TextView tvSelectall;
    public RelativeLayout relativelayoutShoppingcartSelectAll;
    public TextView tvAccounts;
    public TextView tvPrice;
    public TextView tvDelete;
    public RelativeLayout relativelayoutShoppingcartBottomBar;
    public RecyclerView rvActivityShoppingcart;
    public TextView tvBlank;
    public FrameLayout frameLayoutShoppingcartNoCourse;
    public RelativeLayout activityMshopingCart;

    public RvShoppingCartAdapter shoppingCartAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Stays 0 until deleteCartItems or submitOrder is called, even with nothing selected; after
     * that it is 1. onBackPressed hands it to setResult.
     */
    public int resultCode=0;
    /**
     * Sum of the prices of the selected items, each parsed with Integer.parseInt from the item's
     * price string. It is rebuilt on load, select-all and delete, and adjusted by one item per row
     * click.
     */
    public int totalPrice=0;
    /**
     * A total of 35 is shown as "35" followed by the suffix.
     */
    public String priceFormat="%d超级币";


    @Override
    public int getLayoutId() {
        return R.layout.activity_mshoping_cart;
    }

    @Override
    public void initViews() {
        // The default is -1 when the extra is absent, so only an explicit 0 shows the empty panel
        // before the server response arrives and decides again.
        int shoppingCartNum=getIntent().getIntExtra("shopping_num",-1);
        if(shoppingCartNum==0){
            topbar.getTv_right().setVisibility(View.GONE);
            frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
        }else{
            topbar.getTv_right().setVisibility(View.VISIBLE);
            frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
        }
        shoppingCartAdapter=new RvShoppingCartAdapter(context);
        layoutManager=new LinearLayoutManager(context);

        rvActivityShoppingcart.setLayoutManager(layoutManager);
        rvActivityShoppingcart.setAdapter(shoppingCartAdapter);
        rvActivityShoppingcart.addItemDecoration(new DividerItemDecoration(context,1));
        shoppingCartAdapter.setOnItemClickListener(this);
        //select all by default
        ivSelectall.setSelected(true);
    }
    @Override
    public void initData() {
        showLoadingDialog("正在加载中...");
        // Also called from onActivityResult to reload the cart after returning from the order
        // page.
        apiService.getShoppingCart().enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                // Clearing first keeps a reload from appending a second copy of the cart.
                shoppingCartAdapter.clearItems();
                if(response.getData().getContents().getChapters().size()==0&&response.getData().getContents().getPackages().size()==0){
                    topbar.getTv_right().setVisibility(View.GONE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
                }else{
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
                }
                // Chapters are added before packages, so every chapter position comes before every
                // package position. getSelectedIds splits the items by is_package, not by
                // position.
                shoppingCartAdapter.addItems(response.getData().getContents().getChapters());
                shoppingCartAdapter.addItems(response.getData().getContents().getPackages());
                shoppingCartAdapter.notifyDataSetChanged();
                // The total counts every item, matching the default all-selected state: prices
                // "10" and "25" give 35.
                totalPrice=0;
                for (int i = 0; i < shoppingCartAdapter.getItems().size(); i++) {
                    totalPrice += Integer.parseInt(shoppingCartAdapter.getItems().get(i).getPrice());
                }
                tvPrice.setText(String.format(priceFormat,totalPrice));
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void initListeners() {
        //返回点击事件监听
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //全选
        relativelayoutShoppingcartSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // defaultSelected true means everything is currently selected, so this click
                // deselects all and the total drops to 0. Otherwise the click selects all and the
                // total is the full sum. The flag is then flipped and copied into selectionMap for
                // every index from 0 to size-1.
                if(shoppingCartAdapter.defaultSelected){
                    totalPrice=0;
                    tvPrice.setText(String.format(priceFormat,totalPrice));
                }else{
                    totalPrice=0;
                    for (int i = 0; i <shoppingCartAdapter.getItems().size(); i++) {
                        totalPrice+=Integer.parseInt(shoppingCartAdapter.getItems().get(i).getPrice());
                    }
                    tvPrice.setText(String.format(priceFormat,totalPrice));
                }
                shoppingCartAdapter.defaultSelected=!shoppingCartAdapter.defaultSelected;
                for (int i=0;i<shoppingCartAdapter.getItems().size();i++){
                    shoppingCartAdapter.selectionMap.put(i, shoppingCartAdapter.defaultSelected);
                }
                ivSelectall.setSelected(shoppingCartAdapter.defaultSelected);
                shoppingCartAdapter.notifyDataSetChanged();
            }
        });
        //编辑
        topbar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is read from the label text itself, so the label must match this exact
                // string for the toggle to enter edit mode.
                if (topbar.getTv_right().getText().toString().equals("编辑")){
                    tvPrice.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                    topbar.getTv_right().setText("取消编辑");
                }else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    topbar.getTv_right().setText("编辑");
                }
            }
        });
        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedIds returns null for an empty cart after showing a toast. Otherwise
                // it returns chapter ids at index 0 and package ids at index 1, either of which
                // may be null.
                List<String> idsList = getSelectedIds();
                tvPrice.setText(String.format(priceFormat,totalPrice));
                if(idsList!=null){
                    deleteCartItems(idsList.get(0),idsList.get(1));
                }
            }
        });
        //结算
        tvAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> idsList=getSelectedIds();
                tvPrice.setText(String.format(priceFormat,totalPrice));
                if(idsList!=null){
                    submitOrder(idsList.get(0),idsList.get(1));
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1210){ //从确认订单页返回
            shoppingCartAdapter.clearItems();
            initData();
        }
    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        // The caller receives the number of items now in the adapter, together with resultCode.
        intent.putExtra("shopCarNum",shoppingCartAdapter.getItems().size());
        String resultCodeText = "result_code"+resultCode;
        setResult(resultCode,intent);
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row's selected state decides the direction. Selecting adds the price, then scans
        // selectionMap from index 0 upward; defaultSelected ends true only if every entry is true,
        // and the first false stops the scan. For example, {0:true, 1:false, 2:true} gives false.
        if(!view.isSelected()){
            shoppingCartAdapter.selectionMap.put(position, true);
            view.setSelected(true);
            totalPrice+=Integer.parseInt(shoppingCartAdapter.getItems().get(position).getPrice());
            for (int i = 0; i <shoppingCartAdapter.selectionMap.size(); i++) {
                if(shoppingCartAdapter.selectionMap.get(i) == true){
                    shoppingCartAdapter.defaultSelected=true;
                }else{
                    shoppingCartAdapter.defaultSelected=false;
                   break;
                }
            }
            ivSelectall.setSelected(shoppingCartAdapter.defaultSelected);

        }else{
            // Deselecting a single row subtracts its price and always turns select-all off.
            view.setSelected(false);
            shoppingCartAdapter.selectionMap.put(position, false);
            totalPrice-=Integer.parseInt(shoppingCartAdapter.getItems().get(position).getPrice());
            ivSelectall.setSelected(false);
            shoppingCartAdapter.defaultSelected=false;
        }
        tvPrice.setText(String.format(priceFormat,totalPrice));
    }

    //获取被选中的chapter_ids和package_ids
    public final List<String> getSelectedIds(){
        String ids=null;  //chapter_ids
        String packageIds=null;//package_ids
        List<ShoppingCartBean.ContentsBean.ChaptersBean> chaptersBeanList=shoppingCartAdapter.getItems();
        if(chaptersBeanList==null||shoppingCartAdapter.getItems().size()==0){
            Toast.makeText(ShoppingCartActivity.this,"您的购物车空无一物",Toast.LENGTH_SHORT).show();
            return null;
        }
        for (Map.Entry<Integer, Boolean> entry : shoppingCartAdapter.selectionMap.entrySet()) {
            Boolean ischeck = entry.getValue();
            if(ischeck){
                int key= entry.getKey();
                String pos=String.valueOf(key);
                switch (shoppingCartAdapter.getItems().get(key).getIs_package()){
                    case 0:
                        if(ids==null) ids=shoppingCartAdapter.getItems().get(key).getId();
                        else  ids=ids+","+shoppingCartAdapter.getItems().get(key).getId();
                        break;
                    case 1:
                        if(packageIds==null) packageIds=shoppingCartAdapter.getItems().get(key).getId();
                        else  packageIds=packageIds+","+shoppingCartAdapter.getItems().get(key).getId();

                        break;
                }
            }
        }
        List<String> idsList = new ArrayList<>();
        idsList.add(ids);
        idsList.add(packageIds);
        return idsList;
    }
    //删除
    public final void deleteCartItems(String ids,String packageIds){
        resultCode=1;
        // Both strings are null when no row is checked.
        if(ids==null&&packageIds==null){
            Toast.makeText(ShoppingCartActivity.this,"请选择要删除的课程或套餐",Toast.LENGTH_SHORT).show();
        }else{
            showLoadingDialog("正在加载中...");
            apiService.postCartDel(ids,packageIds).enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
                @Override
                public void onError(int code, String msg) {
                    dismissLoadingDialog();
                    Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                    // The response carries the updated cart. Because the total is reset to 0 and
                    // selectionMap is cleared, no remaining item counts as selected afterwards.
                    totalPrice=0;
                    shoppingCartAdapter.clearItems();
                    shoppingCartAdapter.selectionMap.clear();
                    shoppingCartAdapter.addItems(response.getData().getContents().getChapters());
                    shoppingCartAdapter.addItems(response.getData().getContents().getPackages());
                    if(shoppingCartAdapter.getItems().size()==0){
                        topbar.getTv_right().setVisibility(View.GONE);
                        frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
                    }else{
                        topbar.getTv_right().setVisibility(View.VISIBLE);
                        frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
                    }
                    shoppingCartAdapter.notifyDataSetChanged();
                    tvPrice.setText(String.format(priceFormat,totalPrice));
                    dismissLoadingDialog();
                }
            });
        }
    }
    //结算到确认订单页
    public final void submitOrder(String ids,String packageIds){
        // Like deleteCartItems, this marks resultCode as 1 before checking the selection.
        resultCode=1;
        if(ids==null&&packageIds==null){
            Toast.makeText(ShoppingCartActivity.this,"请选择要购买的课程或套餐",Toast.LENGTH_SHORT).show();
        }else{
            showLoadingDialog("正在加载中...");
            // The third argument is always an empty string here.
            apiService.postSubmitOrder(ids,packageIds,"").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                @Override
                public void onError(int code, String msg) {
                    dismissLoadingDialog();
                    Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                    // The selection is cleared and the order id from the response is passed to
                    // ConfirmOrderActivity. Its return arrives in onActivityResult under request
                    // code 1210.
                    shoppingCartAdapter.selectionMap.clear();
                    Intent intentSubmitOrder=new Intent(ShoppingCartActivity.this, ConfirmOrderActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("id",String.valueOf(response.getData().getId()));
                    intentSubmitOrder.putExtras(bundle);
                    startActivityForResult(intentSubmitOrder,1210);
                    dismissLoadingDialog();
                }
            });
        }
    }
}
