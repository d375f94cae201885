/*
 * Builds the car-brand picker from one list of FBCarBrandItemResponseModel in which three row
 * kinds share positions: position 0 is always the hot-brand grid, entries that are null or have an
 * empty car URL are letter headers, and the rest are brand rows. getItemViewType picks the kind,
 * and getView inflates or recycles the matching holder and fills it. indexOfLetter maps a letter
 * to its position in that same list. Hot brands come from a second list shown through a nested
 * CarBrandAdapter2, and the one click listener is passed both to brand rows and to each
 * CarBrandAdapter2.
 */
package com.garvaria.module.mine.adapter;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.base.FBOtherGridView;
import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.BaseListAdapter;
import com.garvaria.network.netdata.personaldata.FBCarBrandItemResponseModel;

import java.util.Iterator;
import java.util.List;

/*品牌适配器*/
public class CarBrandAdapter extends BaseListAdapter{
	
	/**
	 * Kept as the tag of a brand row, with its brand field set on each bind, so the clicked row's
	 * view leads back to the brand it shows.
	 */
	public class CarBrandViewHolder{
		public FBGlideImageView	logoImage	= null;
		public TextView		brandText	= null;
		public FBCarBrandItemResponseModel brand = null;
	}
	
	class LetterViewHolder{
		public TextView		letterText	= null;
	}
	
	class HotBrandViewHolder{
		public FBOtherGridView	gridView	= null;
		public CarBrandAdapter2	hotAdapter	= null;
		public TextView		titleText	= null;
	}
	
	private List<FBCarBrandItemResponseModel> brands = null;
	private List<FBCarBrandItemResponseModel> hotBrands = null;
	private OnClickListener clickListener = null;
	
	public CarBrandAdapter(Context context, OnClickListener listener) {
		super(context);
		this.clickListener = listener;
	}
	
	public void setBrands(List<FBCarBrandItemResponseModel> brands) {
		this.brands = brands;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Stores the list without redrawing, so it shows on the next redraw, such as the one setBrands
	 * triggers; call it first when setting both.
	 */
	public void setHotBrands(List<FBCarBrandItemResponseModel> hotBrands) {
		this.hotBrands = hotBrands;
	}
	
	/**
	 * Scans from position 0 and returns the first index whose first-pinyin text equals the letter,
	 * counting null entries without testing them; with no match the result is the list size. For
	 * example, with a letter entry for A at index 1 and an A brand at index 2, A gives 1.
	 * setBrands must have run first, as brands is read without a null check.
	 */
	public int indexOfLetter(String letter){
		int index = 0;
		Iterator<FBCarBrandItemResponseModel> it = brands.iterator();
		while( it.hasNext() ){
			FBCarBrandItemResponseModel brand = it.next();
			if( brand == null ){
				index ++;
				continue;
			}
			if( ("" + brand.getFistPinyin()).equals(letter) ){
				return index;
			}
			index ++;
		}
		return index;
	}

	@Override
	public int getCount() {
		return (brands == null ? 0 : brands.size());
	}

	@Override
	public Object getItem(int position) {
		return (brands == null ? null : brands.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void clear() {
		super.clear();
		if( this.brands != null ){
			this.brands.clear();
		}
		this.brands = null;
	}

	private final static int TYPE_LETTER = 1;
	private final static int TYPE_BRAND = 2;
	private final static int TYPE_HOT_BRAND = 0;
	
	/**
	 * Android requires getItemViewType to stay within 0 to this count minus 1, which the three
	 * constants 0, 1 and 2 fill.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Position 0 is decided before brands is read, so the header row works even when entry 0
		// is null.
		if( position == 0 ){
			return TYPE_HOT_BRAND;
		}
		if( brands.get(position) == null || TextUtils.isEmpty(brands.get(position).getCarUrl()) ){
			return TYPE_LETTER;
		}
		else{
			return TYPE_BRAND;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarBrandViewHolder brandHolder = null;
		LetterViewHolder letterHolder = null;
		HotBrandViewHolder hotHolder = null;
		int viewType = getItemViewType(position);
		switch( viewType ){
		case TYPE_HOT_BRAND:	{
			if( convertView == null ){
				hotHolder = new HotBrandViewHolder();
				convertView = View.inflate(context, R.layout.hot_brand_item, null);
				hotHolder.titleText = (TextView)convertView.findViewById(R.id.id_city_group_item_2_title_text);
				hotHolder.gridView = (FBOtherGridView)convertView.findViewById(R.id.id_hot_brand_item_gridview);
				hotHolder.hotAdapter = new CarBrandAdapter2(context, clickListener);
				hotHolder.gridView.setAdapter(hotHolder.hotAdapter);
				convertView.setTag(hotHolder);
			}
			else{
				hotHolder = (HotBrandViewHolder)convertView.getTag();
			}
		}	break;
		
		case TYPE_BRAND:	{
			if( convertView == null ){
				brandHolder = new CarBrandViewHolder();
				convertView = View.inflate(context, R.layout.car_brand_item, null);
				brandHolder.logoImage = (FBGlideImageView)convertView.findViewById(R.id.id_car_brand_item_glideimageview);
				brandHolder.brandText = (TextView)convertView.findViewById(R.id.id_car_brand_item_textview);
				convertView.setOnClickListener(clickListener);
				convertView.setTag(brandHolder);
			}
			else{
				brandHolder = (CarBrandViewHolder)convertView.getTag();
			}
		}	break;
		
		case TYPE_LETTER:	{
			if( convertView == null ){
				letterHolder = new LetterViewHolder();
				convertView = View.inflate(context, R.layout.city_group_item_2, null);
				letterHolder.letterText = (TextView)convertView.findViewById(R.id.id_city_group_item_2_title_text);
				convertView.setTag(letterHolder);
			}
			else{
				letterHolder = (LetterViewHolder)convertView.getTag();
			}
		}	break;
		
		default:
			break;
		}
		
		// The hot-brand row is filled from hotBrands, not from brands, and returns here; with no
		// hot brands its title and grid are hidden.
		if( position == 0 ){
			if( hotBrands != null ){
				hotHolder.titleText.setVisibility(View.VISIBLE);
				hotHolder.gridView.setVisibility(View.VISIBLE);
				hotHolder.hotAdapter.setBrands(hotBrands);
			}
			else{
				hotHolder.titleText.setVisibility(View.GONE);
				hotHolder.gridView.setVisibility(View.GONE);
			}
			return convertView;
		}
		
		FBCarBrandItemResponseModel brand = brands.get(position);
		// A null entry is typed as a letter row and returns without any text written.
		if( brand == null ){
			return convertView;
		}
		
		switch( viewType ){
		case TYPE_BRAND:	{
			brandHolder.brandText.setText("" + brand.getCarBrand());
			// Runs before the new source on every bind, since the image view may come from a
			// recycled brand row.
			brandHolder.logoImage.resetLoading();
			brandHolder.logoImage.setBitmapSource(brand.getCarUrl());
			brandHolder.brand = brand;
		}	break;
		
		case TYPE_LETTER:	{
			letterHolder.letterText.setText( "" + brand.getFistPinyin());
		}	break;

		default:
			break;
		}
		return convertView;
	}

}
