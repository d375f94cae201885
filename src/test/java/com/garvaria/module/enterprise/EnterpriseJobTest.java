/*
 * Drives the app under Robolectric through the whole company flow against a stub server. A user
 * with no company applies by scanning a company code, then a second login approves the
 * application, creates a group, moves the new employee into it, gives that employee an own quota,
 * requests an invoice and reads the company account's flow. Each stage taps screens through
 * AppHost and then checks both the views and the stub server's recorded state. openEnterprise must
 * run before menu or row, since it sets the shared host field they use, and each call replaces
 * that host with a fresh launch.
 */
package com.garvaria.module.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static stubserver.AppHost.text;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.dropdownlist.PullToRefreshListView;
import com.garvaria.account.login.FBLoginType;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.module.enterprise.activity.FBAdjustQuotaActivity;
import com.garvaria.module.enterprise.activity.FBApplicationRecordActivity;
import com.garvaria.module.enterprise.activity.FBBusinessManageActivity;
import com.garvaria.module.enterprise.activity.FBCorporateEmployeeActivity;
import com.garvaria.module.enterprise.activity.FBCreateGroupQuotaActivity;
import com.garvaria.module.enterprise.activity.FBEmployeeDetailsActivity;
import com.garvaria.module.enterprise.activity.FBInvoiceDetailsActivity;
import com.garvaria.module.enterprise.activity.FBInvoiceManageActivity;
import com.garvaria.module.enterprise.activity.FBLimitDeployActivity;
import com.garvaria.module.enterprise.activity.FBMineEnterpriseActivity;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.zbar.camera.CameraManager;
import com.google.gson.JsonObject;
import com.utils.AppConfig;
import com.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import air.com.cslz.flashbox.R;
import stubserver.AppHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseJobTest
{
	/**
	 * Supplies a fresh file for AppHost.pointCamera; the rule deletes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Rule
	public final StubServer server = new StubServer();
	/**
	 * Set by openEnterprise on every launch; menu and row read it, so they always act on the most
	 * recent launch.
	 */
	private AppHost host;

	@After
	public void tearDown()
	{
		// System properties live for the whole JVM, so the property named by
		// CameraManager.IMAGE_SETTING is cleared after each test to keep it from reaching a later
		// one.
		System.clearProperty(CameraManager.IMAGE_SETTING);
	}

	@Test
	public void aUserAppliesByTheCodeAndTheManagerApprovesGroupsAdjustsTheQuotaAndAsksForAnInvoice() throws Exception
	{
		// a user in no company sees the join page and applies by scanning the company code
		FBMineEnterpriseActivity join = openEnterprise("seed-token-1001");
		// A user in no company has no invite button; the manager's page further down shows it.
		assertEquals(View.GONE, join.findViewById(R.id.mine_enterprise_title_invite_button).getVisibility());
		// The scanned code carries company_id 3001 and is set up before the scan button is tapped.
		AppHost.pointCamera("http://wx.flashbox.example/company?company_id=3001", folder.newFile());
		host.tap(host.waitForView(R.id.join_enterprise_fragment_scan_code_button));
		host.waitFor(() -> ShadowToast.showedToast("申请成功"));
		// After the success toast the app returns to the home page, and the first stored
		// application then has status 1.
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(10)));
		assertEquals(1, server.state().companyApplications.get(0).get("applicationStatus").getAsInt());

		// the manager sees the open application and approves it
		FBMineEnterpriseActivity manage = openEnterprise("seed-token-1002");
		assertEquals(View.VISIBLE, manage.findViewById(R.id.mine_enterprise_title_invite_button).getVisibility());
		// Position 1 of the manage grid opens the employee list.
		FBCorporateEmployeeActivity employees = menu(manage, 1, FBCorporateEmployeeActivity.class);
		// Waits until the title number shows 1 before tapping, so the open application has been
		// loaded.
		host.waitFor(() -> "1".equals(text(employees, R.id.corporate_employee_title_num_textview)));
		host.tap(employees.findViewById(R.id.corporate_employee_title_apply_button));
		FBApplicationRecordActivity records = host.runUntil(FBApplicationRecordActivity.class, Duration.ofSeconds(10));
		// The record ListView is the first child of the FBOrdinaryListLayout rather than a view
		// with its own id.
		ListView recordList = (ListView) ((FBOrdinaryListLayout) records.findViewById(R.id.application_record_activity_listview)).getChildAt(0);
		host.waitFor(() -> recordList.getAdapter().getCount() == 1);
		// getView with a null convertView builds a fresh row from the adapter's data; the status
		// wait below rebuilds the row on each poll for the same reason.
		View application = recordList.getAdapter().getView(0, null, recordList);
		assertEquals("闪洗用户", text(application, R.id.application_record_item_name_textview));
		host.tap(application.findViewById(R.id.application_record_item_agree_button));
		// The approval is confirmed through the ensure button of the latest dialog.
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_general_prompt_dialog_ensure_button));
		host.waitFor(() -> "已同意".equals(text(recordList.getAdapter().getView(0, null, recordList), R.id.application_record_item_status_textview)));
		// The new member is at index 1 of the stored members; the later groupId and quotaVal
		// checks read this same object, so they only see changes the server makes to it in place.
		JsonObject member = server.state().companyMembers.get(1);
		assertEquals(1001, member.get("userId").getAsInt());

		// the new employee appears with the default group's quota
		host.back(FBCorporateEmployeeActivity.class);
		// Waits for two rows and takes position 1, the new employee; 200.00 is the quota of the
		// group it starts in.
		View row = row(employees, R.id.corporate_employee_activity_listlayout, 2, 1);
		assertEquals("闪洗用户 当月配额：0.00/200.00", text(row, R.id.corporate_employee_item_name_textview) + " "
				+ text(row, R.id.corporate_employee_item_quota_textview));
		host.back(FBMineEnterpriseActivity.class);

		// a new group with its quota
		FBLimitDeployActivity limits = menu(manage, 3, FBLimitDeployActivity.class);
		host.tap(limits.findViewById(R.id.limit_deploy_title_create_button));
		FBCreateGroupQuotaActivity create = host.runUntil(FBCreateGroupQuotaActivity.class, Duration.ofSeconds(10));
		((EditText) create.findViewById(R.id.create_group_quota_activity_edittext)).setText("司机组");
		((EditText) create.findViewById(R.id.create_group_quota_activity_edittext_1)).setText("500");
		host.tap(create.findViewById(R.id.create_group_quota_activity_save_button));
		assertNotNull(host.runUntil(FBLimitDeployActivity.class, Duration.ofSeconds(10)));
		host.waitFor(() -> ShadowToast.showedToast("创建成功"));
		// The new group is stored at index 1.
		JsonObject group = server.state().companyGroups.get(1);
		assertEquals("司机组", group.get("groupName").getAsString());
		host.back(FBMineEnterpriseActivity.class);

		// the employee moves into it, then gets an own quota
		FBCorporateEmployeeActivity staff = menu(manage, 1, FBCorporateEmployeeActivity.class);
		// Clicks list item 1, passing the wrapped adapter's row 1 as the view, which opens that
		// employee's details.
		list(staff, R.id.corporate_employee_activity_listlayout).performItemClick(row(staff, R.id.corporate_employee_activity_listlayout, 2, 1), 1, 1);
		FBEmployeeDetailsActivity details = host.runUntil(FBEmployeeDetailsActivity.class, Duration.ofSeconds(10));
		// The employee starts in the group shown as 默认配额.
		host.waitFor(() -> "默认配额".equals(text(details, R.id.employee_details_activity_group_textview)));
		host.tap(details.findViewById(R.id.employee_details_activity_replace_button));
		ListView groups = ShadowDialog.getLatestDialog().findViewById(R.id.department_dialog_listview);
		// Item 1 of the group dialog is 司机组, as the group check that follows confirms.
		groups.performItemClick(groups.getAdapter().getView(1, null, groups), 1, 1);
		host.waitFor(() -> "司机组".equals(text(details, R.id.employee_details_activity_group_textview)));
		assertEquals("已消费/配额（月）：0.00/500.00", text(details, R.id.employee_details_activity_quota_textview));
		// Equal groupIds show the move reached the server state, not only the screen.
		assertEquals(group.get("groupId"), member.get("groupId"));

		host.tap(details.findViewById(R.id.employee_details_activity_revision_button));
		FBAdjustQuotaActivity adjust = host.runUntil(FBAdjustQuotaActivity.class, Duration.ofSeconds(10));
		host.tap(adjust.findViewById(R.id.adjust_quota_activity_linearlayout_2));
		((EditText) adjust.findViewById(R.id.adjust_quota_activity_edittext)).setText("300");
		host.tap(adjust.findViewById(R.id.adjust_quota_activity_save_button));
		assertNotNull(host.runUntil(FBEmployeeDetailsActivity.class, Duration.ofSeconds(10)));
		// The own quota of 300 replaces the group's 500 both on the details page and in the
		// member's quotaVal.
		host.waitFor(() -> "已消费/配额（月）：0.00/300.00".equals(text(details, R.id.employee_details_activity_quota_textview)));
		assertEquals(300, member.get("quotaVal").getAsInt());
		host.back(FBCorporateEmployeeActivity.class);
		host.back(FBMineEnterpriseActivity.class);

		// an invoice of the recharged amount
		FBInvoiceManageActivity invoices = menu(manage, 4, FBInvoiceManageActivity.class);
		host.tap(invoices.findViewById(R.id.invoice_manage_title_bill_button));
		FBInvoiceDetailsActivity invoice = host.runUntil(FBInvoiceDetailsActivity.class, Duration.ofSeconds(10));
		// The total of 5000 must have loaded before the requested amount of 1000 is typed in.
		host.waitFor(() -> "5000".equals(text(invoice, R.id.invoice_details_activity_total_money_textview)));
		((EditText) invoice.findViewById(R.id.invoice_details_activity_money_textview)).setText("1000");
		host.tap(invoice.findViewById(R.id.invoice_details_activity_define_button));
		assertNotNull(host.runUntil(FBInvoiceManageActivity.class, Duration.ofSeconds(10)));
		host.waitFor(() -> ShadowToast.showedToast("申请提交成功"));
		// One invoice row, at position 0, shows the requested 1000 with status 未开.
		View sent = row(invoices, R.id.invoice_manage_activity_listlayout, 1, 0);
		assertEquals("金额：1000.00 未开", text(sent, R.id.invoice_manage_item_money_textview) + " "
				+ text(sent, R.id.invoice_manage_item_status_textview));
		assertEquals(1000, server.state().companyInvoices.get(0).get("invoiceVal").getAsInt());
		host.back(FBMineEnterpriseActivity.class);

		// the company's account: the month's flow of its members (the employee's manual wash, paid from the account)
		JsonObject wash = new JsonObject();
		wash.addProperty("enterpriseId", 3001);
		wash.addProperty("userId", 1001);
		// Dated now, so the entry falls in the current month that the account screen totals.
		wash.addProperty("orderDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		wash.addProperty("orderUserPay", 30.0);
		wash.addProperty("orderStatus", 1);
		// orderType 3 is asserted below to show as 人工洗车.
		wash.addProperty("orderType", 3);
		server.state().companyFlows.add(wash);
		// Position 2 opens the company account; its row shows the user's name although the entry
		// only holds userId 1001.
		FBBusinessManageActivity account = menu(manage, 2, FBBusinessManageActivity.class);
		View flow = row(account, R.id.business_manage_activity_listview, 1, 0);
		assertEquals("闪洗用户 30.00 人工洗车", text(flow, R.id.business_manage_item_user_textview) + " "
				+ text(flow, R.id.business_manage_item_money_textview) + " " + text(flow, R.id.business_manage_item_type_textview));
		// The month line uses today's year and month in the pattern yyyy年MM月消费： followed by 30.0元,
		// with one decimal unlike the row's 30.00.
		assertEquals(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy年MM月消费：")) + "30.0元",
				text(account, R.id.business_manage_activity_consume_textview));
	}

	/** A later launch with the token, then 我的企业 in the mine tab's menu. */
	private FBMineEnterpriseActivity openEnterprise(String token) throws Exception
	{
		// laterLaunch and the saved login come before launch, so the app starts already signed in
		// with this token.
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin(token, null, FBLoginType.SERVER);
		// Replaces the shared host, so each call begins a new app run.
		host = new AppHost(System.out, false).launch();
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30)));
		// The mine tab shows the user centre grid, whose item 6 opens the company page.
		host.tap(host.current().findViewById(R.id.home_page_activit_mine_tab_button));
		AdapterView<?> menu = (AdapterView<?>) host.waitForView(R.id.user_center_activity_othergridview);
		menu.performItemClick(menu.getChildAt(6), 6, 6);
		return host.runUntil(FBMineEnterpriseActivity.class, Duration.ofSeconds(10));
	}

	/** An item of the manage page's menu. */
	private <T extends Activity> T menu(FBMineEnterpriseActivity manage, int position, Class<T> screen) throws Exception
	{
		// The manage grid's adapter fills only after loading; waiting for all five items keeps the
		// click from landing on an empty or partial menu. A null view is passed because only
		// position and id are used.
		AdapterView<?> menu = manage.findViewById(R.id.enterprise_manage_fragment_gridview);
		host.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 5);
		menu.performItemClick(null, position, position);
		return host.runUntil(screen, Duration.ofSeconds(10));
	}

	private static ListView list(Activity screen, int id)
	{
		// The ListView is the refreshable view inside PullToRefreshListView.
		return (ListView) ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	/** A row of a pull-to-refresh list once it holds the given number of rows. */
	private View row(Activity screen, int id, int rows, int position) throws InterruptedException
	{
		ListView list = list(screen, id);
		// Unwrapping the HeaderViewListAdapter makes count and position ignore header and footer
		// rows; a list without that wrapper fails this cast.
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Waits for the exact row count, so a count left over from before a reload is not used.
		host.waitFor(() -> adapter.getCount() == rows);
		return adapter.getView(position, null, list);
	}
}
