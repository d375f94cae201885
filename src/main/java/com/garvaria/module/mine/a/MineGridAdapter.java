/*
 * Fills a grid from the MenuItem list given at construction. Count and items come straight from
 * that list, and getView inflates user_function_item for a cell that has no view yet and then
 * fills it. A null list gives an empty grid.
 */
package com.garvaria.module.mine.a;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.module.mine.b.MenuItem;

import java.util.List;

/**
 * Grid of the "我的" menu entries: each cell shows the entry's icon and title.
 */
public class MineGridAdapter extends BaseListAdapter {

    private List<MenuItem> menuItems = null;

    /**
     * The list is kept by reference, so clear also empties the caller's list.
     */
    public MineGridAdapter(Context context, List<MenuItem> menuItems) {
        super(context);
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid asks for no views.
        return (menuItems == null ? 0 : menuItems.size());
    }

    @Override
    public Object getItem(int position) {
        return (menuItems == null ? null : menuItems.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void clear() {
        // Base state is cleared first, then the shared list, and then the grid redraws.
        super.clear();
        if (menuItems != null) {
            menuItems.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused cells skip inflation, but their three views are still looked up on every call
        // because no holder is kept.
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.user_function_item, null);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.user_function_item_imageview);
        TextView textView = (TextView) view.findViewById(R.id.user_function_item_textview);
        TextView markView = (TextView) view.findViewById(R.id.user_function_item_mark_textview);

        MenuItem menuItem = menuItems.get(position);
        // 0 means no icon.
        if (menuItem.getIconResId() != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(menuItem.getIconResId());
        } else {
            imageView.setVisibility(View.GONE);
        }
        textView.setText(menuItem.getTitle());
        // The mark view is always hidden here, whatever the item.
        markView.setVisibility(View.GONE);
        return view;
    }
}
