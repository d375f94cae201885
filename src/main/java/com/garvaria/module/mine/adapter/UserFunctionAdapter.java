/*
 * Displays the user's function entries, each row with an optional icon, an optional name and a
 * count badge, from a list given to the constructor. setStaffCount writes a count into the entry
 * named 员工管理 and refreshes, and clear empties the caller's list too. getView inflates a fresh row
 * on every call rather than reusing convertView.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.module.mine.data.AccountInfo;
import com.garvaria.utils.FestivalUtils;

import java.util.List;

public class UserFunctionAdapter extends BaseListAdapter {

    private List<AccountInfo> functions = null;

    /**
     * The list is kept by reference, so clear also empties the caller's list.
     */
    public UserFunctionAdapter(Context context, List<AccountInfo> functions) {
        super(context);
        this.functions = functions;
    }

    @Override
    public int getCount() {
        return (functions == null ? 0 : functions.size());
    }

    @Override
    public Object getItem(int position) {
        // Null with no list; positions out of range throw from List.get.
        return (functions == null ? null : functions.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 更新员工数据
     *
     * @param size 员工管理项上显示的数量
     */
    public void setStaffCount(int size) {
        // Returns without refreshing when there are no entries.
        if (functions == null || functions.size() <= 0) {
            return;
        }
        for (AccountInfo accountInfo : functions) {
            // Only the first entry with exactly this name gets the count, and getName is called on
            // each entry up to it, so those names must be non-null. The list is refreshed even
            // when no entry matches.
            if (accountInfo.getName().equals("员工管理")) {
                accountInfo.setPoints(size);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        super.clear();
        // The held list is the one passed to the constructor, so this empties it for its owner as
        // well, then refreshes.
        if (functions != null) {
            functions.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates and looks up a new row.
        View view = View.inflate(this.context, R.layout.user_function_item, null);
        TextView textview = (TextView) view.findViewById(R.id.user_function_item_textview);
        TextView textMark = (TextView) view.findViewById(R.id.user_function_item_mark_textview);
        ImageView imageView = (ImageView) view.findViewById(R.id.user_function_item_imageview);
        AccountInfo accountInfo = functions.get(position);
        // getLevel serves as a drawable resource id; 0 means no icon and hides the image.
        if (accountInfo.getLevel() != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(accountInfo.getLevel());
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(accountInfo.getName())) {
            textview.setVisibility(View.VISIBLE);
            textview.setText(accountInfo.getName());
        } else {
            textview.setVisibility(View.GONE);
        }
        // The scale type follows the static FestivalUtils.isFestival flag, read at each bind:
        // FIT_CENTER when it is set, CENTER otherwise.
        imageView.setScaleType(FestivalUtils.isFestival ?
                ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER);
        // The badge shows only for a positive count; for example setStaffCount(4) makes the staff
        // entry show 4.
        textMark.setVisibility(accountInfo.getPoints() > 0 ? View.VISIBLE : View.GONE);
        textMark.setText(accountInfo.getPoints() + "");
        return view;
    }
}
