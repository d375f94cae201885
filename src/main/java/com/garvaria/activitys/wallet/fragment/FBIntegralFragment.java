/*
 * Fragment with three clickable views: a points-mall row, a points-detail row and a rule text.
 * onCreateView inflates integral_fragment, binds the three views and routes their clicks to
 * onClick, which dispatches on view id. The detail row opens FBIntegrateActivity directly. The
 * mall row builds a Bundle holding a web address and a title and opens FBBaseReturnWebViewActivity
 * with it. It does this only when UserSession's checkLoginOrRedirect returns false.
 */
package com.garvaria.activitys.wallet.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseReturnWebViewActivity;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.activity.FBIntegrateActivity;

/**
 * 积分
 *
 */
public class FBIntegralFragment extends FBBaseV4Fragment implements View.OnClickListener {

    /**
     * 积分商城
     */
    protected LinearLayout pointsMallButton;
    /**
     * 积分明细
     */
    protected LinearLayout integralDetailedButton;
    /**
     * 积分规则
     */
    protected TextView ruleButton;


    /**
     * The view id decides the branch, and an id that matches no branch has no effect.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_balance_fragment_points_mall_button) {
            // 积分商城

            if (!UserSession.getInstance().checkLoginOrRedirect()) {
                // The Bundle carries two string extras, webUrl and title, into
                // FBBaseReturnWebViewActivity.
                Bundle data = new Bundle();
                // The current token from FBLoginManager is concatenated as-is onto the end of the
                // fixed address as the final param value. It is read at click time, so each click
                // uses whatever token is held then.
                data.putString("webUrl", "https://mall.service.example/index.php?m=default&c=new_user&a=login&login_type=2&url_type=4&param=" + FBLoginManager.getInstance().getToken());
                data.putString("title", getString(R.string.explore));
                ActivityStack.startActivity(FBBaseReturnWebViewActivity.class, data);
            }
        } else if (v.getId() == R.id.id_balance_fragment_integral_detailed_button) {
            // 积分明细
            ActivityStack.startActivity(FBIntegrateActivity.class);
        } else if (v.getId() == R.id.id_balance_fragment_rule_button) {
            // 积分规则
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflating with a null root means the root's layout params are not applied against
        // container.
        View view = inflater.inflate(R.layout.integral_fragment, null);
        pointsMallButton = (LinearLayout) view.findViewById(R.id.id_balance_fragment_points_mall_button);
        pointsMallButton.setOnClickListener(this);
        integralDetailedButton = (LinearLayout) view.findViewById(R.id.id_balance_fragment_integral_detailed_button);
        integralDetailedButton.setOnClickListener(this);
        // The rule view is cast to TextView, not LinearLayout, so the layout element with this id
        // must be a TextView.
        ruleButton = (TextView) view.findViewById(R.id.id_balance_fragment_rule_button);
        ruleButton.setOnClickListener(this);

        return view;
    }
}
