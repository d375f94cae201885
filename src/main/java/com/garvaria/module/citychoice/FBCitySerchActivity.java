/*
 * Screen for searching cities by name. It shows either a history list or a results list, never
 * both. Empty search text shows the history; non-empty text hides it, records the text in history,
 * and shows CityDataManager matches. Tapping a history entry fills the search box and searches for
 * it, and tapping a result finishes the screen with the chosen city name. History is loaded from
 * preferences in refreshData and saved back in onPause.
 */
package com.garvaria.module.citychoice;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.base.search.FBSearchView;
import com.garvaria.dataBase.FBCitySelectedItem;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.citychoice.adapter.CityHistoryAdapter;
import com.garvaria.module.citychoice.adapter.CityResultAdapter;
import com.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class FBCitySerchActivity extends FBBaseActivity implements AdapterView.OnItemClickListener,
        FBSearchView.OnSearchChangeCallBack {

    protected ListView listView;
    protected FBSearchView searchView;
    protected FBOrdinaryListLayout resultLayout;
    private CityHistoryAdapter cityAdapter = null;
    private CityResultAdapter resultAdapter = null;
    private List<String> searchHistory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // Ignores the passed arguments and always uses this screen's own layout and title names.
        super.initViews(" ", true, "city_serch_activity",
                "seach_butler_title");
        listView = (ListView) findViewById(R.id.id_city_serch_activity_listview);
        cityAdapter = new CityHistoryAdapter(FBCitySerchActivity.this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(cityAdapter);
        resultLayout = (FBOrdinaryListLayout) findViewById(R.id.id_city_serch_activity_list_layout);
        resultAdapter = new CityResultAdapter(this);
        resultLayout.setAdapter(resultAdapter);
        resultLayout.setOnItemClickListener(this);
        // Results stay hidden until a search is made, so the history list is visible first.
        resultLayout.setVisibility(View.GONE);
        searchView = (FBSearchView) findViewById(R.id.id_seach_butler_title_seach_butler);
        searchView.setHinText("搜索城市名称");
        searchView.setOnSearchChangeCallBack(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener. A history click matches listView directly, while a
        // result click is recognised because the clicked AdapterView's parent is resultLayout.
        if (parent.equals(listView)) {
            if (cityAdapter == null)
                return;
            listView.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            // Hiding the history list before searching keeps only one list on screen.
            String city = cityAdapter.getItem(position).toString();
            searchView.setText(city);
            searchCities(city);
            return;
        } else if (parent.getParent() != null && parent.getParent().equals(resultLayout)) {
            if (resultAdapter == null)
                return;
            FBCitySelectedItem item = (FBCitySelectedItem) resultAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // The caller reads the chosen name from the result bundle under the key
            // "city_choice_name".
            bundle.putString("city_choice_name", item.name);
            ActivityStack.finishWithResult(bundle);
        }
    }

    private void searchCities(String city) {
        List<FBCitySelectedItem> choices = CityDataManager.getInstance().searchCities(city);
        resultAdapter.setData(choices);
    }

    @Override
    public void onSearchChanged(String text) {
        if (TextUtils.isEmpty(text)) {
            listView.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            // Shows the current in-memory history, including entries added since it was loaded.
            cityAdapter.setData(searchHistory);
        } else {
            listView.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            // History may still be null if refreshData has not loaded it yet, so it is created
            // here on first use.
            if (searchHistory == null)
                searchHistory = new ArrayList<String>();
            // Each distinct non-empty text is appended once, at the end; repeating "Beijing" does
            // not add a second entry.
            if (searchHistory.indexOf(text) == -1)
                searchHistory.add(text);
            searchCities(text);
        }
    }

    @Override
    protected void refreshData() {
        // Replaces the in-memory list with the saved one; onPause has already written earlier
        // additions.
        searchHistory = PreferenceUtils.getSearchHistory();
        cityAdapter.setData(searchHistory);
        super.refreshData();
    }

    @Override
    protected void onPause() {
        // Saves the history, including texts added during this visit, every time the screen leaves
        // the foreground.
        PreferenceUtils.saveSearchHistory(searchHistory);
        super.onPause();
    }
}
