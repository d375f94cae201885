/*
 * Fragment that shows a paged list fetched from a remote endpoint. onCreateView reads the pecktype
 * argument, which picks the value sent through setCoupontype. Each request goes through
 * NetworkManager with a ResponseHandler that is given FBRedEnvelopeResponseModel and a fresh
 * FBPeckBranchEvent. The Otto subscriber returnBranchDataHander receives that event type and fills
 * the adapter. Page 1 is requested from both onCreateView and onVisible, but only when isPrepared,
 * isShowing and !hasLoaded all hold. Later pages are requested through loadPage and loadNextPage.
 */
package com.garvaria.activitys.wallet.fragment.sonfragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.activitys.wallet.fragment.adapter.BranchListAdapter;
import com.garvaria.activitys.wallet.fragment.event.FBPeckBranchEvent;
import com.garvaria.base.list.FBListLayout;
import com.garvaria.base.list.ListCallbacks;
import com.garvaria.baseclass.FBBaseFragment;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeRequestModel;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.squareup.otto.Subscribe;

public class FBPeckBranchFragment extends FBBaseFragment implements ListCallbacks.OnRefreshListener,
        BaseEventProvider {

    /**
     * Stays 0 until onCreateView reads the pecktype argument. getArguments must be non-null at
     * that point, or the getInt call throws.
     */
    protected int peckType = 0;
    /**
     * Both listLayout and adapter stay null until onCreateView assigns them.
     */
    protected FBListLayout listLayout = null;
    protected BranchListAdapter adapter = null;

    /**
     * Both onCreateView and onVisible call this, so the first page is requested on whichever of
     * the two calls finds all three conditions true.
     */
    private void loadFirstPage() {
        if (this.isPrepared() && this.isShowing() && !this.hasLoaded) {
            this.requestPage(1);
        }
    }

    /**
     * Each call builds a new model from the current peckType and the given page number, and pages
     * start at 1.
     */
    private void requestPage(int page) {
        FBRedEnvelopeRequestModel model = new FBRedEnvelopeRequestModel();
        model.setCoupontype(peckType);
        model.setPageNumber(page);

        RequestFactory request = RequestFactory.build(
                "http://app.service.example:9090/appServer/v1/api/coupon/getCoupon", model);
        // The handler gets the response class and a new FBPeckBranchEvent, which is the type
        // returnBranchDataHander subscribes to.
        ResponseHandler responseHandler = ResponseHandler.create(this,
                FBRedEnvelopeResponseModel.class, this.getBaseEvent());
        NetworkManager.getInstance().send(request, responseHandler);
    }

    /**
     * loadPage and loadNextPage both pass their page number straight to requestPage.
     */
    @Override
    public void loadPage(int page) {
        requestPage(page);
    }

    @Override
    public void onVisible(Boolean firstTime) {
        super.onVisible(firstTime);
        loadFirstPage();
    }

    @Override
    public void loadNextPage(int page) {
        requestPage(page);
    }

    /**
     * Each call returns a new instance, so no event object is shared between requests.
     */
    @Override
    public FBBaseEvent getBaseEvent() {
        return new FBPeckBranchEvent();
    }

    /**
     * The request-id variant returns null, and requestPage uses only the no-argument form.
     */
    @Override
    public FBBaseEvent getBaseEvent(String requestId) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle data = this.getArguments();
        // This value is the page index that the parent pager put under pecktype.
        peckType = data.getInt("pecktype");

        View view = inflater.inflate(R.layout.branch_fragment, null, false);
        listLayout = (FBListLayout) view.findViewById(R.id.id_branch_fragment_listlayout);
        listLayout.setDivider(R.drawable.dividers_style_1_00ffffff);
        listLayout.setDividerHeight(0);
        adapter = new BranchListAdapter(inflater.getContext());
        listLayout.setAdapter(adapter);
        // Registers this fragment as the list's refresh listener.
        listLayout.setonRefreshListener(this);
        // Runs after the adapter is set, so a response has a list to fill.
        this.loadFirstPage();

        return view;
    }

    /**
     * Otto picks this method by its parameter type, FBPeckBranchEvent.
     */
    @Subscribe
    public void returnBranchDataHander(FBPeckBranchEvent event) {
        // getTarget holds the parsed response, and a null model leaves the list unchanged.
        FBRedEnvelopeResponseModel model = (FBRedEnvelopeResponseModel) event.getTarget();
        if (model != null) {
            int pageNumber = model.getPageNumber();
            // A page of 1 or below replaces the list, and any higher page appends. For example,
            // pageNumber 1 clears the rows and then adds them, while pageNumber 2 keeps the
            // existing rows and adds more.
            if (pageNumber <= 1) {
                adapter.clearData();
            }
            adapter.addData(model.getList());
            // The current and total page counts are handed to the list layout for its paging.
            listLayout.setPageInfo(pageNumber, model.getTotalPage());
        }
    }

}
