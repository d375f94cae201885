/*
 * Shows the outcome of buying a secondary card and sends the user toward car washing from both the
 * back action and the button.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.view.View;

import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.homepage.event.FBJumpInterfaceEvent;
import com.project.busEvent.EventBusHelper;

public class FBBuySecondaryCardSuccessActivity extends FBBaseActivity {
    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The title and layout name are fixed here and replace what is passed in; showBack and
        // titleName pass through unchanged.
        super.initViews("购买结果", showBack, "buy_secondary_card_success_activity", titleName);
    }

    @Override
    protected void goBack() {
        // Back takes the same route as the button instead of simply closing this screen, and the
        // keyboard is hidden first.
        hideKeyboard();
        goToCarWash();
    }

    @OnClick(R.id.buy_secondary_card_success_activity_gocarwash_button)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.buy_secondary_card_success_activity_gocarwash_button) {
            goToCarWash();
        }
    }

    /**
     * The jump event with status 1 is posted before popToHomePage is called.
     */
    private void goToCarWash() {
        FBJumpInterfaceEvent event = new FBJumpInterfaceEvent();
        event.setStatus(1);
        EventBusHelper.post(event);

        ActivityStack.popToHomePage();
    }
}
