/*
 * Shows a swipeable guide of three image pages and, on the last page, a button that opens the home
 * page and closes the guide. setupLayout builds a window without a title, attaches a
 * GuidePagerAdapter that creates one FBGuideFragment per image, and adds a page listener that
 * toggles the button's visibility.
 */
package com.garvaria.activitys.guide;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garvaria.base.FBViewPager;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;

public class FBGuideActivity extends FBBaseFragmentActivity {
	private FBViewPager viewPager = null;
	/**
	 * The order and number of pages come from this array; the adapter count and the last-page
	 * check both use its length.
	 */
	private final int[] guideImages = {R.drawable.guide_step_01,
			R.drawable.guide_step_02, R.drawable.guide_step_03 };
	private TextView experienceIcon = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void setupLayout(String link, Boolean changewindow,
			int stackIndex, int extra) {
		// requestWindowFeature must be called before setContentView, so it runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentView = LayoutInflater.from(this).inflate(R.layout.guide_activity, null,
				false);
		setContentView(contentView);

		viewPager = (FBViewPager) findViewById(R.id.id_guide_activity_guide_viewpager);
		GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(
				getSupportFragmentManager());
		viewPager.setAdapter(guidePagerAdapter);
		experienceIcon = (TextView) findViewById(R.id.id_guide_activity_experience_icon);
		experienceIcon.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With three images the last index is 2, so the button is visible on page 2 and
				// gone on pages 0 and 1.
				if (position >= guideImages.length - 1) {
					experienceIcon.setVisibility(View.VISIBLE);
				} else {
					experienceIcon.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.id_guide_activity_experience_icon:
			// 体验点击控制事件
			WindowNavigator.open(FBActivityNames.HOME_PAGE_ACTIVITY);
			// The guide closes itself after opening the home page, so it is not left open beneath
			// it.
			WindowNavigator.close(this);
			break;
		}
	}

	class GuidePagerAdapter extends FragmentPagerAdapter {
		private String backParam;
		public GuidePagerAdapter(FragmentManager arg0) {
			super(arg0);
		}	
		@Override
		public int getCount() {
			return guideImages.length;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
		@Override
		public Fragment getItem(int position) {
			FBGuideFragment guideFragment = new FBGuideFragment();	
			// The "BACK" extra is read again on every getItem call; if the intent bundle is null,
			// the value from an earlier call (or null) is passed on.
			Bundle bundle = getIntentBundle();
			if (bundle != null) {
				backParam = bundle.getString("BACK");
			}		
			// 传递界面显示的图片资源图片
			Bundle argsBundle = new Bundle();
			// Each fragment receives its image resource and the "BACK" value as arguments.
			argsBundle.putInt("imageID", guideImages[position]);
			argsBundle.putString("BACK", backParam);
			guideFragment.setArguments(argsBundle);
			return guideFragment;
		}
	}

	@Override
	public void onPrepare() {

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
