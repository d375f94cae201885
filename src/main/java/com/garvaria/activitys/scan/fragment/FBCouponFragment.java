/*
 * Shows a coupon picker list whose first row is always the current selection, which may be null,
 * and can be followed by every coupon passed in the fragment arguments. onCreateView reads the
 * full list and any preselected coupon from the arguments and builds the adapter. After that, the
 * expand button, the delete button and row clicks each rebuild the adapter's list from the shared
 * selectedCoupon, couponList and expanded fields. Selection changes are reported through
 * CouponSelectListener, and the host reads the chosen value with getSelectedCouponValue.
 * onCreateView must run before clearCoupons or onClick, since they use couponAdapter.
 */
package com.garvaria.activitys.scan.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvaria.activitys.scan.adapter.CouponListAdapter;
import com.garvaria.baseclass.FBBaseFragment;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;

import java.util.ArrayList;
import java.util.List;

/*****************************************
 *Class Description: 抵用券Fragment
 */
public class FBCouponFragment extends FBBaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener {
    /**
     * Receives the new selection: row clicks report only non-null coupons, while the delete button
     * reports null.
     */
    public interface CouponSelectListener {
        void onCouponSelected(FBRedEnvelopeDataInfo coupon);
    }
    private View rootView = null;
    private CouponListAdapter couponAdapter = null;
    private ListView listView = null;
    private FBRedEnvelopeDataInfo selectedCoupon = null;    //当前选中的优惠券
    private CouponSelectListener selectListener = null;
    private ArrayList<FBRedEnvelopeDataInfo> couponList = null; //全部的优惠券列表
    /**
     * True when the list shows couponList after the selected row; false when it shows the selected
     * row alone.
     */
    private Boolean expanded = false;

    /**
     * Drops the selection and collapses the list to its single top row, which now holds null; the
     * listener is not notified.
     */
    public void clearCoupons() {
        selectedCoupon = null;
        couponAdapter.clear();
        expanded = false;
        couponAdapter.setExpanded(expanded);
        List<FBRedEnvelopeDataInfo> list = couponAdapter.getList();
        list.add(selectedCoupon);
        couponAdapter.setList(list);
    }

    public void setSelectListener (CouponSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Returns 0 when nothing is selected, for example after the delete button or clearCoupons.
     */
    public float getSelectedCouponValue() {
        return  (selectedCoupon == null)? 0.0f :selectedCoupon.getCouponValue();
    }

    /*****************************************
     *Description: 优惠券List展开按钮  抵扣
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_coupon_top_item_more_button) {
            // Expanding makes the list hold the selection followed by couponList, so row position
            // n shows couponList[n-1]; for example, position 1 is the first passed coupon.
            if (expanded == false) {
                couponAdapter.clear();
                List<FBRedEnvelopeDataInfo> list = couponAdapter.getList();
                list.add(selectedCoupon);
                list.addAll(couponList);
                couponAdapter.setList(list);
                expanded = true;
                couponAdapter.setExpanded(expanded);
            }
            else {
                couponAdapter.clear();
                List<FBRedEnvelopeDataInfo> list = couponAdapter.getList();
                list.add(selectedCoupon);
                couponAdapter.setList(list);
                expanded = false;
                couponAdapter.setExpanded(expanded);
            }
        }
        else if (v.getId() == R.id.id_coupon_top_item_discount_delete_btn) {    //抵扣删除
            if (couponAdapter != null) {
                // The selection is cleared before notifying, so the listener receives null.
                selectedCoupon = null;
                if (selectListener != null) {   //设置当前优惠券
                    selectListener.onCouponSelected(selectedCoupon);
                }
                // The list is rebuilt in the expanded state it already had, with a null top row.
                if (expanded == false) {
                    couponAdapter.clear();
                    List<FBRedEnvelopeDataInfo> list = couponAdapter.getList();
                    list.add(selectedCoupon);
                    couponAdapter.setList(list);
                }
                else {
                    couponAdapter.clear();
                    List<FBRedEnvelopeDataInfo> list = couponAdapter.getList();
                    list.add(selectedCoupon);
                    list.addAll(couponList);
                    couponAdapter.setList(list);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (inflater != null) {
            context= inflater.getContext();
            Bundle bundle = getArguments();
            //接收优惠券列表
            if (bundle != null && bundle.containsKey("coupon_lists_data")) {
                couponList = (ArrayList<FBRedEnvelopeDataInfo>) bundle.getSerializable("coupon_lists_data");
            }
            //设置默认选中的优惠券
            if (bundle != null && bundle.containsKey("coupon_data")) {
                FBRedEnvelopeDataInfo coupon = (FBRedEnvelopeDataInfo) bundle.getSerializable("coupon_data");
                if (coupon != null) {
                    // Builds a fresh object holding the same seven fields as the argument, so
                    // selectedCoupon is a separate instance from the one read out of the bundle.
                    selectedCoupon = new FBRedEnvelopeDataInfo();
                    selectedCoupon.setID(coupon.getID());
                    selectedCoupon.setCouponValue(coupon.getCouponValue());
                    selectedCoupon.setServiceid(coupon.getServiceid());
                    selectedCoupon.setCouponName(coupon.getCouponName());
                    selectedCoupon.setGetDate(coupon.getGetDate());
                    selectedCoupon.setExpireDate(coupon.getExpireDate());
                    selectedCoupon.setStatus(coupon.getStatus());
                }
            }
            rootView = inflater.inflate(R.layout.coupon_fragment, null);
            listView = (ListView)rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
            couponAdapter = new CouponListAdapter(getActivity(), this);
            List<FBRedEnvelopeDataInfo> list = couponAdapter.getList();
            listView.setAdapter(couponAdapter);
            // Row 0 is always the selection, null when no coupon_data was passed; the list starts
            // collapsed.
            list.add(selectedCoupon);
            // The adapter is told how many coupons exist beyond the top row; a passed list of 4
            // coupons gives 4, and a missing coupon_lists_data argument gives 0.
            int extra = (couponList == null)? 0 : couponList.size();
            couponAdapter.setExtraCount(extra);
            couponAdapter.setList(list);
            listView.setOnItemClickListener(this);
        }

        return rootView;
    }

    /*****************************************
     *Description: 更改当前选中项
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the selected row itself, so clicking it does nothing; any other position
        // takes that coupon, collapses the list with it on top and reports it.
        if (couponAdapter != null && position != 0) {
            selectedCoupon = (FBRedEnvelopeDataInfo) couponAdapter.getItem(position);
            couponAdapter.clear();
            List<FBRedEnvelopeDataInfo> list = couponAdapter.getList();
            list.add(selectedCoupon);
            couponAdapter.setList(list);

            expanded = false;
            couponAdapter.setExpanded(expanded);
            if (selectedCoupon != null && selectListener != null) {
                selectListener.onCouponSelected(selectedCoupon);
            }
        }
    }
}
