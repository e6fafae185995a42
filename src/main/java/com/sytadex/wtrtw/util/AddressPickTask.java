/*
 * Builds the province, city and county tree from area.json in doInBackground, then shows an
 * AddressPicker in onPostExecute. The optional execute arguments give the initial selection; they
 * are stored in fields during doInBackground and read afterwards. setHideCounty and setCallback
 * must be called before execute. A parse failure or an empty file yields an empty list, which is
 * reported through onAddressInitFailed instead of showing a picker.
 */
package com.sytadex.wtrtw.util;

import android.app.Activity;
import android.os.AsyncTask;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.picker.AddressPicker;
import cn.addapp.pickers.util.ConvertUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the areas in assets/area.json and shows the address picker on the given province, city
 * (and county): execute("陕西", "西安市").
 * area.json: [{"name": province, "cities": [{"name": city, "counties": [county, ...]}]}]
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private final Activity activity;
    /**
     * Serves as both the failure callback and the picker's pick listener, and must be non-null by
     * the time onPostExecute runs.
     */
    private Callback callback;
    private boolean hideCounty;
    private String selectedProvince = "";
    private String selectedCity = "";
    /**
     * The fields default to empty so that missing execute arguments still give setSelectedItem
     * non-null values.
     */
    private String selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override protected ArrayList<Province> doInBackground(String... params) {
        if (params.length > 0) selectedProvince = params[0];
        if (params.length > 1) selectedCity = params[1];
        if (params.length > 2) selectedCounty = params[2];
        ArrayList<Province> data = new ArrayList<>();
        try {
            // Any failure lands in the catch: a missing asset, malformed JSON, or a missing name,
            // cities or counties key. Provinces, cities and counties keep their file order.
            JSONArray provinces = new JSONArray(ConvertUtils.toString(activity.getAssets().open("area.json")));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                Province province = new Province(p.getString("name"));
                JSONArray cities = p.getJSONArray("cities");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    City city = new City(c.getString("name"));
                    JSONArray counties = c.getJSONArray("counties");
                    for (int k = 0; k < counties.length(); k++) {
                        city.getCounties().add(new County(counties.getString(k)));
                    }
                    province.getCities().add(city);
                }
                data.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Partly built provinces are dropped, so a malformed file shows nothing rather than a
            // truncated list; the empty list is the failure signal.
            data.clear();
        }
        return data;
    }

    @Override protected void onPostExecute(ArrayList<Province> result) {
        // A file with zero provinces also takes this path.
        if (result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnAddressPickListener(callback);
        picker.show();
    }

    /**
     * One object handles both outcomes: the picker's pick event and the load failure.
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }
}
