/* Stand-in for the AndroidPicker library's AddressPicker: a dialog with linked province, city
   and (unless hidden) county wheels; OK reports the chosen areas. Written from this app's
   callers. */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import java.util.Collections;
import java.util.List;

public class AddressPicker {
    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideCounty;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, List<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Names to preselect; a wheel starts on the first area whose name contains the text. */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        final NumberPicker provinceWheel = addWheel(layout);
        final NumberPicker cityWheel = addWheel(layout);
        final NumberPicker countyWheel = hideCounty ? null : addWheel(layout);

        fill(provinceWheel, provinces, selectedProvince);
        fill(cityWheel, cities(provinceWheel), selectedCity);
        if (countyWheel != null) {
            fill(countyWheel, counties(provinceWheel, cityWheel), selectedCounty);
        }
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityWheel, cities(provinceWheel), null);
                if (countyWheel != null) {
                    fill(countyWheel, counties(provinceWheel, cityWheel), null);
                }
            }
        });
        if (countyWheel != null) {
            cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(countyWheel, counties(provinceWheel, cityWheel), null);
                }
            });
        }

        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onAddressPickListener == null) {
                            return;
                        }
                        Province province = at(provinces, provinceWheel);
                        City city = at(cities(provinceWheel), cityWheel);
                        County county = countyWheel == null ? null : at(counties(provinceWheel, cityWheel), countyWheel);
                        onAddressPickListener.onAddressPicked(province, city, county);
                    }
                })
                .show();
    }

    private NumberPicker addWheel(LinearLayout layout) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private List<City> cities(NumberPicker provinceWheel) {
        Province province = at(provinces, provinceWheel);
        return province == null ? Collections.<City>emptyList() : province.getCities();
    }

    private List<County> counties(NumberPicker provinceWheel, NumberPicker cityWheel) {
        City city = at(cities(provinceWheel), cityWheel);
        return city == null ? Collections.<County>emptyList() : city.getCounties();
    }

    private static <T> T at(List<T> areas, NumberPicker wheel) {
        return wheel.getValue() < areas.size() ? areas.get(wheel.getValue()) : null;
    }

    /** Shows the areas' names on the wheel (one blank entry when there are none). */
    private static void fill(NumberPicker wheel, List<? extends Area> areas, String selected) {
        String[] names = new String[Math.max(1, areas.size())];
        names[0] = "";
        int index = -1;
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getAreaName();
            if (index < 0 && selected != null && !selected.isEmpty() && names[i].contains(selected)) {
                index = i;
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(index, 0));
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
