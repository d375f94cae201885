/*
 * Butter Knife binding for FBNewsCollectionActivity. The constructor looks up the list, the bottom
 * bar and the edit button in the source view and assigns them to the activity's fields. It then
 * attaches debouncing click listeners to the edit, empty and delete buttons, all of which call the
 * activity's onClick. unbind reverses this and can run only once.
 */
package com.garvaria.module.news.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBNewsCollectionActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind sees null and throws.
   */
  private FBNewsCollectionActivity target;

  /**
   * These button views are kept only so unbind can detach their listeners.
   */
  private View viewEditButton;
  private View viewEmptyButton;
  private View viewDeleteButton;

  @UiThread
  public FBNewsCollectionActivity_ViewBinding(final FBNewsCollectionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, and the quoted text names the field in
    // the error.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.news_collection_activity_listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.news_collection_activity_relativelayout, "field 'relativeLayout'", RelativeLayout.class);
    // The edit button is both a field and a click target, so it is found once and then cast. The
    // empty and delete buttons are click targets only.
    view = Utils.findRequiredView(source, R.id.news_collection_title_edit_button, "field 'edit_button' and method 'onClick'");
    target.edit_button = Utils.castView(view, R.id.news_collection_title_edit_button, "field 'edit_button'", TextView.class);
    viewEditButton = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_collection_activity_empty_button, "method 'onClick'");
    viewEmptyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_collection_activity_delete_button, "method 'onClick'");
    viewDeleteButton = view;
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
    FBNewsCollectionActivity target = this.target;
    // Clearing target first makes unbind single-use. Nulling the fields means the activity no
    // longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.relativeLayout = null;
    target.edit_button = null;

    viewEditButton.setOnClickListener(null);
    viewEditButton = null;
    viewEmptyButton.setOnClickListener(null);
    viewEmptyButton = null;
    viewDeleteButton.setOnClickListener(null);
    viewDeleteButton = null;
  }
}
