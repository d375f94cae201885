/*
 * Connects FBServiceCommentActivity to its layout. The constructor looks up the list view and the
 * text field and stores them in the activity's fields, then routes clicks on the confirm and
 * cancel buttons to the activity's onClick. unbind undoes all of this and may run only once; the
 * two button references are kept only so that their listeners can be removed.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBNoScrollListView;

public class FBServiceCommentActivity_ViewBinding implements Unbinder{

    private FBServiceCommentActivity target;

    private View defineButton;
    private View cancelButton;

    @UiThread public FBServiceCommentActivity_ViewBinding(FBServiceCommentActivity target, View source){
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch shows up here, at bind time.
        target.disabledListView = Utils.findRequiredViewAsType(source, R.id.service_comment_activity_scrolldisabledlistview, "field 'disabledListView'", FBNoScrollListView.class);
        target.edittext = Utils.findRequiredViewAsType(source, R.id.service_comment_activity_edittext, "field 'edittext'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.service_comment_activity_define_button, "method 'onClick'");
        defineButton = view;
        // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a
        // fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onClick(v); }});
        view = Utils.findRequiredView(source, R.id.service_comment_activity_cancel_button, "method 'onClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onClick(v); }});
    }

    @CallSuper @Override public void unbind() {
        FBServiceCommentActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing; the target is nulled first,
        // so any later call hits this guard.
        if(this.target == null)  throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.disabledListView = null;
        target.edittext = null;

        this.defineButton.setOnClickListener(null);
        this.defineButton = null;
        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
    }
}
