/*
 * Pages through the user's coupons of the type given by the pecktype argument and lets the user
 * pick one for the current service. onCreateView reads the service id, price and coupon type,
 * wires the list layout to this fragment for refresh and load-more, and asks for the first page.
 * lazyLoad asks for it again, and requestFirstPage gates both calls on the view being prepared,
 * visible and not yet loaded. Each request carries a new FBPeckBranchEvent, whose arrival
 * returnBranchDataHander handles by filling the adapter and updating the paging state. A clicked
 * coupon is checked against the service and the price before it is passed on through
 * WindowNavigator.
 */
package com.garvaria.activitys.scan.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garvaria.activitys.wallet.fragment.adapter.BranchListAdapter;
import com.garvaria.activitys.wallet.fragment.event.FBPeckBranchEvent;
import com.garvaria.base.list.FBListLayout;
import com.garvaria.base.list.ListCallbacks;
import com.garvaria.baseclass.FBBaseFragment;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeRequestModel;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeResponseModel;
import com.garvaria.network.netdata.scan.FBCouponListDataInfo;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.network.NetworkManager;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

/*****************************************
 *Class Description: 抵扣券选择界面
 */
public class FBMyPeckFragment extends FBBaseFragment implements
        AdapterView.OnItemClickListener,
        ListCallbacks.OnRefreshListener,
        BaseEventProvider
{
    /**
     * Read from the serviceID argument; onItemClick compares it with 1 and 3 to decide which named
     * coupons fit.
     */
    private int serviceId = 0;
    private String serviceName = "";
    /**
     * Service price read from cleanprice; only coupons worth strictly less than it can be chosen.
     */
    private double cleanPrice = 0;
    /**
     * Coupon type sent with every page request.
     */
    protected int peckType = 0;

    protected FBListLayout listLayout = null;
    protected BranchListAdapter branchAdapter = null;

    /*****************************************
     *Description: 请求优惠券数据
     */
    private void requestFirstPage() {
        // onCreateView and lazyLoad both call this, and page 1 is requested only from a call made
        // while all three conditions hold.
        if (isViewPrepared() && isVisibleToUser() && !hasLoaded) {
            requestBranchPage(1);
        }
    }

    /*****************************************
     *Description: 请求优惠券数据
     *@param:      page 页数
     */
    private void requestBranchPage(int page) {
        // Page requests differ only in page number; each carries the same coupon type, and the
        // reply arrives as the event returned by getBaseEvent.
        FBRedEnvelopeRequestModel loginRequest = new FBRedEnvelopeRequestModel();
        loginRequest.setCoupontype(peckType);
        loginRequest.setPageNumber(page);
        RequestFactory loginBuilder = RequestFactory.createRequest("http://app.service.example:9090/appServer/v1/api/coupon/getCoupon", loginRequest);
        ResponseHandler responseHandler = ResponseHandler.create(FBMyPeckFragment.this, FBRedEnvelopeResponseModel.class, getBaseEvent());
        NetworkManager.getInstance().execute(loginBuilder, responseHandler);
    }

    @Override
    public void onRefresh(int currentPage) {
        // Refresh and load-more both pass the page the list layout asks for;
        // returnBranchDataHander decides from the returned page number whether to clear the rows
        // first.
        requestBranchPage(currentPage);
    }

    @Override
    public void lazyLoad(Boolean reLoad) {
        super.lazyLoad(reLoad);
        requestFirstPage();
    }

    @Override
    public void loadMore(int currentPage) {
        requestBranchPage(currentPage);
    }

    @Override
    public FBBaseEvent getBaseEvent() {
        return new FBPeckBranchEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String eventListener) {
        // Named events are not provided; this fragment supplies only the default event.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Keys missing from a non-null bundle fall back to Bundle's defaults: 0 for the numbers
        // and null for serviceName.
        Bundle bundle = getArguments();
        if (bundle != null) {
            serviceId = bundle.getInt("serviceID");
            serviceName = bundle.getString("serviceName");
            cleanPrice = bundle.getDouble("cleanprice");
            peckType = bundle.getInt("pecktype");
        }
        View convertView = inflater.inflate(R.layout.branch_fragment, null, false);
        listLayout = (FBListLayout) convertView.findViewById(R.id.id_branch_fragment_listlayout);
        listLayout.setDividerHeight(0);
        listLayout.setDivider(R.drawable.dividers_style_1_00ffffff);
        branchAdapter = new BranchListAdapter(inflater.getContext());
        listLayout.setAdapter(branchAdapter);
        listLayout.setonRefreshListener(this);
        requestFirstPage();
        listLayout.setOnItemClickListener(this);
        return  convertView;
    }

    /*****************************************
     *Description: 条目点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, is used as the adapter index, and negative ids are
        // ignored.
        if (branchAdapter != null && id >= 0) {
            FBRedEnvelopeDataInfo redenvelopeinfo = (FBRedEnvelopeDataInfo)branchAdapter.getItem((int)id);
            if (redenvelopeinfo != null) {
                // A coupon with status 2 is not selected; a toast is shown instead.
                if (redenvelopeinfo.getStatus() == 2) {
                    ToastUtils.show(R.string.marked_words137);
                }
                else {
                    // Appending an empty string turns a null name into the text "null", so the
                    // equals checks never throw.
                    String couponName = redenvelopeinfo.getCouponName() + "";
                    // The first name requires serviceId 1 and the other two require serviceId 3;
                    // any other name passes this check for every service.
                    if (couponName.equals("洗车券")) {
                        if (serviceId != 1) {
                            ToastUtils.show(R.string.marked_words138);
                            return;
                        }
                    }
                    else if (couponName.equals("吸尘券")) {
                        if (serviceId != 3) {
                            ToastUtils.show(R.string.marked_words138);
                            return;
                        }
                    }
                    else if (couponName.equals("消毒券")) {
                        if (serviceId != 3) {
                            ToastUtils.show(R.string.marked_words138);
                            return;
                        }
                    }
                    //根据服务费用计算
                    if (redenvelopeinfo.getCouponValue() - cleanPrice >= 0) {
                        ToastUtils.show(R.string.marked_words139);
                    }
                    else {
                        // Only the coupon id and value are forwarded to the opened window, under
                        // the couponlistdatainfo key.
                        FBCouponListDataInfo couponInfo = new FBCouponListDataInfo();
                        couponInfo.setCouponid(redenvelopeinfo.getID());
                        couponInfo.setCouponnum(redenvelopeinfo.getCouponValue());
                        Bundle couponBundle = new Bundle();
                        couponBundle.putSerializable("couponlistdatainfo", couponInfo);
                        WindowNavigator.open(couponBundle);
                    }
                }
            }
        }
    }

    /*****************************************
     *Description: 抵扣券数据接口
     *@param:      FBPeckBranchEvent
     */
    @Subscribe
    public void returnBranchDataHander(FBPeckBranchEvent event) {
        FBRedEnvelopeResponseModel responseModel = (FBRedEnvelopeResponseModel) event.getTarget();
        if (responseModel != null) {
            int currentPage = responseModel.getPageNumber();
            // A reported page of 1 or less clears the adapter first, so a refresh replaces the
            // rows; later pages go to setData without clearing.
            if (currentPage <= 1) {
                branchAdapter.clear();
            }
            branchAdapter.setData(responseModel.getList());
            // Tells the list layout the current page and the total number of pages.
            listLayout.setPageInfo(currentPage, responseModel.getTotalPage());
        }
    }

}
