/*
 * The server replacement's calls of the scan job (stubs/server/java/stubserver/StubServer.java): the
 * bind-car check, a scanned machine's services, claiming a coupon code (CouponRoutes.issue), a booking's
 * manual order, a key cabinet's box and a company application, each computed from the request and ServerState.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;

final class ScanRoutes
{
	private ScanRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// a machine's pay-per-use prices (flowResp) or packages (packgeResp), with the user's balance
		server.route("scanMachineInfoV2ForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			String machineId = call.string("machineId");
			JsonObject machine = machine(state, machineId);
			// a user whose flow wash is not finished is refused (the app then resumes that order)
			if (FlowWashRoutes.unfinished(state, user.get("userId").getAsInt()) != null)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "您有未完成的洗车订单");
			}
			JsonObject station = find(state.stations, "nodeId", machine.get("nodeId").getAsInt());
			double balance = user.get("userBalance").getAsDouble();
			JsonObject result = machine.deepCopy();
			JsonObject service = result.has("flowResp") ? result.getAsJsonObject("flowResp") : result.getAsJsonObject("packgeResp");
			service.addProperty("machineId", machineId);
			service.addProperty("nodeName", station.get("nodeName").getAsString());
			service.addProperty("userBalance", balance);
			service.addProperty("totalBalance", balance);
			if (result.has("flowResp"))
			{
				// 2: the balance does not cover a minute of the normal price (the app offers a recharge)
				service.addProperty("washStatus", balance < service.get("commPrice").getAsDouble() ? 2 : 1);
			}
			return result;
		});

		// a coupon code, claimed once by each user
		server.route("sweepCouponCodeForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject code = null;
			for (JsonObject c : state.couponCodes)
			{
				if (c.get("enCouponID").getAsString().equals(call.string("enCouponID")))
				{
					code = c;
				}
			}
			if (code == null)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "优惠券不存在");
			}
			if (code.getAsJsonArray("claimedBy").contains(user.get("userId")))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "您已领取过该优惠券");
			}
			code.getAsJsonArray("claimedBy").add(user.get("userId"));
			CouponRoutes.issue(state, user, 0, code.get("couponName").getAsString(), code.get("couponMoney").getAsDouble(), "",
					CouponRoutes.CODE_VALID_DAYS);
			return new JsonObject();
		});

		// the manual order of one of the user's bookings (its order id is the booking's washId), or, without
		// a relatId, a new booking from a station's reserve tab (BookingRoutes)
		server.route("addNodeBookingForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			if (call.integer("relatId", 0) == 0)
			{
				return BookingRoutes.order(state, user, BookingRoutes.book(state, user, call));
			}
			JsonObject booking = find(state.bookings, "relatId", call.integer("relatId", 0));
			if (booking == null || booking.get("userId").getAsInt() != user.get("userId").getAsInt())
			{
				throw new StubServer.ApiError(StubServer.FAILED, "预约不存在");
			}
			return BookingRoutes.order(state, user, booking);
		});

		// a key cabinet opens the caller's box and empties it (the keys of a transfer order: the app then opens
		// the order), else gives the caller its first empty box to leave keys in
		server.route("userScanCabinetForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			JsonObject cabinet = WalletRoutes.find(state.cabinets, "cabinetId", call.string("cabinetId"));
			if (cabinet == null)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "未找到该柜子");
			}
			JsonObject boxes = cabinet.getAsJsonObject("boxes");
			JsonObject result = new JsonObject();
			for (String box : boxes.keySet())
			{
				JsonObject held = boxes.getAsJsonObject(box);
				if (held.get("userId").getAsInt() == userId)
				{
					boxes.remove(box);
					result.addProperty("nodeId", Integer.parseInt(box));
					result.addProperty("news", box + "号箱已打开，请取出钥匙并关好箱门");
					if (held.has("transferOrderId"))
					{
						result.add("transferOrderId", held.get("transferOrderId"));
					}
					return result;
				}
			}
			for (int box = 1; box <= cabinet.get("boxCount").getAsInt(); box++)
			{
				if (!boxes.has(String.valueOf(box)))
				{
					JsonObject held = new JsonObject();
					held.addProperty("userId", userId);
					boxes.add(String.valueOf(box), held);
					result.addProperty("nodeId", box);
					result.addProperty("news", box + "号箱已打开，请放入钥匙并关好箱门");
					return result;
				}
			}
			throw new StubServer.ApiError(StubServer.FAILED, "柜子已满，请稍后再试");
		});

		// a user's application to join a company, one open application per company (EnterpriseRoutes answers it)
		server.route("userEnterpriseApplicationForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			int enterpriseId = call.integer("enterpriseId", 0);
			if (find(state.companies, "enterpriseId", enterpriseId) == null)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "企业不存在");
			}
			for (JsonObject application : state.companyApplications)
			{
				if (application.get("userId").getAsInt() == userId && application.get("enterpriseId").getAsInt() == enterpriseId
						&& application.get("applicationStatus").getAsInt() == EnterpriseRoutes.OPEN)
				{
					throw new StubServer.ApiError(StubServer.FAILED, "您已提交过申请，请等待审核");
				}
			}
			JsonObject application = new JsonObject();
			application.addProperty("userId", userId);
			application.addProperty("enterpriseId", enterpriseId);
			application.addProperty("applicationId", state.companyApplications.size() + 1);
			application.addProperty("applicationStatus", EnterpriseRoutes.OPEN);
			application.addProperty("applicationTime", LocalDateTime.now().format(EnterpriseRoutes.TIME));
			state.companyApplications.add(application);
			return new JsonObject();
		});
	}

	static JsonObject machine(ServerState state, String machineId) throws StubServer.ApiError
	{
		for (JsonObject machine : state.machines)
		{
			if (machine.get("machineId").getAsString().equals(machineId))
			{
				return machine;
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "未找到该设备");
	}

	/** The first entry whose integer field has the value, or null. */
	static JsonObject find(Iterable<JsonObject> entries, String field, int value)
	{
		for (JsonObject entry : entries)
		{
			if (entry.get(field).getAsInt() == value)
			{
				return entry;
			}
		}
		return null;
	}
}
