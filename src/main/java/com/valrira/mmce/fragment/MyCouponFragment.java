/*
 * Shows a vertical list of coupons in one of four modes picked by the "type" argument, and starts
 * the matching network request straight from initView. The "course" and "package" modes fill an
 * RvUseCouponAdapter from lists fetched with the passed ticket id. The "coupon" and
 * "exchangeCoupon" modes fill an RvMyCouponAdapter with either every coupon of the user or the
 * usable ones for orderId. Each successful response replaces couponList and hands it to the
 * adapter built in initView, so initView has to run before any loader is called.
 */
package com.valrira.mmce.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valrira.mmce.R;
import com.valrira.mmce.adapter.RvMyCouponAdapter;
import com.valrira.mmce.adapter.RvUseCouponAdapter;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.MyCouponBean;
import com.valrira.mmce.bean.UseCouponCourseBean;
import com.valrira.mmce.bean.UseCouponPackageBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.TokenStore;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import base.BaseFragment;

public class MyCouponFragment extends BaseFragment {

    public RecyclerView rvMyCoupon;

  /**
   * Raw list shared by all modes; it holds MyCouponBean, UseCouponCourseBean or
   * UseCouponPackageBean items depending on the mode, and each callback swaps in a new list rather
   * than adding to this one.
   */
  public List couponList=new ArrayList();
  public RvMyCouponAdapter myCouponAdapter;
  public RvUseCouponAdapter useCouponAdapter;
  public String couponType;
  public String ticketId;
  /**
   * An entryWay of 0 loads all coupons through loadUsableCoupons; any other value loads the
   * coupons tied to orderId.
   */
  public int entryWay;
  public int orderId;


  @Override
  public void initView(View views) {
    // Needs arguments with a "type" string: a null bundle or null type throws here or at the
    // switch, and an unknown type leaves the list with no adapter and no request.
    Bundle bundle=getArguments();
    couponType=bundle.getString("type");
    entryWay=bundle.getInt("inWay");
    orderId=bundle.getInt("orderId");
    switch (couponType){
      case "course"://课程使用优惠券
        // Course coupons go in the adapter's second parameter with the third left null; the
        // package case below swaps the two.
        useCouponAdapter=new RvUseCouponAdapter(context,couponList,null);
        LinearLayoutManager layoutManager1=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        rvMyCoupon.setLayoutManager(layoutManager1);
        rvMyCoupon.setAdapter(useCouponAdapter);
        ticketId=bundle.getString("ticket_id");
        loadUseCourseCoupons();
        break;
      case "package":
        useCouponAdapter=new RvUseCouponAdapter(context,null,couponList);
        LinearLayoutManager layoutManager2=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        rvMyCoupon.setLayoutManager(layoutManager2);
        rvMyCoupon.setAdapter(useCouponAdapter);
        ticketId=bundle.getString("ticket_id");
        loadUsePackageCoupons();
        break;
      case "coupon"://使用优惠券
        LinearLayoutManager layoutManager3= new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMyCoupon.setLayoutManager(layoutManager3);
        if(entryWay==0){
          // Both branches build the same adapter; only the loader differs, and "coupon" mode
          // filters with "course" so only reduction coupons remain.
          myCouponAdapter=new RvMyCouponAdapter(context,couponList,entryWay,0,-1);
          rvMyCoupon.setAdapter(myCouponAdapter);
          loadUsableCoupons();
        }else {
          myCouponAdapter=new RvMyCouponAdapter(context,couponList,entryWay,0,-1);
          rvMyCoupon.setAdapter(myCouponAdapter);
          loadUsableCouponsFor(orderId,"course");

        }
        break;
      case "exchangeCoupon":
        LinearLayoutManager layoutManager4= new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMyCoupon.setLayoutManager(layoutManager4);
        if(entryWay==0){
          // Exchange mode passes 1 instead of 0, and outside entryWay 0 it also hands orderId to
          // the adapter instead of -1.
          myCouponAdapter=new RvMyCouponAdapter(context,couponList,entryWay,1,-1);
          rvMyCoupon.setAdapter(myCouponAdapter);
          loadUsableCoupons();
        }else {
          myCouponAdapter=new RvMyCouponAdapter(context,couponList,entryWay,1,orderId);
          rvMyCoupon.setAdapter(myCouponAdapter);
          loadUsableCouponsFor(orderId,"package");
        }
        break;
    }
  }

