/*
 * Connects the activity's annotated views and click handlers to its inflated layout, and
 * disconnects them on unbind. The constructor looks up each required view by id, casting where a
 * field is declared, and wires four buttons to the activity's onClick through
 * DebouncingOnClickListener. The views carrying listeners are kept in fields so unbind can detach
 * them. A second unbind throws.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;
import com.garvaria.base.imageview.FBGlideHeadImageView;

public class FBEmployeeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind, then cleared so the guard in unbind can detect a
     * repeat call.
     */
    private FBEmployeeDetailsActivity target;

    /**
     * These four are kept only so unbind can remove their click listeners.
     */
    private View replaceButtonView;
    private View revisionButtonView;
    private View conditionButtonView;
    private View moreButtonView;

    @UiThread
    public FBEmployeeDetailsActivity_ViewBinding(FBEmployeeDetailsActivity target, View source) {
        this.target = target;

        View view = source;
        target.glideHeadImageView = Utils.findRequiredViewAsType(view, R.id.employee_details_activity_glideheadimageview, "field \'glideHeadImageView\'", FBGlideHeadImageView.class);
        target.name_textview = Utils.findRequiredViewAsType(view, R.id.employee_details_activity_name_textview, "field \'name_textview\'", TextView.class);
        target.group_textview = Utils.findRequiredViewAsType(view, R.id.employee_details_activity_group_textview, "field \'group_textview\'", TextView.class);
        target.total_consume_textview = Utils.findRequiredViewAsType(view, R.id.employee_details_activity_total_consume_textview, "field \'total_consume_textview\'", TextView.class);
        target.quota_textview = Utils.findRequiredViewAsType(view, R.id.employee_details_activity_quota_textview, "field \'quota_textview\'", TextView.class);
        target.consume_textview = Utils.findRequiredViewAsType(view, R.id.employee_details_activity_consume_textview, "field \'consume_textview\'", TextView.class);
        target.pullToRefreshListView = Utils.findRequiredViewAsType(view, R.id.employee_details_activity_listview, "field \'pullToRefreshListView\'", PullToRefreshListView.class);

        // The more button is both a bound field and a click source, so it is found once, then cast
        // and stored. The three buttons below are click sources only and get no field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.employee_details_title_more_button, "field 'more_button' and method 'onClick'");  // 右上角 更多
        target.more_button = Utils.castView(view, R.id.employee_details_title_more_button, "field \'more_button\'", TextView.class);
        this.moreButtonView = view;
        // Rapid repeat taps are dropped before they reach onClick, so a double tap cannot open two
        // dialogs or send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.employee_details_activity_replace_button, "method \'onClick\'");  // 切换部门账号
        this.replaceButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.employee_details_activity_revision_button, "method \'onClick\'");  // 调整配额
        this.revisionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.employee_details_activity_condition_button, "method \'onClick\'");  // 日期
        this.conditionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        FBEmployeeDetailsActivity target = this.target;
        // Bindings can be cleared only once. After the first call target is null, and any later
        // call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.glideHeadImageView = null;
        target.name_textview = null;
        target.group_textview = null;
        target.total_consume_textview = null;
        target.quota_textview = null;
        target.consume_textview = null;
        target.pullToRefreshListView = null;
        target.more_button = null;

        // Removing the listeners stops these buttons from calling into the activity after
        // unbinding.
        this.moreButtonView.setOnClickListener(null);
        this.moreButtonView = null;

        this.replaceButtonView.setOnClickListener(null);
        this.replaceButtonView = null;
        this.revisionButtonView.setOnClickListener(null);
        this.revisionButtonView = null;
        this.conditionButtonView.setOnClickListener(null);
        this.conditionButtonView = null;
    }

}
