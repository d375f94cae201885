/*
 * ButterKnife binding for the group quota form. The constructor assigns seven views to the
 * activity's fields and gives the two type rows, the cancel and save buttons and the allocation
 * row one debouncing click listener each, all forwarding to the activity's onClick, which acts on
 * the view id. Each clickable view is also kept in a field of its own so unbind can detach its
 * listener. unbind clears the activity's fields, then the listeners, and throws if called twice.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.FBEditText;

public class FBCreateGroupQuotaActivity_ViewBinding implements Unbinder {

    private FBCreateGroupQuotaActivity target;

    /**
     * References to the five click targets, held only for unbind.
     */
    private View linearLayout1View;
    private View linearLayout2View;
    private View cancelButtonView;
    private View saveButtonView;
    private View allocationLayoutView;

    @UiThread
    public FBCreateGroupQuotaActivity_ViewBinding(FBCreateGroupQuotaActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the layout lacks the id or the view has another type, so
        // the activity's fields are non-null once construction finishes.
        target.editText = Utils.findRequiredViewAsType(source, R.id.create_group_quota_activity_edittext, "field 'editText'", EditText.class);
        // edittext_1 is bound as FBEditText, the type declared for that field.
        target.edittext_1 = Utils.findRequiredViewAsType(source, R.id.create_group_quota_activity_edittext_1, "field 'edittext_1'", FBEditText.class);
        target.type_textview = Utils.findRequiredViewAsType(source, R.id.create_group_quota_activity_type_textview, "field 'type_textview'", TextView.class);
        target.imageView_1 = Utils.findRequiredViewAsType(source, R.id.create_group_quota_activity_imageview_1, "field 'imageView_1'", ImageView.class);
        target.imageView_2 = Utils.findRequiredViewAsType(source, R.id.create_group_quota_activity_imageview_2, "field 'imageView_2'", ImageView.class);
        target.type_imageview = Utils.findRequiredViewAsType(source, R.id.create_group_quota_activity_type_imageview, "field 'type_imageview'", ImageView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.create_group_quota_activity_linearlayout, "field 'linearLayout'", LinearLayout.class);
        // From here each click view is found without a type cast, since only its click listener is
        // needed.
        view = Utils.findRequiredView(source, R.id.create_group_quota_activity_linearlayout_1, "method 'onClick'");
        linearLayout1View = view;
        // Forwards to onClick, which picks the action by the clicked view's id; the same pattern
        // repeats for the other four views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_group_quota_activity_linearlayout_2, "method 'onClick'");
        linearLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_group_quota_activity_cancel_button, "method 'onClick'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The save button leads to validation and the network request in onClick.
        view = Utils.findRequiredView(source, R.id.create_group_quota_activity_save_button, "method 'onClick'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The allocation row toggles the type list in onClick.
        view = Utils.findRequiredView(source, R.id.create_group_quota_activity_allocation_linearlayout, "method 'onClick'");
        allocationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FBCreateGroupQuotaActivity target = this.target;
        // target is cleared before the fields, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.edittext_1 = null;
        target.type_textview = null;
        target.imageView_1 = null;
        target.imageView_2 = null;
        target.type_imageview = null;
        target.linearLayout = null;

        // Listeners are removed so the views no longer hold the activity through them.
        linearLayout1View.setOnClickListener(null);
        linearLayout1View = null;
        linearLayout2View.setOnClickListener(null);
        linearLayout2View = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        allocationLayoutView.setOnClickListener(null);
        allocationLayoutView = null;
    }
}