  @Override
  public void initListener() {

  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_my_coupon,container, false);
  }

  @Override
  public void loadData() {

  }

  //加载我的所有优惠券
  public final void loadUsableCoupons() {
    // Sends only the token; onError is left empty, so a failed request shows nothing and the list
    // keeps its previous contents.
    apiService.getUsableCouponData(TokenStore.getTokenStore().getToken())
            .enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
              @Override
              public void onError(int status, String message) {

              }

              @Override
              public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                MyCouponBean myCouponBean=response.getData();
                if(myCouponBean!=null){
                  // The response carries one bean holding both coupon kinds, so it is wrapped in a
                  // one-item list for the adapter.
                  List<MyCouponBean> myCouponBeen=new ArrayList<>();
                  myCouponBeen.add(myCouponBean);
                  couponList=myCouponBeen;
                  myCouponAdapter.replaceItems(couponList);
                }else {
                  Toast.makeText(context,"暂无优惠券！",Toast.LENGTH_SHORT).show();
                }
              }
            });
  }


      //加载用户课程和套餐可用的优惠券
  public final void loadUsableCouponsFor(final int orderId,final String type) {
    // Same endpoint as loadUsableCoupons plus orderId; the answer is rebuilt into a fresh bean
    // holding only coupons with usable equal to 1.
    apiService.getUsableCouponData(TokenStore.getTokenStore().getToken(),orderId)
            .enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
              @Override
              public void onError(int status, String message) {

              }

              @Override
              public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                MyCouponBean myCouponBean=response.getData();
                if(myCouponBean!=null){
                  List<MyCouponBean> list=new ArrayList<>();
                  List<MyCouponBean.ConvertEntity> usableExchangeCouponList=new ArrayList<>();
                  List<MyCouponBean.ReductionEntity> usableCouponList=new ArrayList<>();
                  MyCouponBean myCouponBean1=new MyCouponBean();
                  // Any type other than "course" takes the convert branch. For example, reductions
                  // with usable values 1, 0, 1 keep two entries, while the convert list stays
                  // empty.
                  if(type.equals("course")){
                    //判断可用优惠券
                    for(MyCouponBean.ReductionEntity couponReductionEntity:myCouponBean.getReduction()){
                     if(couponReductionEntity.getUsable()==1){
                       usableCouponList.add(couponReductionEntity);
                     }
                    }
                  }else {
                    for(MyCouponBean.ConvertEntity exchangeCouponConvertEntity: myCouponBean.getConvert()){
                      if(exchangeCouponConvertEntity.getUsable()==1){
                        usableExchangeCouponList.add(exchangeCouponConvertEntity);
                      }
                    }
                  }
                  // Both lists are always set, so the kind not asked for reaches the adapter as an
                  // empty list, not null.
                  myCouponBean1.setConvert(usableExchangeCouponList);
                  myCouponBean1.setReduction(usableCouponList);
                  list.add(myCouponBean1);
                  couponList=list;
                  myCouponAdapter.replaceItems(couponList);
                }else {
                  Toast.makeText(context,"暂无优惠券！",Toast.LENGTH_SHORT).show();
                }
              }
            });
  }

  public final void loadUseCourseCoupons() {
    // Sends the token and the ticket id from the arguments; unlike the other loaders, a failure
    // shows a retry toast.
    apiService.getUseCouponCouese(TokenStore.getTokenStore().getToken(),476,ticketId)
            .enqueue(new HttpCallback<BaseResponse<List<UseCouponCourseBean>>>() {
              @Override
              public void onError(int status, String message) {
                Toast.makeText(context,"出现异常，请重试！",Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onSuccess(Call<BaseResponse<List<UseCouponCourseBean>>> call, BaseResponse<List<UseCouponCourseBean>> response) {
                List<UseCouponCourseBean> couponCouese=response.getData();
                // The response data goes to the adapter as it is, with no null or empty check, and
                // the package slot is null.
                couponList=couponCouese;
                useCouponAdapter.updateData(couponList,null);
              }
            });
  }

  public final void loadUsePackageCoupons() {
    // Unlike the course request, no token is sent here.
    apiService.getUseCouponPackage(476, ticketId)
            .enqueue(new HttpCallback<BaseResponse<List<UseCouponPackageBean>>>() {
              @Override
              public void onError(int status, String message) {
                Toast.makeText(context,"出现异常，请重试！",Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onSuccess(Call<BaseResponse<List<UseCouponPackageBean>>> call, BaseResponse<List<UseCouponPackageBean>> response) {
                List<UseCouponPackageBean> packageCoupons=response.getData();
                couponList=packageCoupons;
                useCouponAdapter.updateData(null,couponList);
              }
            });
  }
}
