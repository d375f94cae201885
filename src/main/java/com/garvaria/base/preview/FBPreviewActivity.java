/*
 * Shows a full-screen, swipeable set of images whose paths, start position and optional fallback
 * image come from the launch bundle. onCreate reads the bundle, then initLayout inflates the
 * pager, builds one FBPhotoView per path through addPhotoView and hands the finished list to
 * PhotoPagerAdapter. The adapter fixes its page count at that moment. Tapping any page calls
 * goBack, and onDestroy clears and drops the lists and the adapter.
 */
package com.garvaria.base.preview;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.preview.FBPhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the image paths passed in the intent bundle. Tapping any page calls
 * goBack.
 */
public class FBPreviewActivity extends FBBaseActivity {
	
	private ViewPager viewPager;

	/**用来添加PhotoView*/
	private PhotoPagerAdapter pagerAdapter;
	/***图片路径*/
	private ArrayList<String> bitmapUrls=null;
	/***大图pagerview的图片布局*/
	private List<View> photoViews = null;

	/***当前图片位置*/
	private int currentIndex = 0;
	/***起始位置*/
	private int startIndex = 0;
	/**当所有 加载都失败的时候  改显示什么样的图片**/
	private int defaultImageId = R.mipmap.default_chart;

	
	/**view切换监听*/
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Tracks the page the user settles on; within this class the value is only written,
			// never read.
			currentIndex = position;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	
	@Override
	protected void initLayout(String titleString, Boolean showBack, int layoutResID, int titleLayoutResID) {
		contentView = LayoutInflater.from(this).inflate(
				R.layout.preview_photo, null, false);
		setContentView(contentView);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// 页面改变监听
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		// A path whose view throws while being built is skipped and later pages shift down: with
		// three paths where the second fails, the third shows at position 1. startIndex counts
		// positions in the built list, not in the bundle's list.
		for (String urls : bitmapUrls) {
			try {
				addPhotoView(urls);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		pagerAdapter = new PhotoPagerAdapter(photoViews);
		
		viewPager.setAdapter(pagerAdapter);
		
		// Must follow setAdapter, since the pager can only move to a position its adapter reports.
		viewPager.setCurrentItem(startIndex);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fields are filled before super.onCreate, so any layout built during that call
		// already sees the bundle's paths, start index and default image.
		Bundle bundle = getParamsBundle();
			if (bundle != null) {
				bitmapUrls = (ArrayList<String>) bundle.getSerializable("BitmapURLList");
				startIndex = bundle.getInt("ID");
				// defaultId is optional. Without it, R.mipmap.default_chart is kept.
				if(bundle.containsKey("defaultId")){
					defaultImageId = bundle.getInt("defaultId");
				}
			}
			
		super.onCreate(savedInstanceState);
	}
	
	/** 添加大图片布局*/
	private void addPhotoView(String url){
		// The list is created on the first path only; with an empty path list it stays null and
		// the adapter reports zero pages.
		if(photoViews==null){
			photoViews = new ArrayList<View>();
		}
		FBPhotoView photoItemView = new FBPhotoView(this);
		// defaultImageId is read here, so it must already hold the bundle's value, which onCreate
		// sets first.
		photoItemView.setDefaultId(defaultImageId);
		photoItemView.setBitmapSource(url);
		photoViews.add(photoItemView);
		
		photoItemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				goBack();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The lists are emptied before super.onDestroy and the references dropped after it.
		if(bitmapUrls!=null){
			bitmapUrls.clear();
		}
		if (photoViews != null) {
			photoViews.clear();
		}
		super.onDestroy();
		viewPager = null;
		bitmapUrls = null;
		photoViews = null;
		pagerAdapter = null;
	}

	class PhotoPagerAdapter extends PagerAdapter {

		private List<View> views;
		private int count;

		public PhotoPagerAdapter(List<View> lists) {
			views = lists;
			// The count is taken once, so views added to the list later are not paged until a new
			// adapter is built.
			count = views == null ? 0 : views.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position % count));
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			try {
				((ViewPager) container).addView(views.get(position % count), 0);
				views.get(position).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goBack();
					}
				});
			} catch (Exception e) {
			}

			return views.get(position % count);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager drop and rebuild every page whenever
			// notifyDataSetChanged is called.
			return POSITION_NONE;
		}

	}
	
}
