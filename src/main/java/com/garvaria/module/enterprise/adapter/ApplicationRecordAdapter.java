/*
 * Adapts a mixed list in which FBApplicationRecordDataInfo entries become application rows (view
 * type 0) and any other entry becomes a prompt row (view type 1). Each newly inflated row stores
 * its holder as the view tag, so recycled rows skip the findViewById lookups. The agree and refuse
 * buttons in every record row share the listener passed to the constructor, and each button
 * carries its record as a tag so that listener can tell which application was tapped. The
 * application status decides whether the buttons or a status label are shown.
 */
package com.garvaria.module.enterprise.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.enterprise.FBApplicationRecordDataInfo;

import java.util.List;

public class ApplicationRecordAdapter extends BaseListAdapter {
    /**
     * Holds records and prompt entries together, so the element type is Object.
     */
    private List<Object>      items           = null;
    private View.OnClickListener clickListener   = null;

    public ApplicationRecordAdapter(Context context, View.OnClickListener listener) {
        super(context);
        clickListener = listener;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int location) {
        return items == null ? null : items.get(location);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public int getViewTypeCount() {
        // Two row layouts are used, matching the 0 and 1 values returned by getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null)
            return 0;
        // A null entry is not an instance of the record class, so it is treated as a prompt row.
        return (items.get(position) instanceof FBApplicationRecordDataInfo) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);

        // Inflates the layout that matches the view type and builds its holder. The listener is
        // attached here once, not on every bind.
        if(convertView == null) {
            switch(type) {
                case 0: {
                    ItemHolder itemHolder = new ItemHolder();
                    view = View.inflate(context, R.layout.application_record_item, null);

                    itemHolder.avatarView = (FBGlideHeadImageView) view.findViewById(R.id.application_record_item_glideheadimageview);
                    itemHolder.nameView = (TextView) view.findViewById(R.id.application_record_item_name_textview);
                    itemHolder.phoneView = (TextView) view.findViewById(R.id.application_record_item_photo_textview);
                    itemHolder.joinTimeView = (TextView) view.findViewById(R.id.application_record_item_jointime_textview);
                    itemHolder.agreeButton = (TextView) view.findViewById(R.id.application_record_item_agree_button);
                    itemHolder.refuseButton = (TextView) view.findViewById(R.id.application_record_item_refuse_button);
                    itemHolder.statusView = (TextView) view.findViewById(R.id.application_record_item_status_textview);

                    itemHolder.agreeButton.setOnClickListener(clickListener);
                    itemHolder.refuseButton.setOnClickListener(clickListener);

                    view.setTag(itemHolder);
                    convertView = view;
                }
                break;
                case 1: {
                    PromptHolder promptHolder = new PromptHolder();
                    view = View.inflate(context, R.layout.application_record_prompt_item, null);

                    promptHolder.promptView = (TextView) view.findViewById(R.id.application_record_prompt_item_textview);

                    view.setTag(promptHolder);
                    convertView = view;
                }
                break;
            }
        } else {
            // ListView only hands back a recycled view of the same view type, so the stored tag
            // already matches the layout.
            switch(type) {
                case 0:view = convertView;
                    ItemHolder itemHolder = (ItemHolder)view.getTag();
                    break;
                case 1:view = convertView;
                    PromptHolder promptHolder = (PromptHolder)view.getTag();
                    break;
            }
        }

        // Only record entries are bound below. Nothing writes into promptView for type 1 rows in
        // this method.
        Object item = items.get(position);
        if(item != null && item instanceof FBApplicationRecordDataInfo) {
            FBApplicationRecordDataInfo infoModel = (FBApplicationRecordDataInfo)item;

            ItemHolder holder = (ItemHolder)view.getTag();
            // The tapped button's tag is how the shared click listener finds the record it belongs
            // to.
            holder.agreeButton.setTag(infoModel);
            holder.refuseButton.setTag(infoModel);

            // The avatar loading is reset before the new URL is set, because a recycled row may
            // still hold another user's image.
            holder.avatarView.resetLoading();
            holder.avatarView.setBitmapSource(infoModel.getUserImgUrl());
            holder.nameView.setText(infoModel.getUserName());
            holder.phoneView.setText(infoModel.getUserMobile());
            holder.joinTimeView.setText("申请时间：" + infoModel.getApplicationTime());

            // Everything is hidden first so a recycled row does not keep the previous record's
            // buttons or label. A status outside 1 to 4 leaves all three hidden.
            holder.agreeButton.setVisibility(View.GONE);
            holder.refuseButton.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);

            // For example, status 1 shows only the agree and refuse buttons, and status 3 shows
            // only the label reading "已拒绝".
            switch(infoModel.getApplicationStatus()) {
                case 1: { //1未处理
                    holder.agreeButton.setVisibility(View.VISIBLE);
                    holder.refuseButton.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: { //2已同意
                    holder.statusView.setText("已同意");
                    holder.statusView.setVisibility(View.VISIBLE);
                    break;
                }
                case 3: { //3已拒绝
                    holder.statusView.setText("已拒绝");
                    holder.statusView.setVisibility(View.VISIBLE);
                    break;
                }
                case 4: { //4已过期
                    holder.statusView.setText("已过期");
                    holder.statusView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        return view;
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    class ItemHolder {
        public FBGlideHeadImageView avatarView       = null;
        public TextView nameView          = null;
        public TextView phoneView         = null;
        public TextView joinTimeView      = null;
        public TextView agreeButton      = null;
        public TextView refuseButton     = null;
        public TextView statusView        = null;
    }

    class PromptHolder {
        public TextView promptView = null;
    }
}
