/*
 * Shows a list of image path strings as a list of image cells, one cell per entry. setItems
 * replaces the backing list and asks the list to redraw. getCount and getView then read from that
 * same list. getView reuses recycled rows through a holder kept in each row's tag, so the image
 * view is looked up only when a row is first inflated.
 */
package com.garvaria.module.scan.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.BaseListAdapter;

import java.util.ArrayList;

public class CertificateImageAdapter extends BaseListAdapter {
    /**
     * Holds image paths. It stays null until setItems is first called, and getCount reports zero
     * rows while it is null.
     */
    private ArrayList<String> items = null;
    private Boolean checkable = false;
    private View.OnClickListener clickListener = null;


    public CertificateImageAdapter(Context context)
    {
        super(context);
    }


    /**
     * Keeps the caller's list object, not a copy, so later changes the caller makes to it appear
     * on the next redraw; a null argument is replaced by a new empty list.
     */
    public void setItems(ArrayList<String> items)
    {
        this.items = items;
        if (this.items == null)
        {
            this.items = new ArrayList<String>();
        }

        notifyDataSetChanged();
    }

    public ArrayList<String> getItems()
    {
        return this.items;
    }


    @Override
    public int getCount() {
        return this.items==null?0:this.items.size();
    }


    @Override
    public Object getItem(int position) {
        return (null==this.items ? null : this.items.get(position));
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void clear()
    {
        super.clear();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ImageHolder holder = null;
        View view = null;

        if (null==convertView)
        {
            holder = new ImageHolder();

            view = View.inflate(context, R.layout.certificate_image_item, null);
            holder.imageView = (FBGlideImageView)view.findViewById(R.id.certificate_image_item_glideimageview);

            view.setTag(holder);
        }
        else
        {
            view = convertView;
            holder = (ImageHolder)view.getTag();
        }

        // A null or empty path leaves the image view untouched, so a recycled row keeps showing
        // the image it was last bound to.
        String path = this.items.get(position);
        if (!TextUtils.isEmpty(path))
        {
            // The reset runs before setBitmapSource on every bind, so a reused image view does not
            // carry over the previous row's state.
            holder.imageView.resetLoading();
            holder.imageView.setBitmapSource(path);
        }
        return view;
    }


    /**
     * Caches the image view of a freshly inflated row; it is stored as the row's tag and read back
     * when the row is recycled.
     */
    class ImageHolder
    {
        public FBGlideImageView imageView = null;
    }
}
