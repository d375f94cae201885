/*
 * Binds seven view fields of an FBHomePageListActivity from a layout root and sends clicks on the
 * message banner and the title search button to the activity's onClick through debouncing
 * listeners. unbind nulls those fields and detaches both listeners; it clears target first, so
 * calling it a second time throws IllegalStateException.
 */
package com.garvaria.module.homepage.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.search.FBSearchView;
import com.garvaria.module.homepage.control.FBDateSelectionControl;

public class FBHomePageListActivity_ViewBinding implements Unbinder {
    private FBHomePageListActivity target;

    /**
     * Both clicked views are held here so unbind can detach their listeners after the activity's
     * fields are gone. The search button has no field on the activity, so this is its only
     * reference.
     */
    private View viewMessage;

    private View viewSearchButton;

    @UiThread
    public FBHomePageListActivity_ViewBinding(final FBHomePageListActivity target, View source) {
        this.target = target;

        View view;
        target.dateSelectionControl = Utils.findRequiredViewAsType(source, R.id.id_nearby_network_fragment_dateselectioncontrol, "field 'dateSelectionControl'", FBDateSelectionControl.class);
        // One lookup serves both the message_linearlayout field and the click listener, and the
        // description string names both uses so that a missing view reports each of them.
        view = Utils.findRequiredView(source, R.id.id_nearby_network_fragment_message_linearlayout, "field 'message_linearlayout' and method 'onClick'");
        target.message_linearlayout = Utils.castView(view, R.id.id_nearby_network_fragment_message_linearlayout, "field 'message_linearlayout'", LinearLayout.class);
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.message_textview = Utils.findRequiredViewAsType(source, R.id.id_nearby_network_fragment_message_textview, "field 'message_textview'", TextView.class);
        target.rootViewPager = Utils.findRequiredViewAsType(source, R.id.id_nearby_network_fragment_viewpager, "field 'rootViewPager'", ViewPager.class);
        target.seachButlerTitleSeachButler = Utils.findRequiredViewAsType(source, R.id.id_nearby_network_fragment_seach_butler, "field 'seachButlerTitleSeachButler'", FBSearchView.class);
        target.prompt_textview = Utils.findRequiredViewAsType(source, R.id.id_nearby_network_fragment_textview, "field 'prompt_textview'", TextView.class);
        target.mark_linearlayout = Utils.findRequiredViewAsType(source, R.id.id_nearby_network_fragment_mark_linearlayout, "field 'mark_linearlayout'", LinearLayout.class);
        // Bound for clicks only; onClick tells it apart from the banner by its id.
        view = Utils.findRequiredView(source, R.id.nearby_network_title_search_button, "method 'onClick'");
        viewSearchButton = view;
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
        // The field is copied to a local and then nulled, so a second call stops at the check.
        FBHomePageListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dateSelectionControl = null;
        target.message_linearlayout = null;
        target.message_textview = null;
        target.rootViewPager = null;
        target.seachButlerTitleSeachButler = null;
        target.prompt_textview = null;
        target.mark_linearlayout = null;

        // Removing the listeners drops the references they hold to the activity.
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewSearchButton.setOnClickListener(null);
        viewSearchButton = null;
    }
}
