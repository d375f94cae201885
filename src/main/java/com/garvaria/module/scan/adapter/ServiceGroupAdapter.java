/*
 * Shows one flat list that mixes service package headers and individual service rows.
 * getItemViewType tells them apart by each element's runtime class: a group record is type 0 and
 * anything else is type 1. getViewTypeCount reports 2, so the list hands back only recycled rows
 * of the matching type, and getView relies on this when it casts the tag to a holder. setGroups
 * replaces the list and redraws it, and clear empties the list in place.
 */
package com.garvaria.module.scan.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.scan.FBServiceGroupItemDataInfo;
import com.garvaria.network.netdata.scan.FBServiceItemsDataInfo;
import com.garvaria.network.response.FBBaseResponseModel;
import com.utils.NumberUtils;

import java.util.List;

public class ServiceGroupAdapter extends BaseListAdapter {

    /**
     * Elements are read as FBBaseResponseModel and sorted by runtime class in getItemViewType and
     * getView; null means no rows.
     */
    private List<FBServiceGroupItemDataInfo> groups = null;
    private boolean expanded = false;

    public ServiceGroupAdapter(Context context) {
        super(context);
    }


    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    public List<FBServiceGroupItemDataInfo> getGroups()
    {
        return this.groups;
    }

    public void setGroups(List<FBServiceGroupItemDataInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return (this.groups==null ? 0 : this.groups.size());
    }


    @Override
    public Object getItem(int position) {
        return (this.groups==null ? null : this.groups.get(position));
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void clear()
    {
        super.clear();
        // Empties the same list object that setGroups stored, so a caller still holding that list
        // sees it emptied too.
        if (null!=this.groups)
        {
            this.groups.clear();
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The type is computed first because it decides both which layout to inflate and which
        // holder class the recycled tag holds.
        int type = getItemViewType(position);

        View view = null;

        GroupHolder groupHolder = null;
        ChildHolder childHolder = null;

        if (null==convertView)
        {
            // Type 0 inflates the group layout with name, description and icon views; type 1
            // inflates the child layout with name and price views.
            switch (type)
            {
                case 0:
                    groupHolder = new GroupHolder();
                    view = View.inflate(this.context, R.layout.artificial_order_group_item, null);
                    groupHolder.nameText = (TextView)view.findViewById(R.id.artificial_order_group_item_service_name_textview);
                    groupHolder.descText = (TextView)view.findViewById(R.id.artificial_order_group_item_service_description_textview);
                    groupHolder.iconView = (ImageView)view.findViewById(R.id.artificial_order_group_item_imageview);

                    view.setTag(groupHolder);
                    break;

                case 1:
                    childHolder = new ChildHolder();
                    view = View.inflate(this.context, R.layout.artificial_order_child_item, null);
                    childHolder.nameText = (TextView)view.findViewById(R.id.artificial_order_child_item_service_name_textview);
                    childHolder.priceText = (TextView)view.findViewById(R.id.artificial_order_child_item_service_money_textview);

                    view.setTag(childHolder);
                    break;
            }
        }
        else
        {
            view = convertView;

            // This cast is sound only because getViewTypeCount is 2, so a recycled view always
            // comes from a row of the same type.
            switch (type)
            {
                case 0:
                    groupHolder = (GroupHolder)view.getTag();
                    break;

                case 1:
                    childHolder = (ChildHolder)view.getTag();
                    break;
            }
        }

        // The runtime class is checked again for binding; an element of neither class gets type 1
        // but binds nothing, leaving the recycled row's old text.
        FBBaseResponseModel responseModel = this.groups.get(position);
        if (responseModel instanceof FBServiceGroupItemDataInfo)
        {
            FBServiceGroupItemDataInfo group = (FBServiceGroupItemDataInfo) responseModel;
            if (null != group)
            {
                groupHolder.nameText.setText(group.getPackageName() + "");
                groupHolder.descText.setText(group.getPacakgeServiceNames() + "");
            }
        }
        else if (responseModel instanceof FBServiceItemsDataInfo)
        {
            FBServiceItemsDataInfo child = (FBServiceItemsDataInfo)responseModel;
            if (null != child)
            {
                childHolder.nameText.setText(child.getServiceName() + "");
                // The price is formatted with two decimal places.
                childHolder.priceText.setText(NumberUtils.formatTwoDecimals(child.getServicePrice()) + "");
            }
        }

        return view;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        // A null or empty list yields type 0. For a list of [group, service, service], positions
        // 0, 1 and 2 give types 0, 1 and 1.
        if (this.groups!=null && this.groups.size()>0)
        {
            FBBaseResponseModel responseModel = this.groups.get(position);
            if (responseModel instanceof FBServiceGroupItemDataInfo)
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }
        else
        {
            return 0;
        }
    }


    /**
     * Views of a service row, kept in the tag of type 1 rows.
     */
    class ChildHolder
    {
        public TextView nameText = null;
        public TextView priceText = null;
    }

    /**
     * Views of a package header row, kept in the tag of type 0 rows.
     */
    class GroupHolder
    {
        public TextView nameText = null;
        public TextView descText = null;
        public ImageView iconView = null;
    }

}
