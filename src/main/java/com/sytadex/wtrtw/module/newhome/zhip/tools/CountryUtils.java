/*
 * Loads a country list from the app's assets, turns each entry into a "name   +code" label, and
 * shows the labels in a wheel picker that returns the chosen dial code. dialogPhone calls
 * getCountryListStr, which calls getCountryList, so the asset is read and parsed again each time
 * the dialog opens. The caller gets the choice through the ItemSelect callback passed to
 * dialogPhone.
 */
package com.sytadex.wtrtw.module.newhome.zhip.tools;

import android.app.Activity;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.addapp.pickers.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.module.newhome.zhip.bean.CountryBean;

import java.util.ArrayList;
import java.util.List;

public class CountryUtils {

    /**
     * Parses the "country.json" asset into beans. If opening or parsing throws, the stack trace is
     * printed and an empty list is returned rather than null.
     */
    public static List<CountryBean> getCountryList(Activity activity) {
        List<CountryBean> data = new ArrayList<>();
        try {
            String json = ConvertUtils.toString(activity.getAssets().open("country.json"));
            data.addAll(JSON.parseArray(json, CountryBean.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static List<String> getCountryListStr(Activity activity) {
        List<CountryBean> data = getCountryList(activity);
        List<String> countryList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // A name X with code 44 gives "X   +44". The plus sign is what dialogPhone later
            // splits on.
            String str = data.get(i).getZh() + "   +" + data.get(i).getCode();
            // Code 86 is inserted at the head and code 1 at index 1, so these entries sit at the
            // top of the picker instead of in file order.
            if (data.get(i).getCode() == 86) {
                countryList.add(0, str);
            } else if (data.get(i).getCode() == 1) {
                countryList.add(1, str);
            } else {
                countryList.add(str);
            }
        }
        return countryList;
    }

    public static void dialogPhone(Activity activity, ItemSelect select) {
        int selectedIndex = 0;
        final List<String> countryList = getCountryListStr(activity);
        SinglePicker<String> picker = new SinglePicker<>(activity, countryList);
        picker.setCanLoop(false);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.help_color));//顶部取消
        picker.setSubmitTextColor(activity.getResources().getColor(android.R.color.white));//顶部确定
        picker.setTopLineColor(activity.getResources().getColor(R.color.bg_color));//头部回车线
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.bg_color));//顶部背景
        picker.setLineColor(activity.getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setSelectedIndex(selectedIndex);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(activity.getResources().getColor(R.color.help_color));//背面
        picker.setSelectedTextColor(0xFF4B8ED4);//滚轮-选中
        picker.setUnSelectedTextColor(0xFFFFFFFF);//滚轮-未选中
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, final String item) {
                // Keeps everything from the plus sign onward, so "X   +44" yields "+44" and the
                // callback receives the code with its plus sign.
                String code = item.substring(item.indexOf("+"));
                if (select != null) {
                    select.onSelect(code);
                }
            }
        });
        picker.show();
    }

    public interface ItemSelect {
        void onSelect(String dialCode);
    }

    public void setItemSelect(ItemSelect itemSelect) {
        this.itemSelect = itemSelect;
    }

    private ItemSelect itemSelect;
}
