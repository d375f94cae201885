/*
 * Fragment that shows a tabbed pager of five pages, one for each entry in categories. onCreateView
 * inflates peck_fragment, gives the ViewPager a PeckPagerAdapter built on the child fragment
 * manager, and then binds the FBEasySlidingTabs strip to that pager. The adapter takes its page
 * count and titles from the categories array. For each page it creates an FBPeckBranchFragment
 * whose pecktype argument is the page index. A rule text view is wired to onClick as well.
 */
package com.garvaria.activitys.wallet.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvaria.module.mine.fragment.FBPeckBranchFragment;
import com.garvaria.base.taps.FBEasySlidingTabs;
import com.garvaria.baseclass.FBBaseV4Fragment;

/**
 * 红包
 *
 */
public class FBPeckFragment extends FBBaseV4Fragment implements View.OnClickListener {

    // 选项卡
    protected FBEasySlidingTabs slidingTabs;
    // 显示的视图
    protected ViewPager viewPager;

    // 规则
    protected TextView ruleButton;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_peck_fragment_rule_button) {
            // 规则
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.peck_fragment, null, false);

        slidingTabs = (FBEasySlidingTabs) view.findViewById(R.id.id_peck_fragment_easyslidingtabs);
        viewPager = (ViewPager) view.findViewById(R.id.id_peck_fragment_viewpager);
        // Child fragments are managed by getChildFragmentManager, which nests them under this
        // fragment. categories is already set here because field initializers run when the object
        // is constructed, before onCreateView.
        viewPager.setAdapter(new PeckPagerAdapter(getChildFragmentManager(), categories));
        // The tabs are bound only after setAdapter, so the pager already has its adapter when the
        // tab strip attaches to it.
        slidingTabs.setViewPager(viewPager);

        ruleButton = (TextView) view.findViewById(R.id.id_peck_fragment_rule_button);
        ruleButton.setOnClickListener(this);

        return view;
    }

    /**
     * The array order fixes the page index, and that index is also the pecktype each page
     * receives.
     */
    private final String[] categories = {"全部", "洗车", "吸尘", "消毒", "通用"};

    /**
     * pager适配器
     */
    class PeckPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the array passed in by reference, and it supplies both the page count and the page
         * titles.
         */
        private String[] titles;

        public PeckPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // With the five categories this gives five pages, at indices 0 to 4.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An index at or past the end yields an empty title. For example, position 2 gives
            // "吸尘" and position 5 gives "".
            return position < titles.length ? titles[position] : "";
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on each call. FragmentPagerAdapter calls getItem only when
            // its FragmentManager does not already hold a fragment for that position.
            Fragment f = new FBPeckBranchFragment();
            Bundle data = new Bundle();
            // The page index becomes the pecktype argument, so tab 3 passes 3.
            data.putInt("pecktype", position);
            f.setArguments(data);

            return f;
        }

        // Pages are kept; nothing is destroyed here
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * Delegates to the PagerAdapter default, which reports every page as unchanged when
         * notifyDataSetChanged runs.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }


}
