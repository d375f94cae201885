/*
 * Base for the order-list tabs: it inflates a pull-to-refresh list, takes the adapter from the
 * subclass hook createAdapter, and sends both pull gestures and the first showing of the tab into
 * loadPage, which each subclass overrides to send its page request. Subclasses fill the shared
 * adapter field when their reply event arrives. Inside onCreateView the list is bound and the
 * adapter created before loadDataIfNeeded runs, so a first request made there always finds both
 * fields set.
 */
package com.garvaria.module.mine.fragment.order;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.utils.FestivalUtils;
import com.utils.DensityUtils;

public class FBBaseOrderFragment extends FBBaseV4Fragment implements AdapterView.OnItemClickListener {

    /**
     * Set on each onCreateView from createAdapter; subclasses cast it to their own adapter type
     * when filling it, so createAdapter and those casts must stay in step.
     */
    protected BaseListAdapter adapter = null;
    @BindView(R.id.base_order_fragment_listlayout)
    protected PullToRefreshListView pullToRefreshListView = null;
    protected View rootView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without an inflater nothing is rebuilt and the view from an earlier call is returned,
        // which is null before the first full call.
        if(inflater == null)
            return rootView;
        // Inflated with no parent, so the layout root's layout parameters are not applied here;
        // the fragment framework attaches the returned view.
        rootView = inflater.inflate(R.layout.base_order_fragment,null);
        // Binding must come before any use of pullToRefreshListView, which stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, rootView);
        // The adapter returned by the subclass is the one every later page reply is added to.
        adapter = createAdapter();
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0F));
        pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnItemClickListener(this);
        // Both pull directions go through loadPage with the page index the list supplies, so one
        // request method serves both refresh and load-more.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int PageIndices) {
                loadPage(PageIndices);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int PageIndices) {
                loadPage(PageIndices);
            }
        });

        // Covers a tab that is already shown when its view is built; onVisibilityChanged covers
        // later showings.
        loadDataIfNeeded();
        return  rootView;
    }

    protected BaseListAdapter createAdapter(){
        return new BaseListAdapter(getActivity());
    }

    @Override
    public void onVisibilityChanged(Boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        loadDataIfNeeded();
    }

    /**
     * Page 1 is requested only when the view exists, the tab is shown and the loaded flag (visible)
     * is false. A subclass sets the flag to stop repeat loads.
     */
    protected void loadDataIfNeeded(){
        if(!isLoaded() || !getUserVisible() || visible)
            return;
        loadPage(1);
    }

    /**
     * Empty by default; each order tab overrides it to send the request for the given page.
     */
    protected void loadPage(int PageIndices){

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
