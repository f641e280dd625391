/*
 * Bottom-anchored, screen-wide dialog for picking a province and then one of its cities from the
 * bundled asset city.json. onCreate wires two list adapters and parses the asset into a JSON
 * object. It then builds a province array plus a map from province name to that province's city
 * array, and shows the first province with its cities. A province click moves the selection flag
 * and swaps the city list. A city click flags that city and, if a listener is set, reports
 * "province-city" through onYes and closes the dialog. lastProvince and lastCity are indexes of
 * the flagged entries and must match the arrays currently shown.
 */
package cn.zalvivio.smartcabinet.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.adapter.LocationAdapter;
import cn.zalvivio.smartcabinet.base.BaseDialog;
import cn.zalvivio.smartcabinet.bean.LocationBean;
import cn.zalvivio.smartcabinet.listener.OnDialogListener;
import cn.zalvivio.smartcabinet.listener.OnRecyleItemListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址选择Dialog
 */
public class LocationDialog extends BaseDialog{

    private OnDialogListener onDialogListener;

    private RecyclerView rvProvince;//省
    private RecyclerView rvCity;//城市
    private LocationAdapter cityAdapter;
    private LocationAdapter provinceAdapter;

    /**
     * mProvinceDatas is every province in file order; mCityDatas is the array now shown in the
     * city list; the map keys each province name to its own city array.
     */
    private LocationBean[] mProvinceDatas;
    private LocationBean[] mCityDatas;
    private HashMap<String, LocationBean[]> mCitisDatasMap = new HashMap<>();
    /**
     * Indexes into mProvinceDatas and mCityDatas of the entry whose isSelect flag is set.
     */
    private int lastProvince;
    private int lastCity = 0;

    public LocationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location);
        rvProvince = (RecyclerView) findViewById(R.id.dialog_rv_provincial);
        rvCity = (RecyclerView) findViewById(R.id.dialog_rv_city);

        provinceAdapter = new LocationAdapter(getContext());
        cityAdapter = new LocationAdapter(getContext());
        rvProvince.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCity.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCity.setAdapter(cityAdapter);
        rvProvince.setAdapter(provinceAdapter);
        // With no item animator, the notifyItemChanged calls in the province handler redraw rows
        // without the default change animation.
        rvProvince.setItemAnimator(null);

        cityAdapter.setOnRecyleItemListener(new OnRecyleItemListener() {
            @Override
            public void onItemClick(int positon) {
                // The old flag is cleared before the new one is set, so clicking the already
                // selected city leaves it selected rather than cleared.
                mCityDatas[lastCity].isSelect = false;
                mCityDatas[positon].isSelect = true;
                // Only the two rows whose flag changed are rebound.
                cityAdapter.notifyItemChanged(lastCity);
                cityAdapter.notifyItemChanged(positon);
                lastCity = positon;
                // With no listener the click only moves the highlight and the dialog stays open.
                if (onDialogListener != null){
                    // Province "A" and city "B" give "A-B"; a province with no cities gives "A-",
                    // because its list holds only the blank placeholder.
                    onDialogListener.onYes(mProvinceDatas[lastProvince].name + "-" +mCityDatas[lastCity].name);
                    dismiss();
                }
            }
        });

        provinceAdapter.setOnRecyleItemListener(new OnRecyleItemListener() {
            @Override
            public void onItemClick(int positon) {
                // Clicking the province already shown returns early, keeping the current city list
                // and its selection.
                if (positon == lastProvince){
                    return;
                }
                mProvinceDatas[positon].isSelect = true;
                mProvinceDatas[lastProvince].isSelect = false;
                provinceAdapter.notifyItemChanged(lastProvince);
                provinceAdapter.notifyItemChanged(positon);
                lastProvince = positon;
                // Reloading also resets lastCity to 0, so the city picked in the province left
                // behind is cleared first.
                mCityDatas[lastCity].isSelect = false;
                updateCities(lastProvince);
            }
        });

        // Order matters: initDatas reads jsonAll filled by initJsonData, and setProvinceView needs
        // both the arrays and the adapters created above.
        initJsonData();
        initDatas();
        setProvinceView();
    }

    @Override
    public void initDialog() {
        // Places the window at the bottom and widens it to the display width; the other attributes
        // are kept from the window's current ones.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        /**
         * 获取手机屏幕的宽，设置dialog的宽等于屏幕的宽
         */
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);

    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /**
     * Holds the parsed asset only between initJsonData and initDatas, which clears it again.
     */
    private JSONObject jsonAll;

    private void initJsonData() {//解析数据
        try {
            StringBuffer sb = new StringBuffer();
            // Reads the whole asset in 1024-byte chunks and joins the decoded text before parsing
            // it.
            InputStream is = getContext().getAssets().open("city.json");
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "utf-8"));
            }
            is.close();
            jsonAll = new JSONObject(sb.toString());
        } catch (IOException e) {
            // Errors are only printed, and jsonAll is left unchanged.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initDatas() {
        try {
            // Expected shape: {"citylist":[{"p":province,"c":[{"n":city,...},...]},...]}.
            JSONArray jsonArray = jsonAll.getJSONArray("citylist");
            mProvinceDatas = new LocationBean[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String province = jsonP.getString("p");// 省名字
                mProvinceDatas[i] = new LocationBean(province);
                JSONArray jsonCs = null;
                try {
                    /**
                     * Throws JSONException if the mapping doesn't exist or is
                     * not a JSONArray.
                     */
                    jsonCs = jsonP.getJSONArray("c");
                } catch (Exception e1) {
                    // A province without a "c" array keeps its entry but gets no map entry, so
                    // updateCities shows the blank placeholder for it.
                    continue;
                }
                LocationBean[] mCitiesDatas = new LocationBean[jsonCs.length()];
                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonCity = jsonCs.getJSONObject(j);
                    String city = jsonCity.getString("n");// 市名字
                    mCitiesDatas[j] = new LocationBean(city);
                    try {
                        /**
                         * Throws JSONException if the mapping doesn't exist or
                         * is not a JSONArray.
                         */
                        jsonCity.getJSONArray("a");
                    } catch (Exception e) {
                    }
                }
                // Keyed by name, so a repeated province name replaces the cities stored for the
                // earlier one.
                mCitisDatasMap.put(province, mCitiesDatas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonAll = null;
    }

    private void setProvinceView() {
        // The first province is flagged by default, which needs at least one province in the data.
        lastProvince = 0;
        mProvinceDatas[0].isSelect = true;
        provinceAdapter.setData(mProvinceDatas);
        provinceAdapter.notifyDataSetChanged();
        updateCities(0);
    }

    private void updateCities(int positon) {
        // The new array's index 0 is tracked even though none of its cities is flagged yet; the
        // first city click clears that slot before flagging the chosen one.
        lastCity = 0;
        String name = mProvinceDatas[positon].name;
        mCityDatas = mCitisDatasMap.get(name);
        if (mCityDatas == null){
            // A single blank entry stands in for a province with no cities, so the city list and
            // its click handler still get an array.
            mCityDatas = new LocationBean[]{new LocationBean("")};
        }
        cityAdapter.setData(mCityDatas);
        cityAdapter.notifyDataSetChanged();
    }
}
