/*
 * Two-level picker that uses one list and one adapter. refreshData loads the provinces. A tap on a
 * province swaps in its cities and sets the title, and a tap on a city finishes with that city's
 * name. The province field tells which level is showing, and back from the city level returns to
 * the provinces instead of leaving.
 */
package com.garvaria.module.cityselection.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.dataBase.FBCitySelectedItem;
import com.garvaria.module.citychoice.adapter.CityResultAdapter;

/**
 * 设置城市：先选省，再选市；选中的城市名以city_choice_name返回给设置页
 */
public class FBSettingAreaActivity extends FBBaseActivity implements AdapterView.OnItemClickListener {

    protected ListView listView;
    private CityResultAdapter adapter = null;
    /**
     * The province whose cities are listed; null while the province list is shown.
     */
    private FBCitySelectedItem province = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming arguments are not used; fixed title text, back button, layout and title-bar
        // names are passed up instead.
        super.initViews("选择城市", true, "setting_area_activity", "base_title");
        listView = (ListView) findViewById(R.id.id_setting_area_activity_listview);
        adapter = new CityResultAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Every refresh resets the screen to the province level.
        showProvinces();
    }

    private void showProvinces() {
        // Clearing province marks the list as the province level, so the next tap is read as a
        // province choice.
        province = null;
        setTitleText("选择城市");
        adapter.setData(CityDataManager.getInstance().getProvinces());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null when the adapter holds no list; the tap is then ignored.
        FBCitySelectedItem item = (FBCitySelectedItem) adapter.getItem(position);
        if (item == null)
            return;
        if (province == null) {
            // A province was picked: list its cities.
            province = item;
            setTitleText(item.name);
            adapter.setData(CityDataManager.getInstance().getCitiesByProvince(item.id));
            // Jumps to the top, so the city list does not keep the province list's scroll
            // position.
            listView.setSelection(0);
        } else {
            // The chosen name is returned under the key city_choice_name.
            Bundle bundle = new Bundle();
            bundle.putString("city_choice_name", item.name);
            ActivityStack.finishWithResult(bundle);
        }
    }

    @Override
    protected void goBack() {
        // From the city list, back returns to the province list.
        if (province != null) {
            // showProvinces clears province, so a second back leaves the activity.
            showProvinces();
            return;
        }
        super.goBack();
    }
}
