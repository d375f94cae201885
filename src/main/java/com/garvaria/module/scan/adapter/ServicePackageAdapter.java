/*
 * Shows service packages with price and duration and highlights the package whose id matches the
 * selected package. The selection is filled lazily. getSelectedPackage scans for the first package
 * with default status 2. getView records such a package while nothing is selected yet. Both write
 * the same selectedPackage field, and setSelectedPackage replaces it and redraws.
 */
package com.garvaria.module.scan.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.scan.FBPacklistDataInfo;
import com.garvaria.utils.FestivalUtils;

import java.util.List;

public class ServicePackageAdapter extends BaseListAdapter {

    private List<FBPacklistDataInfo> packages = null;
    private FBPacklistDataInfo selectedPackage = null;
    private Boolean initialized = false;


    public ServicePackageAdapter(Context context, List<FBPacklistDataInfo> packages) {
        super(context);

        // Kept by reference; getCount and getItem treat a null list as empty.
        this.packages = packages;
    }


    /**
     * Returns the cached selection if there is one. Otherwise it caches and returns the first
     * package with default status 2. When no package has that status it returns null, and the scan
     * runs again on the next call.
     */
    public FBPacklistDataInfo getSelectedPackage()
    {
        if (null == this.selectedPackage)
        {
            for (FBPacklistDataInfo packlistDataInfo : this.packages)
            {
                if (packlistDataInfo.getDefaultStatus() == 2)
                {
                    this.selectedPackage = packlistDataInfo;
                    break;
                }
            }
        }

        return this.selectedPackage;
    }

    public void setSelectedPackage(FBPacklistDataInfo selectedPackage) {
        this.selectedPackage = selectedPackage;

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return this.packages==null ? 0 : this.packages.size();
    }


    @Override
    public Object getItem(int position) {
        return this.packages==null ? null : this.packages.get(position);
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

        ServicePackageHolder holder = null;
        View view = null;

        if (null == convertView)
        {
            holder = new ServicePackageHolder();

            view = View.inflate(this.context, R.layout.service_package_item, null);
            holder.priceText = (TextView)view.findViewById(R.id.service_package_item_service_price_textview);
            holder.timeText = (TextView)view.findViewById(R.id.service_package_item_service_time_textview);
            holder.projectText = (TextView)view.findViewById(R.id.service_package_item_service_project_textview);
            holder.backgroundLayout = (LinearLayout)view.findViewById(R.id.service_package_item_linearlayout);

            view.setTag(holder);
        }
        else
        {
            view = convertView;
            holder = (ServicePackageHolder)convertView.getTag();
        }

        FBPacklistDataInfo dataInfo = this.packages.get(position);
        if (null != dataInfo)
        {
            holder.priceText.setText(dataInfo.getPackagePrice() + "");
            holder.timeText.setText(dataInfo.getPackageDuration() + "");

            // The row that sets the default selection gets no selection styling in this same call;
            // rows bound afterwards are compared against it by id.
            if (null == this.selectedPackage && dataInfo.getDefaultStatus() == 2)
            {
                this.selectedPackage = dataInfo;
            }
            else if (null != this.selectedPackage)
            {
                // The match is by package id, so a distinct object with the same id is still drawn
                // as selected.
                if (dataInfo.getPackageId() == this.selectedPackage.getPackageId())
                {
                    holder.backgroundLayout.setBackgroundResource(FestivalUtils.getDrawableId("recharge_option_item_2"));
                    holder.priceText.setTextColor(Color.parseColor(""));
                    holder.timeText.setTextColor(Color.parseColor(""));
                }
                else
                {
                    // Every package that is not the selected one gets the rounded rectangle
                    // background.
                    holder.backgroundLayout.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_8_ffffff_278ee7"));
                    holder.priceText.setTextColor(FestivalUtils.getColor(""));
                    holder.timeText.setTextColor(FestivalUtils.getColor(""));
                }
            }
        }

        return view;
    }


    /**
     * Views of one package row, found once and reused through the row's tag.
     */
    class ServicePackageHolder
    {
        public TextView priceText = null;
        public TextView timeText = null;
        public TextView projectText = null;
        private LinearLayout backgroundLayout = null;
    }
}
