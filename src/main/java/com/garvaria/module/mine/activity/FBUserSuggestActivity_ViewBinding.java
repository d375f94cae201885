/*
 * Attaches FBUserSuggestActivity's text field and wires its confirm and cancel buttons to the
 * activity's onClick. It uses DebouncingOnClickListener, which ignores repeat clicks until the
 * main thread's next pass. unbind nulls the field, removes both listeners and drops the target;
 * calling it twice throws IllegalStateException.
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

public class FBUserSuggestActivity_ViewBinding implements Unbinder{

    private FBUserSuggestActivity target;

    /**
     * Both button references exist only so that unbind can remove their listeners.
     */
    private View defineButton;
    private View cancelButton;

    @UiThread public FBUserSuggestActivity_ViewBinding(FBUserSuggestActivity target, View source) {
        this.target = target;
        // Fails at bind time if the layout has no such id or the view is not an EditText.
        target.edittext = Utils.findRequiredViewAsType(source, R.id.user_suggest_activity_edittext, "field 'edittext'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.user_suggest_activity_define_button, "method 'onClick'");
        defineButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onClick(v); }});
        view = Utils.findRequiredView(source, R.id.user_suggest_activity_cancel_button, "method 'onClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onClick(v); }});
    }

    @CallSuper @Override public void unbind() {
        FBUserSuggestActivity target = this.target;
        if(this.target == null)  throw new IllegalStateException("Bindings already cleared.");

        // The target field is cleared before the activity's fields, using the local copy, so any
        // later unbind hits the guard above.
        this.target = null;

        target.edittext = null;

        this.defineButton.setOnClickListener(null);
        this.defineButton = null;
        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
    }
}
