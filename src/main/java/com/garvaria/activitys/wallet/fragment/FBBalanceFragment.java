/*
 * Fragment that shows three clickable rows, each of which opens another activity through
 * ActivityStack. onCreateView inflates balance_fragment, looks up the three rows and registers the
 * fragment itself as their click listener. onClick then dispatches on the id of the clicked view.
 * The recharge row opens FBRechargeActivity, while the detailed-funds row and the balance-detail
 * row both open FBBalanceActivity.
 */
package com.garvaria.activitys.wallet.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.module.mine.activity.FBBalanceActivity;
import com.garvaria.module.mine.activity.FBRechargeActivity;

/**
 * 余额
 */
public class FBBalanceFragment extends FBBaseV4Fragment implements View.OnClickListener {

    /**
     * 充值
     */
    protected LinearLayout rechargeButton;

    /**
     * 详细资金
     */
    protected LinearLayout detailedButton;

    /**
     * 余额明细
     */
    protected LinearLayout detailButton = null;

    /**
     * Matches on the view id rather than on the field objects, so a view registered here whose id
     * matches no branch does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_balance_fragment_chongzhi_button) {
            // 充值
            ActivityStack.startActivity(FBRechargeActivity.class);
        } else if (v.getId() == R.id.id_balance_fragment_balance_detailed_button) {
            // 详细资金
            ActivityStack.startActivity(FBBalanceActivity.class);
        } else if (v.getId() == R.id.id_balance_fragment_balance_detail_button) {
            // 余额明细
            ActivityStack.startActivity(FBBalanceActivity.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is inflated with a null parent, so the root element's layout params are not
        // resolved against container, and the view is returned for the host to attach.
        View view = inflater.inflate(R.layout.balance_fragment, null, false);
        // The findViewById results are cast and used without null checks, so each of the three ids
        // must exist in balance_fragment with a LinearLayout type.
        rechargeButton = (LinearLayout) view.findViewById(R.id.id_balance_fragment_chongzhi_button);
        rechargeButton.setOnClickListener(this);

        detailedButton = (LinearLayout) view.findViewById(R.id.id_balance_fragment_balance_detailed_button);
        detailedButton.setOnClickListener(this);

        detailButton = (LinearLayout) view.findViewById(R.id.id_balance_fragment_balance_detail_button);
        detailButton.setOnClickListener(this);

        return view;
    }
}
