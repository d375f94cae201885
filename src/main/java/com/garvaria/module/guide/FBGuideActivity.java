/*
 * Shows a three-page guide of images and a button that leads to the home page. initLayout does all
 * the setup: it drops the window title, inflates the guide layout, configures the
 * ConvenientBanner, fills guideImageIds and hands that same list to the banner, whose page factory
 * turns each position into a BannerItemHolder. The page-change listener and the factory both read
 * guideImageIds, so the list is state shared between them. Tapping the button starts
 * FBHomePageActivity and then finishes this screen.
 */
package com.garvaria.module.guide;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.imageview.BannerItemHolder;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.utils.FestivalUtils;
import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FBGuideActivity extends FBBaseFragmentActivity {
	private ConvenientBanner bannerView = null;
	private TextView experienceButton = null;
	/**
	 * Filled in initLayout; its entries are the page images and its size decides on which page the
	 * button appears.
	 */
	private List<Integer> guideImageIds = new ArrayList<Integer>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void goBack() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// super.onClick runs first for every view; only the experience button navigates, starting
		// the home page before finishing this activity.
		int vID = v.getId();
		if (vID == R.id.id_guide_activity_experience_icon) {
			ActivityStack.startActivity(FBHomePageActivity.class);
			ActivityStack.finishCurrentActivity();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void initLayout(String titleString, Boolean showBack, int layoutResID, int titleLayoutResID) {


		// Must come before setContentView, since window features cannot be requested once content
		// has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is resolved by name through FestivalUtils and inflated with no parent, then
		// installed as the content view.
		contentView = LayoutInflater.from(this).inflate(FestivalUtils.getLayoutId(this,"guide_activity"), null, false);
		setContentView(contentView);

		bannerView = (ConvenientBanner) findViewById(R.id.id_guide_activity_guide_viewpager);
		bannerView.b();
		bannerView.a(true);
		bannerView.setCanLoop(false);
		bannerView.getViewPager().setPageTransformer(true, new DefaultTransformer());
		bannerView.a(new int[]{R.drawable.ad_adot_selected_1, R.drawable.ad_adot_normal_1}, DensityUtils.dpToPx(10));
		bannerView.a(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		experienceButton = (TextView) findViewById(R.id.id_guide_activity_experience_icon);
		experienceButton.setOnClickListener(this);
		bannerView.a(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			// Reads guideImageIds at selection time, so the ids added further down are counted:
			// with three images, position 2 or higher shows the button and positions 0 and 1 hide
			// it.
			@Override
			public void onPageSelected(int arg0) {
				// the experience button only shows on the last guide page
				if(arg0>=guideImageIds.size()-1){
					experienceButton.setVisibility(View.VISIBLE);
				}else{
					experienceButton.setVisibility(View.GONE);
				}

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Added before the list is passed to the banner below; the factory indexes this list by
		// page position, so a position past the last id would throw.
		guideImageIds.add(R.mipmap.guide_step_01);
		guideImageIds.add(R.mipmap.guide_step_02);
		guideImageIds.add(R.mipmap.guide_step_03);
		bannerView.a(new com.banner.convenientbanner.a.a_2() {

			// Delegates to createHolder with the page position.
			@Override
			public Object a(int arg0) {
				return createHolder(arg0);
			}

			public BannerItemHolder createHolder(int arg0) {

				// Each holder takes the image id at that position; every other argument is the
				// same for all pages.
				BannerItemHolder  holder = new BannerItemHolder("",guideImageIds.get(arg0) , 1, arg0, 0);
				return holder;
			}

		}, guideImageIds);
		bannerView.a(0, 0, 0, DensityUtils.dpToPx(40));
	}

	@Override
	protected void refreshData() {
		super.refreshData();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

}
