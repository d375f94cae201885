/*
 * Looks up views in a layout root and assigns them to fields of an FBHomePageActivity, then routes
 * clicks on the wash-car button and the four tab buttons to the activity's single onClick through
 * debouncing listeners. The constructor does all the binding at once and is marked for the UI
 * thread. unbind reverses it by nulling the activity's fields and detaching each listener. A
 * binding can be unbound once only: unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.garvaria.module.homepage.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.FBMainTabButton;
import com.garvaria.module.homepage.view.FBHomePageTabView;

public class FBHomePageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats a null value here as proof that the
     * bindings were already cleared.
     */
    private FBHomePageActivity target;

    /**
     * The clicked views are kept here as well as on the activity so that unbind can still reach
     * them to remove listeners after it has nulled the activity's fields.
     */
    private View viewWashCar;

    private View viewCarwashTab;

    private View viewServiceTab;

    private View viewHeadStripTab;

    private View viewMineTab;

    @UiThread
    public FBHomePageActivity_ViewBinding(final FBHomePageActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the quoted field when the id is absent from
        // source, rather than leaving the field null.
        target.relativelayout = Utils.findRequiredViewAsType(source, R.id.home_page_activit_relativelayout, "field 'relativelayout'", RelativeLayout.class);
        target.tab_linearlayout = Utils.findRequiredViewAsType(source, R.id.home_page_activit_tab_linearlayout, "field 'tab_linearlayout'", LinearLayout.class);
        target.homePageTabView = Utils.findRequiredViewAsType(source, R.id.home_page_activity_homepagetabview, "field 'homePageTabView'", FBHomePageTabView.class);
        // The wash-car button stays a plain View, so it is assigned without the castView step that
        // the tab buttons below go through.
        view = Utils.findRequiredView(source, R.id.home_page_activit_wash_car_buttom, "field 'wash_car_buttom' and method 'onClick'");
        target.wash_car_buttom = view;
        viewWashCar = view;
        // All five listeners call the same target.onClick, so the activity must tell the buttons
        // apart by view id. The debouncing base class drops extra clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_page_activit_carwash_tab_button, "field 'carwash_tab_button' and method 'onClick'");
        // Looked up as a plain View first so the same reference can take the click listener, then
        // cast to FBMainTabButton for the activity's typed field.
        target.carwash_tab_button = Utils.castView(view, R.id.home_page_activit_carwash_tab_button, "field 'carwash_tab_button'", FBMainTabButton.class);
        viewCarwashTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_page_activit_service_tab_button, "field 'service_tab_button' and method 'onClick'");
        target.service_tab_button = Utils.castView(view, R.id.home_page_activit_service_tab_button, "field 'service_tab_button'", FBMainTabButton.class);
        viewServiceTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_page_activit_head_strip_tab_button, "field 'head_strip_tab_button' and method 'onClick'");
        target.head_strip_tab_button = Utils.castView(view, R.id.home_page_activit_head_strip_tab_button, "field 'head_strip_tab_button'", FBMainTabButton.class);
        viewHeadStripTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_page_activit_mine_tab_button, "field 'mine_tab_button' and method 'onClick'");
        target.mine_tab_button = Utils.castView(view, R.id.home_page_activit_mine_tab_button, "field 'mine_tab_button'", FBMainTabButton.class);
        viewMineTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and cleared before anything else, so a repeated call
        // stops at the null check instead of clearing twice.
        FBHomePageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.relativelayout = null;
        target.tab_linearlayout = null;
        target.homePageTabView = null;
        target.wash_car_buttom = null;
        target.carwash_tab_button = null;
        target.service_tab_button = null;
        target.head_strip_tab_button = null;
        target.mine_tab_button = null;

        // Each listener captures the activity, so removing the listeners ends the views' hold on
        // it after unbind.
        viewWashCar.setOnClickListener(null);
        viewWashCar = null;
        viewCarwashTab.setOnClickListener(null);
        viewCarwashTab = null;
        viewServiceTab.setOnClickListener(null);
        viewServiceTab = null;
        viewHeadStripTab.setOnClickListener(null);
        viewHeadStripTab = null;
        viewMineTab.setOnClickListener(null);
        viewMineTab = null;
    }
}
