/*
 * Shows the user's enterprise screen as one of two fragments, picked from a serializable
 * enterprise model passed in the launch params under "my_enterprise". On a fresh start, a model
 * whose getRnEn() is 1 gets the management fragment, which receives the same params bundle. A
 * missing model or any other value gets the join fragment. The title's invite button is visible
 * only in the management case. Tapping it opens a share-target dialog, and the chosen share type
 * is forwarded to FBCompanyShareActivity.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.ServiceShareDialog;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.module.enterprise.fragment.FBEnterpriseManageFragment;
import com.garvaria.module.enterprise.fragment.FBJoinEnterpriseFragment;
import com.garvaria.network.netdata.enterprise.FBMyEnterpriseResponseModel;
import com.garvaria.utils.FestivalUtils;

/**
 * 我的企业
 */
public class FBMineEnterpriseActivity extends FBBaseFragmentActivity {
	@BindView(R.id.mine_enterprise_activity_linearlayout)
	FrameLayout rootFrameLayout = null;

	@BindView(R.id.mine_enterprise_title_invite_button)
	TextView invite_button = null;

	private FBEnterpriseManageFragment manageFragment = null;
	private FBJoinEnterpriseFragment joinFragment = null;
	private FBMyEnterpriseResponseModel myEnterprise = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A missing bundle or key leaves myEnterprise null, which later selects the join fragment
		// and hides the invite button.
		Bundle bundle = getParamsBundle();
		if(bundle != null){
			if(bundle.containsKey("my_enterprise")){
				myEnterprise = (FBMyEnterpriseResponseModel) bundle.getSerializable("my_enterprise");
			}
		}
		super.onCreate(savedInstanceState);

		// Fragments are added only on a fresh start. After recreation the fragment manager
		// restores the earlier fragment, and manageFragment and joinFragment stay null.
		if (savedInstanceState == null) {
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			if (transaction != null) {
				if(myEnterprise != null && myEnterprise.getRnEn() == 1){
					manageFragment = new FBEnterpriseManageFragment();
					manageFragment.setArguments(bundle);
					
					transaction.add(R.id.mine_enterprise_activity_linearlayout,manageFragment);
					// Called before commit, so the fragment is told it is visible before the
					// transaction has run.
					manageFragment.onVisibilityChanged(true);

					invite_button.setVisibility(View.VISIBLE);
				}else{
					joinFragment=new FBJoinEnterpriseFragment();
					transaction.add(R.id.mine_enterprise_activity_linearlayout,joinFragment);
					joinFragment.onVisibilityChanged(true);

					invite_button.setVisibility(View.GONE);
				}
				transaction.commit();
			}
		}
		// Set again outside the branch so the button also matches the model after recreation, when
		// the fragment block above is skipped.
		invite_button.setVisibility(myEnterprise != null && myEnterprise.getRnEn() == 1 ? View.VISIBLE : View.GONE);
	}
	
	@Override
	protected void initViews(String titleString, Boolean showBack,String layoutName, String titleName) {
		// The incoming arguments are ignored; the title, layout and title-bar names are fixed
		// here.
		super.initViews("我的企业", true, "mine_enterprise_activity",
				"mine_enterprise_title");
		
		if (FestivalUtils.isFestival) {
			setHeadImage("wallet_top_bg_blue", 270.5f);
		}
	}

	@Override
	@OnClick(value = { R.id.mine_enterprise_title_invite_button })
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		// Only the invite button is handled here; other ids fall through after the base handler
		// has run.
		if (id == R.id.mine_enterprise_title_invite_button) {
			ServiceShareDialog.ServiceShareBuilder builder = new ServiceShareDialog.ServiceShareBuilder(this);
			builder.setListener(new ServiceShareDialog.ServiceShareBuilder.ShareTargetListener() {

				@Override
				public void onShareTarget(int share_type) {
					Bundle bundle = new Bundle();
					bundle.putInt("share_type",share_type);

					// Only the share type picked in the dialog is passed on, under the key
					// "share_type".
					ActivityStack.startActivity(FBCompanyShareActivity.class, bundle);
				}

			});
			builder.create().show();
		}
	}
}
