/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists groups through
 * DepartmentAdapter, with the initially selected id checked. A tap on a row moves the check mark
 * to that group and passes the model to an optional listener. It then closes the dialog. The
 * Builder keeps the context, list and selected id from its constructor. create must run before any
 * tap arrives, because it builds the adapter and dialog that onItemClick reads. setListener can
 * come before or after create, since the listener is read only when a row is tapped.
 */
package com.garvaria.module.enterprise.department;

import air.com.cslz.flashbox.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvaria.module.enterprise.department.adapter.DepartmentAdapter;
import com.garvaria.network.netdata.enterprise.FBGroupRespsResponseModel;

import java.util.List;

public class GroupSelectDialog extends Dialog {
    public GroupSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder implements AdapterView.OnItemClickListener {
        protected DepartmentAdapter adapter = null;
        protected Context context = null;
        protected GroupSelectDialog dialog = null;
        protected ListView listView = null;
        private SelectionListener listener = null;
        private List<FBGroupRespsResponseModel> models = null;
        /**
         * Matched against each model's getGroupId to decide which row shows the check mark.
         */
        private int selectedId = 0;

        public Builder(Context context, int selectedId, List<FBGroupRespsResponseModel> models) {
            this.context = context;
            this.selectedId = selectedId;
            this.models = models;
        }

        /**
         * Each call builds a fresh dialog and adapter and replaces the ones the Builder held
         * before.
         */
        public GroupSelectDialog create() {
            this.dialog = new GroupSelectDialog(this.context, R.style.jtseasondialog);
            View view = LayoutInflater.from(this.context).inflate(R.layout.department_dialog, null, false);
            this.listView = ((ListView) view.findViewById(R.id.department_dialog_listview));
            this.adapter = new DepartmentAdapter(this.context);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(this);
            // The adapter keeps this same list reference, so later changes to models show up on
            // its next redraw.
            this.adapter.setGroups(this.models);
            this.adapter.setSelectedGroupId(this.selectedId);
            // Full width, height sized to the list.
            this.dialog.addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // Window attributes are changed after the content is added. Width MATCH_PARENT with
            // BOTTOM gravity makes the dialog a full-width sheet at the bottom.
            Window window = this.dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            this.dialog.setCancelable(true);
            window.setAttributes(params);
            return this.dialog;
        }

        public Builder setListener(SelectionListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Returns without acting when no adapter exists yet, as before create has run.
            if (this.adapter == null) {
                return;
            }
            // getItem yields null when the adapter has no list, and then the selection and
            // listener steps are skipped.
            FBGroupRespsResponseModel model = (FBGroupRespsResponseModel) this.adapter.getItem(position);
            if (model != null) {
                // The check mark moves before the listener is told, so the adapter's state already
                // matches the choice it reports.
                this.adapter.setSelectedGroupId(model.getGroupId());
                if (this.listener != null) {
                    this.listener.onDepartmentSelected(model);
                }
            }
            // The dialog closes after any tap, even on a null row. cancel also fires any cancel
            // listener registered on the dialog.
            if ((this.dialog != null) && (this.dialog.isShowing())) {
                this.dialog.cancel();
                this.dialog.dismiss();
            }
        }

        /**
         * Receives the tapped model just before the dialog closes.
         */
        public interface SelectionListener {
            void onDepartmentSelected(FBGroupRespsResponseModel model);
        }
    }
}
