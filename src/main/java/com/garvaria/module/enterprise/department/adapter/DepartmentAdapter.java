/*
 * Feeds a ListView with group models and renders each one as a text label plus a check icon. A
 * single selected group id, compared against each model's id, decides which rows show the icon.
 * Both setters replace their value and call notifyDataSetChanged so the list redraws.
 */
package com.garvaria.module.enterprise.department.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.enterprise.FBGroupRespsResponseModel;
import com.utils.NumberUtils;

import java.util.List;

public class DepartmentAdapter extends BaseListAdapter {
    /**
     * Null until setGroups runs; the count is 0 while it is null.
     */
    private List<FBGroupRespsResponseModel> groups = null;
    private int selectedGroupId = 0;

    public DepartmentAdapter(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public int getCount() {
        if (this.groups == null) {
            return 0;
        }
        return this.groups.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.groups == null) {
            return null;
        }
        // Throws for a position outside the list, as List.get does.
        return this.groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they change if the list is reordered.
        return position;
    }

    /**
     * Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when a row is
     * first inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.department_dialog_item, null);
            holder.label = ((TextView) convertView.findViewById(R.id.department_dialog_item_textview));
            holder.check = ((ImageView) convertView.findViewById(R.id.department_dialog_item_imageview));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This reads the list without a null check and depends on getCount returning 0 when no
        // list is set.
        FBGroupRespsResponseModel model = this.groups.get(position);
        if (model != null) {
            // A group type of 1 gets the suffix 合计; every other type gets 人均.
            String str = "人均";
            if (model.getGroupType() == 1) {
                str = "合计";
            }
            // The label is the name, then the suffix in full-width brackets, then the quota
            // formatted by NumberUtils.
            holder.label.setText(model.getGroupName() + "（" + str + "）" + NumberUtils.formatTwoDecimals(Double.valueOf(model.getQuotaVal())));
            // At most one row shows the check, unless several models share the selected id.
            holder.check.setVisibility(model.getGroupId() == this.selectedGroupId ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    public void setGroups(List<FBGroupRespsResponseModel> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setSelectedGroupId(int selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
        notifyDataSetChanged();
    }

    class ViewHolder {
        public ImageView check = null;
        public TextView label = null;

        ViewHolder() {
        }
    }
}
