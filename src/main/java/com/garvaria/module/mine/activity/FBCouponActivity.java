/*
 * Shows the user's coupons as three swipeable tabs, each an FBPeckBranchFragment told which list
 * to show by a "pecktype" argument of 1, 2 or 3. initViews sets a fixed title and layout, then
 * joins the pager adapter to the sliding tab strip. The adapter builds pages on demand and keeps a
 * handle to the first page. The title-bar register button opens FBNewsCaptureActivity for a
 * result, and any returned bundle makes onActivityResult refresh that first page.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.taps.FBEasySlidingTabs;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.module.mine.fragment.FBPeckBranchFragment;
import com.garvaria.module.zbar.activity.FBNewsCaptureActivity;

/**
 * 个人中心-优惠券
 */
public class FBCouponActivity extends FBBaseFragmentActivity {
	@BindView(R.id.id_peck_fragment_easyslidingtabs)
	protected FBEasySlidingTabs idPeckFragmentEasyslidingtabs;
	@BindView(R.id.id_peck_fragment_viewpager)
	protected ViewPager idPeckFragmentViewpager;
	/**
	 * Set by the adapter only when it builds page 1, so it stays null until the pager has asked
	 * for that page.
	 */
	protected FBPeckBranchFragment peckFragment;

	final private String[] titles = new String[] { "未使用", "已使用", "已过期" };

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
		// The incoming arguments are ignored; the title, layout and title-bar names here are
		// fixed.
		super.initViews(getString(R.string.coupon), true, "peck_fragment", "peck_fragment_title");

		idPeckFragmentViewpager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager(), titles));
		// Runs after setAdapter so the tab strip can read the page count and titles from the
		// adapter.
		idPeckFragmentEasyslidingtabs.setViewPager(idPeckFragmentViewpager);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = getReturnBundle(data);
		// Only the first tab is refreshed; the other pages keep their current data.
		if (bundle != null && peckFragment != null) {
			peckFragment.refresh();
		}
	}

	@Override
	@OnClick({ R.id.peck_fragment_title_register_button })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.peck_fragment_title_register_button:
				Bundle bundle = new Bundle();
				bundle.putBoolean("show_type", false);
				ActivityStack.startActivityForResult(FBNewsCaptureActivity.class, bundle);
				break;
		}
	}

	class CouponPagerAdapter extends FragmentPagerAdapter {
		private String[] titles;

		public CouponPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		public CharSequence getPageTitle(int position) {
			// Positions past the end of the title array get an empty title instead of an index
			// error.
			if (position < titles.length) {
				return titles[position];
			} else {
				return "";
			}
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * Left empty, so a page that scrolls out of range keeps its fragment attached instead of
		 * having it detached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Fragment getItem(int position) {
			FBPeckBranchFragment fragment = new FBPeckBranchFragment();
			Bundle bundle = new Bundle();
			// Tab positions 0, 1 and 2 become page types 1, 2 and 3, so only the leftmost tab is
			// stored in peckFragment.
			int pageType = position + 1;
			bundle.putInt("pecktype", pageType);
			if (pageType == 1) {
				peckFragment = fragment;
			}
			fragment.setArguments(bundle);

			return fragment;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
	}
}
