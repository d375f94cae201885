/*
 * Signs in with a saved token, opens the ID-card list through position 9 of the user centre grid
 * and checks the two cards on it, then opens the first card. On the details page it checks number,
 * status and balance, expands the hidden station list and checks its text. Finally it confirms
 * from the stub server's recorded calls that the card info endpoint was requested.
 */
package com.garvaria.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubserver.AppHost.text;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvaria.account.login.FBLoginType;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.mine.activity.FBIDCardDetailsActivity;
import com.garvaria.module.mine.activity.FBIDCardListActivity;
import com.utils.AppConfig;
import com.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import air.com.cslz.flashbox.R;
import stubserver.AppHost;
import stubserver.StubServer;

/** The ID-card job: from the user centre's "ID卡管理" to the list of the user's cards and one card's details. */
@RunWith(RobolectricTestRunner.class)
public class IDCardJobTest
{
	@Rule
	public final StubServer server = new StubServer();

	@Test
	public void theUserListsTheirIdCardsAndOpensOne() throws Exception
	{
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		AppHost host = new AppHost(System.out, false).launch();
		FBHomePageActivity home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30));
		assertNotNull(home);

		home.findViewById(R.id.home_page_activit_mine_tab_button).performClick();
		// Ten steps let the mine tab show and fill its grid before its children are read.
		for (int i = 0; i < 10; i++)
		{
			host.step();
		}
		GridView menu = home.findViewById(R.id.user_center_activity_othergridview);
		// Child 9 is checked to read ID卡管理 before it is clicked, so a reordered menu fails here
		// rather than opening another screen.
		assertEquals("ID卡管理", text(menu.getChildAt(9), R.id.user_function_item_textview));
		menu.performItemClick(menu.getChildAt(9), 9, 9);

		FBIDCardListActivity list = host.runUntil(FBIDCardListActivity.class, Duration.ofSeconds(10));
		assertNotNull(list);
		// The row list is the first child of the FBOrdinaryListLayout; getChildAt on it reads rows
		// that are already laid out.
		ListView rows = (ListView) ((FBOrdinaryListLayout) list.findViewById(R.id.id_card_list_activity_listview)).getChildAt(0);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("150.50", text(rows.getChildAt(0), R.id.id_card_list_item_money_textview));
		assertEquals("卡编号：ID0001001", text(rows.getChildAt(0), R.id.id_card_list_item_number_textview));
		assertEquals("已激活", text(rows.getChildAt(0), R.id.id_card_list_item_status_textview));
		assertEquals("已冻结", text(rows.getChildAt(1), R.id.id_card_list_item_status_textview));
		rows.performItemClick(rows.getChildAt(0), 0, 0);

		FBIDCardDetailsActivity details = host.runUntil(FBIDCardDetailsActivity.class, Duration.ofSeconds(10));
		assertNotNull(details);
		View root = details.getWindow().getDecorView();
		assertEquals("ID0001001", text(root, R.id.id_card_details_activity_number_textview));
		assertEquals("已激活", text(root, R.id.id_card_details_activity_status_textview));
		assertEquals("150.50元", text(root, R.id.id_card_details_activity_money_textview));
		// The station list stays hidden until the linear layout row is clicked.
		assertEquals(View.GONE, root.findViewById(R.id.id_card_details_activity_nodelist_layout).getVisibility());
		root.findViewById(R.id.id_card_details_activity_linearlayout).performClick();
		assertTrue(root.findViewById(R.id.id_card_details_activity_nodelist_textview).isShown());
		// A province line ending in a colon, then one line per district with its station, each
		// line ending in a newline.
		assertEquals("广东省深圳市：\n福田区：福田中心站\n南山区：南山科技园站\n",
				text(root, R.id.id_card_details_activity_nodelist_textview));
		// Passes when any recorded request path ends in /cardInfoForAndroid.
		assertTrue(server.calls().stream().anyMatch(path -> path.endsWith("/cardInfoForAndroid")));
	}
}
