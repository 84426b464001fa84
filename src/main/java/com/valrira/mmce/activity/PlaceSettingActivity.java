/*
 * Walks the user down a province, city and district hierarchy in one ListView and saves the chosen
 * district as the profile's area. currentItems is the single list handed to the adapter. Each
 * fetch callback refills it and sets level to 0, 1 or 2, while provinceItems and cityItems keep
 * the earlier levels so back navigation can restore them without a request. selectedProvince and
 * selectedCity remember the tapped rows so they can be highlighted again on the way back. A tap at
 * level 2 posts the district id and finishes the activity on success.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import app.ui.adapter.PlaceAdapter;

import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.AreaBean;
import com.valrira.mmce.bean.CityBean;
import com.valrira.mmce.bean.ProviceBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class PlaceSettingActivity extends BaseActivity {
    public TopBar topbar;
    public ListView listview;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced; assigning a new list would leave the adapter showing the old one.
     */
    public List<Region> currentItems;
    public List<Region> provinceItems;
    public List<Region> cityItems;
    public List<Region> districtItems;
    /**
     * 0 for provinces, 1 for cities and 2 for districts; it is set only inside fetch callbacks, so
     * until a response arrives, taps still act on the previous level.
     */
    public int level;
    /**
     * A row index into provinceItems, not a region id; used to highlight and scroll to that row
     * again when returning from cities.
     */
    public int selectedProvince;
    public int selectedCity;
    public PlaceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_place_setting;
    }

    @Override
    public void initViews() {
        // The lists must exist before initData builds the adapter around currentItems.
        currentItems = new ArrayList<>();
        provinceItems = new ArrayList<>();
        cityItems = new ArrayList<>();
        districtItems = new ArrayList<>();
    }

    @Override
    public void initListeners() {
        // The top bar's left button goes through onBackPressed, so it climbs one level at a time
        // instead of closing the screen.
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Region region = currentItems.get(position);
                // Highlights the tapped row at once, before the next level has loaded.
                adapter.setSelectedPosition(position);
                if (level == 0) {//若还处于省级
                    selectedProvince = position;//记录位置
                    fetchCities(region.id);
                } else if (level == 1) {//若处于市级
                    selectedCity = position;
                    fetchDistricts(region.id);
                } else if (level == 2) {//若处于区级
                    // At district level the tap ends the flow by saving the id instead of fetching
                    // further.
                    saveArea(region.id);
                }
            }
        });
    }

    public final void saveArea(int areaId) {
        // The id is sent as a decimal string, so 110101 becomes "110101", together with the field
        // name "area_id".
        apiService.postUpdateProfile(areaId + "", "area_id").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(PlaceSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the screen stays on the district list so another district can be
                // chosen.
                Toast.makeText(PlaceSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //点击返回钮响应
    @Override
    public void onBackPressed() {
        // Only level 0 leaves the activity; deeper levels copy the cached parent list back into
        // currentItems.
        if (level == 0) {//若处于省级区域
            super.onBackPressed();
        } else if (level == 1) {//若处于市级，则返回省级区域
            level = 0;
            currentItems.clear();
            currentItems.addAll(provinceItems);
            // Resets the selection to -1 first, then applies the remembered row to the restored
            // list.
            adapter.setSelectedPositionQuietly(-1);
            adapter.setSelectedPosition(selectedProvince);
            //设置高亮显示，并置顶显示
            listview.setSelection(selectedProvince);
        } else if (level == 2) {//若处于区级，则返回市级区域
            // Returning from districts reuses cityItems from the last city fetch and selectedCity
            // from the last city tap.
            level = 1;
            currentItems.clear();
            currentItems.addAll(cityItems);
            adapter.setSelectedPositionQuietly(-1);
            adapter.setSelectedPosition(selectedCity);
            //设置高亮显示，并置顶显示
            listview.setSelection(selectedCity);
        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("地址设置修改页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("地址设置修改页面");
        super.onResume();
    }

    @Override
    public void initData() {
        // Starts at level 0 with -1 meaning no row is selected, then loads provinces into the
        // still empty shared list.
        level = 0;
        adapter = new PlaceAdapter(this, currentItems, -1);
        listview.setAdapter(adapter);
        fetchProvinces();

    }

    public final void fetchProvinces() {
        apiService.getProviceInfo().enqueue(new HttpCallback<BaseResponse<Map<String, ProviceBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, ProviceBean>>> call, BaseResponse<Map<String, ProviceBean>> response) {
                // Entries are appended without clearing, so this method relies on being called
                // only once; rows appear in the map's iteration order.
                Map<String, ProviceBean> provinceInfo = response.getData();
                Set<Map.Entry<String, ProviceBean>> entrySet = provinceInfo.entrySet();
                level = 0;
                for (Map.Entry<String, ProviceBean> entry : entrySet) {
                    ProviceBean provinceInfoEntry = entry.getValue();
                    Region province = new Region();
                    // Ids arrive as strings and are parsed here; a non-numeric id throws
                    // NumberFormatException inside the callback.
                    province.id = Integer.parseInt(provinceInfoEntry.getId());
                    province.name = provinceInfoEntry.getName();
                    provinceItems.add(province);
                    currentItems.add(province);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(PlaceSettingActivity.this.context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void fetchCities(int provinceId) {
        apiService.getCityInfo(provinceId).enqueue(new HttpCallback<BaseResponse<Map<String, CityBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, CityBean>>> call, BaseResponse<Map<String, CityBean>> response) {
                Map<String, CityBean> cityInfo = response.getData();
                Set<Map.Entry<String, CityBean>> entrySet = cityInfo.entrySet();
                level = 1;
                // Both lists are cleared first so cities never mix with the provinces or with a
                // previous province's cities.
                cityItems.clear();
                currentItems.clear();
                for (Map.Entry<String, CityBean> entry : entrySet) {
                    CityBean cityInfoEntry = entry.getValue();
                    Region city = new Region();
                    city.id = Integer.parseInt(cityInfoEntry.getId());
                    city.name = cityInfoEntry.getName();
                    cityItems.add(city);
                    currentItems.add(city);
                }
                adapter.notifyDataSetChanged();
                // Scrolls to the first row of the new list.
                listview.setSelection(0);
                //将页面标题改为选择城市
                topbar.setTitle("选择城市");
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(PlaceSettingActivity.this.context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public final void fetchDistricts(int cityId) {
        apiService.getDistrictInfo(cityId).enqueue(new HttpCallback<BaseResponse<Map<String, AreaBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, AreaBean>>> call, BaseResponse<Map<String, AreaBean>> response) {
                Map<String, AreaBean> districtInfo = response.getData();
                Set<Map.Entry<String, AreaBean>> entrySet = districtInfo.entrySet();
                level = 2;
                // Cleared the same way as the city lists so districts of different cities never
                // mix.
                districtItems.clear();
                currentItems.clear();
                for (Map.Entry<String, AreaBean> entry : entrySet) {
                    AreaBean disricsInfoentry = entry.getValue();
                    Region district = new Region();
                    district.id = Integer.parseInt(disricsInfoentry.getId());
                    district.name = disricsInfoentry.getName();
                    districtItems.add(district);
                    currentItems.add(district);
                }
                adapter.notifyDataSetChanged();
                listview.setSelection(0);
                //将页面标题改为选择地区
                topbar.setTitle("选择地区");
            }


            @Override
            public void onError(int code, String msg) {
                Toast.makeText(PlaceSettingActivity.this.context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Row model shared by all three levels: id is passed to the next fetch or to saveArea, and
     * name is copied from the bean.
     */
    public class Region {

        public int id;
        public String name;
    }
}
