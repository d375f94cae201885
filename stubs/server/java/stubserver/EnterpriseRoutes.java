/*
 * The enterprise accounts' calls of the server replacement (stubs/server/java/stubserver/StubServer.java):
 * the user's company, its members and their applications (the company code's application is ScanRoutes'),
 * quota groups, members' quotas, consumption flows, the company's accounts and details, invoices, and the
 * company's invitation (a share link and its QR image), each computed from ServerState.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class EnterpriseRoutes
{
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final String QR_IMAGE = "enterpriseQrCode.png";
	/** Application states (ApplicationRecordAdapter): 1 open, 2 approved, 3 refused. */
	static final int OPEN = 1;
	private static final int APPROVED = 2;
	/** Member states: 1 normal, 2 frozen; the remove/freeze/unfreeze call's handle types 1, 2, 3. */
	private static final int REMOVE = 1;
	/** Group handle types: 1 a member back to the default group (id 0), 2 a member into the group, 3 the group deleted. */
	private static final int MOVE_IN = 2;
	private static final int DELETE_GROUP = 3;
	/** A member's quota: 1 the group's, 2 the member's own amount. */
	private static final int OWN_QUOTA = 2;

	private EnterpriseRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// the user's company: rnEn 1 for a member (the manage page), rnAdmin 1 for its manager (the menu)
		server.route("myEnterpriseForAndroid", call -> {
			JsonObject member = memberOf(state, state.userIdByToken(call.token));
			JsonObject result = new JsonObject();
			result.addProperty("rnEn", member == null ? 2 : 1);
			result.addProperty("rnAdmin", member != null && member.get("manager").getAsBoolean() ? 1 : 2);
			if (member != null)
			{
				int enterpriseId = member.get("enterpriseId").getAsInt();
				JsonObject account = account(state, member);
				result.addProperty("enterpriseId", enterpriseId);
				result.add("enterpriseName", ScanRoutes.find(state.companies, "enterpriseId", enterpriseId).get("enterpriseName"));
				result.add("enterpriseNo", account.get("enterpriseNo"));
				result.add("enterpriseType", account.get("enterpriseType"));
				result.add("enterpriseSta", account.get("enterpriseSta"));
				result.addProperty("colleague", members(state, enterpriseId).size() - 1);
				result.addProperty("yue", quota(state, member));
			}
			return result;
		});
		server.route("enterpriseUserOutForAndroid", call -> {
			state.companyMembers.remove(member(state, call));
			return new JsonObject();
		});

		// a member's invitation to the company: a link that the app's scanner reads as an application to
		// join it, and the address of its QR image
		server.route("creatEnterpriseForAndroid", call -> {
			int enterpriseId = member(state, call).get("enterpriseId").getAsInt();
			return PromotionRoutes.share(inviteUrl(server, enterpriseId), server.base() + "/enterprise/" + enterpriseId + "/" + QR_IMAGE);
		});

		// the QR image of a company's invitation (GET /enterprise/<enterpriseId>/enterpriseQrCode.png)
		server.route(QR_IMAGE, call -> {
			int enterpriseId = Integer.parseInt(PromotionRoutes.folder(call));
			if (ScanRoutes.find(state.companies, "enterpriseId", enterpriseId) == null)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "企业不存在");
			}
			return PromotionRoutes.qrImage(inviteUrl(server, enterpriseId));
		});

		// applications: the open count, the list (the last three days apart) and the manager's answer
		server.route("enterpriseApplicationsForAndroid", call -> {
			JsonObject result = new JsonObject();
			result.addProperty("applications", applications(state, manager(state, call), OPEN).size());
			return result;
		});
		server.route("enterpriseApplicationListForAndroid", call -> {
			LocalDateTime threeDaysAgo = LocalDateTime.now().minusDays(3);
			JsonArray current = new JsonArray();
			JsonArray older = new JsonArray();
			for (JsonObject application : applications(state, manager(state, call), 0))
			{
				JsonObject user = state.user(application.get("userId").getAsInt());
				JsonObject row = application.deepCopy();
				row.add("userName", user.get("userName"));
				row.add("userMobile", user.get("userMobile"));
				boolean recent = LocalDateTime.parse(application.get("applicationTime").getAsString(), TIME).isAfter(threeDaysAgo);
				(recent ? current : older).add(row);
			}
			JsonObject result = new JsonObject();
			result.add("cuurLists", current);
			result.add("otherLists", older);
			return result;
		});
		server.route("enterpriseApplicationAuditorForAndroid", call -> {
			JsonObject application = null;
			for (JsonObject a : applications(state, manager(state, call), OPEN))
			{
				application = a.get("applicationId").getAsInt() == call.integer("applicationId", 0) ? a : application;
			}
			if (application == null)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "该申请已处理");
			}
			int status = call.integer("applicationStatus", 0);
			int userId = application.get("userId").getAsInt();
			if (status == APPROVED)
			{
				if (memberOf(state, userId) != null)
				{
					throw new StubServer.ApiError(StubServer.FAILED, "该用户已加入企业");
				}
				JsonObject member = new JsonObject();
				member.addProperty("userId", userId);
				member.add("enterpriseId", application.get("enterpriseId"));
				member.addProperty("manager", false);
				member.addProperty("groupId", 0);
				member.addProperty("defOpe", 1);
				member.addProperty("quotaVal", 0);
				member.addProperty("userStatus", 1);
				member.addProperty("joinDate", LocalDateTime.now().format(TIME));
				state.companyMembers.add(member);
			}
			application.addProperty("applicationStatus", status);
			return new JsonObject();
		});

		// members: the list, one member's details and consumption, remove/freeze/unfreeze, the manager's handover
		server.route("enterpriseUserManagersForAndroid", call -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject member : members(state, manager(state, call).get("enterpriseId").getAsInt()))
			{
				rows.add(memberRow(state, member));
			}
			return WalletRoutes.page(rows, call);
		});
		server.route("enterpriseUserInfoForAndroid", call -> {
			JsonObject member = employee(state, call);
			JsonObject result = memberRow(state, member);
			JsonObject group = group(state, member);
			result.add("groupId", group.get("groupId"));
			result.add("groupName", group.get("groupName"));
			result.add("defOpe", member.get("defOpe"));
			result.addProperty("totalConsume", consumed(state, member, ""));
			return result;
		});
		// a member's flow of the month asked, or without a userId (the account page) the whole company's
		server.route("enterpriseUserFlowForAndroid", call -> {
			JsonObject manager = manager(state, call);
			JsonObject member = call.integer("userId", 0) == 0 ? null : employee(state, call);
			String month = call.string("orderDate");
			List<JsonObject> flows = new ArrayList<>();
			double monthPays = 0;
			for (JsonObject flow : state.companyFlows)
			{
				if (flow.get("enterpriseId").equals(manager.get("enterpriseId")) && flow.get("orderDate").getAsString().startsWith(month)
						&& (member == null || flow.get("userId").equals(member.get("userId"))))
				{
					JsonObject row = flow.deepCopy();
					row.add("userName", state.user(flow.get("userId").getAsInt()).get("userName"));
					flows.add(row);
					monthPays += flow.get("orderUserPay").getAsDouble();
				}
			}
			JsonObject result = WalletRoutes.page(flows, call);
			result.addProperty("monthPays", monthPays);
			return result;
		});
		server.route("enterpriseDelUserForAndroid", call -> {
			JsonObject member = employee(state, call);
			int handleType = call.integer("handleType", 0);
			if (handleType == REMOVE)
			{
				state.companyMembers.remove(member);
			}
			else
			{
				member.addProperty("userStatus", handleType);
			}
			return new JsonObject();
		});
		server.route("enterpriseTurnManagerForAndroid", call -> {
			JsonObject manager = manager(state, call);
			JsonObject member = employee(state, call);
			if (member.get("userStatus").getAsInt() != 1)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "该员工已被冻结");
			}
			manager.addProperty("manager", false);
			member.addProperty("manager", true);
			return new JsonObject();
		});

		// quota groups (id 0: the company's default group) and members' quotas
		server.route("enterpriseGroupConstantForAndroid", call -> groups(state, manager(state, call)));
		server.route("enterpriseQuotaListForAndroid", call -> {
			JsonObject manager = manager(state, call);
			JsonArray own = new JsonArray();
			for (JsonObject member : members(state, manager.get("enterpriseId").getAsInt()))
			{
				if (member.get("defOpe").getAsInt() == OWN_QUOTA)
				{
					own.add(userRow(state, member));
				}
			}
			JsonObject result = new JsonObject();
			result.add("groupListResps", groups(state, manager));
			result.add("userListResps", own);
			return result;
		});
		server.route("createEnterpriseGroupForAndroid", call -> {
			JsonObject manager = manager(state, call);
			JsonObject group = new JsonObject();
			group.add("enterpriseId", manager.get("enterpriseId"));
			group.addProperty("groupId", ServerState.nextId(state.companyGroups, "groupId", 0));
			setGroup(group, call);
			state.companyGroups.add(group);
			return new JsonObject();
		});
		server.route("enterpriseGroupQuotaForAndroid", call -> setGroup(groupOf(state, manager(state, call), call.integer("groupId", -1)), call));
		server.route("enterpriseGroupHandleForAndroid", call -> {
			JsonObject manager = manager(state, call);
			JsonObject group = groupOf(state, manager, call.integer("groupId", -1));
			int handleType = call.integer("handleType", 0);
			if (handleType == DELETE_GROUP)
			{
				for (JsonObject member : members(state, manager.get("enterpriseId").getAsInt()))
				{
					member.addProperty("groupId", member.get("groupId").equals(group.get("groupId")) ? 0 : member.get("groupId").getAsInt());
				}
				state.companyGroups.remove(group);
				return new JsonObject();
			}
			JsonObject member = employee(state, call);
			member.addProperty("groupId", handleType == MOVE_IN ? group.get("groupId").getAsInt() : 0);
			member.addProperty("defOpe", 1);
			return new JsonObject();
		});
		server.route("enterpriseGroupUserListForAndroid", call -> {
			JsonObject manager = manager(state, call);
			JsonObject group = groupOf(state, manager, call.integer("groupId", -1));
			JsonArray users = new JsonArray();
			for (JsonObject member : members(state, manager.get("enterpriseId").getAsInt()))
			{
				if (member.get("groupId").equals(group.get("groupId")) && member.get("defOpe").getAsInt() != OWN_QUOTA)
				{
					users.add(userRow(state, member));
				}
			}
			JsonObject result = new JsonObject();
			result.add("groupQuotaVal", group.get("quotaVal"));
			result.add("userListResps", users);
			return result;
		});
		server.route("enterpriseGroupUserConstantForAndroid", call -> {
			JsonObject manager = manager(state, call);
			String query = call.string("queryStr") == null ? "" : call.string("queryStr");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject member : members(state, manager.get("enterpriseId").getAsInt()))
			{
				JsonObject row = userRow(state, member);
				if (row.get("userName").getAsString().contains(query) || row.get("userMobile").getAsString().contains(query))
				{
					row.add("groupName", group(state, member).get("groupName"));
					rows.add(row);
				}
			}
			return WalletRoutes.page(rows, call);
		});
		server.route("enterpriseGroupAddUserForAndroid", call -> {
			JsonObject manager = manager(state, call);
			JsonObject group = groupOf(state, manager, call.integer("groupId", -1));
			for (JsonElement userId : call.params.getAsJsonArray("userIds"))
			{
				JsonObject member = memberOf(state, userId.getAsInt());
				if (member != null && member.get("enterpriseId").equals(manager.get("enterpriseId")))
				{
					member.add("groupId", group.get("groupId"));
					member.addProperty("defOpe", 1);
				}
			}
			return new JsonObject();
		});
		server.route("enterpriseUpdateQuotaForAndroid", call -> {
			JsonObject member = employee(state, call);
			double quotaVal = Double.parseDouble(call.string("quotaVal"));
			if (quotaVal > 0)
			{
				member.addProperty("defOpe", OWN_QUOTA);
				member.addProperty("quotaVal", quotaVal);
			}
			else
			{
				member.add("groupId", groupOf(state, manager(state, call), call.integer("groupId", 0)).get("groupId"));
				member.addProperty("defOpe", 1);
			}
			return new JsonObject();
		});

		// the company's accounts (balance and gifts), its information and certification, the gift areas
		server.route("statCondtionForAndroid", call -> {
			JsonObject manager = manager(state, call);
			JsonObject account = account(state, manager);
			JsonObject result = new JsonObject();
			result.add("balanceVal", account.get("balanceVal"));
			result.add("encouragVal", account.get("encouragVal"));
			double spent = 0;
			for (JsonObject member : members(state, manager.get("enterpriseId").getAsInt()))
			{
				spent += consumed(state, member, thisMonth());
			}
			// the members' washes are paid from the balance; gifts are spent by nothing here
			result.addProperty("balanceCost", spent);
			result.addProperty("encouragCost", 0);
			return result;
		});
		server.route("appEnterpriseInfoForAndroid", call -> {
			JsonObject manager = manager(state, call);
			JsonObject account = account(state, manager);
			List<JsonObject> members = members(state, manager.get("enterpriseId").getAsInt());
			JsonArray groupFlow = new JsonArray();
			double quotas = 0;
			for (JsonElement g : groups(state, manager))
			{
				JsonObject row = g.getAsJsonObject().deepCopy();
				double spent = 0;
				for (JsonObject member : members)
				{
					spent += member.get("groupId").equals(row.get("groupId")) ? consumed(state, member, thisMonth()) : 0;
				}
				row.addProperty("monthConsume", spent);
				groupFlow.add(row);
			}
			for (JsonObject member : members)
			{
				quotas += quota(state, member);
			}
			JsonObject result = new JsonObject();
			result.add("enterpriseId", manager.get("enterpriseId"));
			result.add("enterpriseName", ScanRoutes.find(state.companies, "enterpriseId", manager.get("enterpriseId").getAsInt()).get("enterpriseName"));
			result.add("enterpriseLogo", account.get("enterpriseLogo"));
			result.add("balanceVal", account.get("balanceVal"));
			result.add("encouragVal", account.get("encouragVal"));
			result.addProperty("colleague", members.size());
			result.addProperty("quotaVal", quotas);
			result.add("groupFlow", groupFlow);
			return result;
		});
		server.route("appEnterpriseAuthInfoForAndroid", call -> {
			JsonObject manager = manager(state, call);
			JsonObject result = account(state, manager).deepCopy();
			result.add("enterpriseName", ScanRoutes.find(state.companies, "enterpriseId", manager.get("enterpriseId").getAsInt()).get("enterpriseName"));
			return result;
		});
		server.route("appUpdateEnterpriseForAndroid", call -> {
			account(state, manager(state, call)).addProperty("enterpriseLogo", call.string("enterpriseLogo"));
			return new JsonObject();
		});
		// the company's recharge items are the wallet's
		server.route("enterpriseRechargeListForAndroid", call -> {
			manager(state, call);
			return WalletRoutes.inCity(state.rechargeItems, call);
		});
		// the company's recharge by Alipay: an unpaid order of the company, made as a user's (WalletRoutes)
		server.route("enterpriseRechargeInitForAndroid", call -> {
			JsonObject manager = manager(state, call);
			JsonObject order = WalletRoutes.rechargeOrder(state, call.string("rechargeId"), call.integer("payType", 0));
			order.add("enterpriseId", manager.get("enterpriseId"));
			state.companyRecharges.add(order);
			return WalletRoutes.aliOrder(order);
		});
		server.route("encouragAreaInfoForAndroid", call -> account(state, manager(state, call)).get("encouragAreas"));

		// invoices: the amount still to invoice (recharged less invoiced), the company's invoices, a new one
		server.route("enterpriseInvoiceInfoForAndroid", call -> {
			JsonObject account = account(state, manager(state, call));
			JsonObject result = new JsonObject();
			result.add("invoiceHead", account.get("invoiceHead"));
			result.add("enterpriseNo", account.get("enterpriseNo"));
			result.add("contactsAddr", account.get("contactsAddr"));
			result.addProperty("invoiceVal", (int) uninvoiced(state, account));
			return result;
		});
		server.route("enterpriseInvoiceManagerForAndroid", call -> {
			int enterpriseId = manager(state, call).get("enterpriseId").getAsInt();
			List<JsonObject> invoices = new ArrayList<>();
			for (JsonObject invoice : state.companyInvoices)
			{
				if (invoice.get("enterpriseId").getAsInt() == enterpriseId)
				{
					invoices.add(0, invoice);
				}
			}
			return WalletRoutes.page(invoices, call);
		});
		server.route("enterpriseCreateInvoiceForAndroid", call -> {
			JsonObject account = account(state, manager(state, call));
			int invoiceVal = call.integer("invoiceVal", 0);
			if (invoiceVal <= 0 || invoiceVal > uninvoiced(state, account))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "输入的发票金额已超过可开发票金额");
			}
			JsonObject invoice = new JsonObject();
			invoice.add("enterpriseId", account.get("enterpriseId"));
			invoice.add("invoiceHead", account.get("invoiceHead"));
			invoice.addProperty("invoiceVal", invoiceVal);
			invoice.addProperty("applicationStatus", 1);
			invoice.addProperty("applicationTime", LocalDateTime.now().format(TIME));
			state.companyInvoices.add(invoice);
			return new JsonObject();
		});
	}

	/** The company membership of a user, or null. */
	private static JsonObject memberOf(ServerState state, int userId)
	{
		return ScanRoutes.find(state.companyMembers, "userId", userId);
	}

	/** The caller's company membership, or a refusal. */
	private static JsonObject member(ServerState state, StubServer.Call call) throws StubServer.ApiError
	{
		JsonObject member = memberOf(state, state.userIdByToken(call.token));
		if (member == null)
		{
			throw new StubServer.ApiError(StubServer.FAILED, "您不是企业成员");
		}
		return member;
	}

	/** The page a scan of a company's invitation opens: an application to join it (the company code's). */
	private static String inviteUrl(StubServer server, int enterpriseId)
	{
		return server.base() + "/company?company_id=" + enterpriseId;
	}

	/** The caller's membership when the caller manages a company, or a refusal. */
	private static JsonObject manager(ServerState state, StubServer.Call call) throws StubServer.ApiError
	{
		JsonObject member = memberOf(state, state.userIdByToken(call.token));
		if (member == null || !member.get("manager").getAsBoolean())
		{
			throw new StubServer.ApiError(StubServer.FAILED, "您不是企业管理员");
		}
		return member;
	}

	/** The company's account, certification and invoice details. */
	private static JsonObject account(ServerState state, JsonObject member)
	{
		return ScanRoutes.find(state.companyAccounts, "enterpriseId", member.get("enterpriseId").getAsInt());
	}

	private static String thisMonth()
	{
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
	}

	/** The member named by the request's userId, in the caller's company (the caller manages it). */
	private static JsonObject employee(ServerState state, StubServer.Call call) throws StubServer.ApiError
	{
		JsonObject manager = manager(state, call);
		JsonObject member = memberOf(state, call.integer("userId", 0));
		if (member == null || !member.get("enterpriseId").equals(manager.get("enterpriseId")))
		{
			throw new StubServer.ApiError(StubServer.FAILED, "该用户不是企业成员");
		}
		return member;
	}

	private static List<JsonObject> members(ServerState state, int enterpriseId)
	{
		List<JsonObject> members = new ArrayList<>();
		for (JsonObject member : state.companyMembers)
		{
			if (member.get("enterpriseId").getAsInt() == enterpriseId)
			{
				members.add(member);
			}
		}
		return members;
	}

	/** The applications to the manager's company in a state (0: all), newest first. */
	private static List<JsonObject> applications(ServerState state, JsonObject manager, int status)
	{
		List<JsonObject> applications = new ArrayList<>();
		for (JsonObject application : state.companyApplications)
		{
			if (application.get("enterpriseId").equals(manager.get("enterpriseId"))
					&& (status == 0 || application.get("applicationStatus").getAsInt() == status))
			{
				applications.add(0, application);
			}
		}
		return applications;
	}

	private static JsonArray groups(ServerState state, JsonObject manager)
	{
		JsonArray groups = new JsonArray();
		for (JsonObject group : state.companyGroups)
		{
			if (group.get("enterpriseId").equals(manager.get("enterpriseId")))
			{
				groups.add(group);
			}
		}
		return groups;
	}

	/** A group of the manager's company, or a refusal. */
	private static JsonObject groupOf(ServerState state, JsonObject manager, int groupId) throws StubServer.ApiError
	{
		for (JsonElement group : groups(state, manager))
		{
			if (group.getAsJsonObject().get("groupId").getAsInt() == groupId)
			{
				return group.getAsJsonObject();
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "配额组不存在");
	}

	/** The group a member's quota comes from. */
	private static JsonObject group(ServerState state, JsonObject member)
	{
		for (JsonObject group : state.companyGroups)
		{
			if (group.get("enterpriseId").equals(member.get("enterpriseId")) && group.get("groupId").equals(member.get("groupId")))
			{
				return group;
			}
		}
		throw new IllegalStateException("no group " + member);
	}

	/** A group's name, type and quota from the request. */
	private static JsonObject setGroup(JsonObject group, StubServer.Call call) throws StubServer.ApiError
	{
		String name = call.string("groupName");
		if (name == null || name.trim().isEmpty())
		{
			throw new StubServer.ApiError(StubServer.FAILED, "请输入组名称");
		}
		group.addProperty("groupName", name);
		group.addProperty("groupType", call.integer("groupType", 1));
		group.addProperty("quotaVal", Double.parseDouble(call.string("quotaVal")));
		return new JsonObject();
	}

	/** A member's monthly quota: its own amount or its group's. */
	private static double quota(ServerState state, JsonObject member)
	{
		return (member.get("defOpe").getAsInt() == OWN_QUOTA ? member : group(state, member)).get("quotaVal").getAsDouble();
	}

	/** What a member paid from the company's account, in the month given ("yyyy-MM"; "" for all). */
	private static double consumed(ServerState state, JsonObject member, String month)
	{
		double sum = 0;
		for (JsonObject flow : state.companyFlows)
		{
			if (flow.get("userId").equals(member.get("userId")) && flow.get("orderDate").getAsString().startsWith(month))
			{
				sum += flow.get("orderUserPay").getAsDouble();
			}
		}
		return sum;
	}

	/** A member as the employee list shows it. */
	private static JsonObject memberRow(ServerState state, JsonObject member)
	{
		JsonObject user = state.user(member.get("userId").getAsInt());
		JsonObject row = new JsonObject();
		row.add("userId", member.get("userId"));
		row.add("userName", user.get("userName"));
		row.add("userMobile", user.get("userMobile"));
		row.add("joinDate", member.get("joinDate"));
		row.add("userStatus", member.get("userStatus"));
		row.addProperty("quotaVal", quota(state, member));
		row.addProperty("monthConsume", consumed(state, member, thisMonth()));
		return row;
	}

	/** A member as the quota screens show it (the amounts as text). */
	private static JsonObject userRow(ServerState state, JsonObject member)
	{
		JsonObject row = memberRow(state, member);
		row.addProperty("consumeVal", row.get("monthConsume").getAsString());
		row.addProperty("quotaVal", row.get("quotaVal").getAsString());
		return row;
	}

	private static double uninvoiced(ServerState state, JsonObject account)
	{
		double amount = account.get("rechargeTotal").getAsDouble();
		for (JsonObject invoice : state.companyInvoices)
		{
			amount -= invoice.get("enterpriseId").equals(account.get("enterpriseId")) ? invoice.get("invoiceVal").getAsDouble() : 0;
		}
		return amount;
	}
}
