/*
 * Adapter for the car list: each row shows a car's brand and plate number, and the default icon,
 * default text and delete icon forward clicks to the listener given to the constructor. Rows are
 * recycled through a ViewHolder kept in the row's tag. The list starts null, which counts as
 * empty.
 */
package com.garvaria.module.keybox.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.personaldata.FBCarDataResponseModel;

import java.util.List;

public class CarBriefAdapter extends BaseListAdapter {
	private List<FBCarDataResponseModel> cars= null;
	/**
	 * One listener serves every row, so it receives the clicked view but not the row position.
	 */
	private View.OnClickListener clickListener = null;
	
	public CarBriefAdapter(Context context, View.OnClickListener clickListener) {
		super(context);
		
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is not asked for any position.
		return (null == cars) ? 0 : cars.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list gives a null item for any position.
		return (null == this.cars) ? null : this.cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void clear() {
		super.clear();
		
		if(this.cars != null) {
			this.cars.clear();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when nothing is recycled; a recycled row reuses the holder
		// from its tag, so listeners are attached once per row view.
		if(convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the list sizes the row.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.car_brief_item, null, false);
			holder.defaultIcon = (ImageView) convertView.findViewById(R.id.car_brief_item_default_icon);
			holder.brandText = (TextView) convertView.findViewById(R.id.car_brief_item_brand_text);
			holder.defaultText = (TextView) convertView.findViewById(R.id.car_brief_item_default_text);
			holder.numberText = (TextView) convertView.findViewById(R.id.car_brief_item_number_text);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.car_brief_item_delete_icon);
			
			holder.defaultIcon.setOnClickListener(this.clickListener);
			holder.defaultText.setOnClickListener(this.clickListener);
			holder.deleteIcon.setOnClickListener(this.clickListener);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A null entry returns the row unchanged, so a recycled row keeps the text it showed
		// before.
		FBCarDataResponseModel data = this.cars.get(position);
		if(data == null) {
			return convertView;
		}
		
		// Appending an empty string makes a null brand or plate show as the text null.
		holder.brandText.setText(data.getCarBrand() + "");
		holder.numberText.setText(data.getCarNo() + "");
		
		return convertView;
	}
	
    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
    	public ImageView defaultIcon = null;
        public TextView defaultText = null;
        public TextView brandText = null;
        public TextView numberText = null;
        public ImageView deleteIcon = null;
    }
}
