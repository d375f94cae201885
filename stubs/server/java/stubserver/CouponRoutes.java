/*
 * The coupon job's calls of the server replacement (stubs/server/java/stubserver/StubServer.java): the
 * user's coupons by state (unused, used, expired by date), giving a coupon away, and the coupon centre's
 * offers and claims, each computed from the request and ServerState.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class CouponRoutes
{
	/** A coupon's state (flowStatus): 1 unused, 2 used, 3 expired. */
	private static final int UNUSED = 1;
	private static final int USED = 2;
	private static final int EXPIRED = 3;

	/** An offer's state for the user (getFlag): 1 to claim, 2 claimed, 3 none left. */
	private static final int CLAIMABLE = 1;
	private static final int CLAIMED = 2;
	private static final int GONE = 3;

	/** How long a coupon claimed by its code stays valid. */
	static final int CODE_VALID_DAYS = 30;

	/** A user may give away a coupon whose shareFlag is this. */
	private static final int GIVEABLE = 2;

	private CouponRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// the user's coupons in one state, newest first
		server.route("getUserCouponListForAndroid", call -> {
			int flowStatus = call.integer("flowStatus", UNUSED);
			List<JsonObject> coupons = new ArrayList<>();
			for (JsonObject coupon : WalletRoutes.ofUser(state, state.userCoupons, call))
			{
				if (status(coupon) == flowStatus)
				{
					JsonObject entry = coupon.deepCopy();
					entry.addProperty("flowStatus", flowStatus);
					coupons.add(entry);
				}
			}
			return WalletRoutes.page(coupons, call);
		});

		// what the user shares to give an unused coupon away
		server.route("creatGiveCouponShareForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject coupon = ScanRoutes.find(state.userCoupons, "flowId", call.integer("flowId", 0));
			if (coupon == null || !coupon.get("userId").equals(user.get("userId")) || status(coupon) != UNUSED
					|| coupon.get("shareFlag").getAsInt() != GIVEABLE)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "该优惠券不能赠送");
			}
			String title = user.get("userName").getAsString() + "送你一张" + coupon.get("couponName").getAsString();
			JsonObject result = new JsonObject();
			result.addProperty("shareURL", "http://wx.flashbox.example/coupon?giveId=" + ServerState.md5(coupon.get("flowId").getAsString()));
			result.addProperty("friendShareTitle", title);
			result.addProperty("circleShareTitle", title);
			result.add("friendShareContent", coupon.get("couponDesc"));
			result.add("circleShareContent", coupon.get("couponDesc"));
			return result;
		});

		// the coupon centre: its offers, each claimed once by a user while some are left
		server.route("sendCouponListForAndroid", call -> {
			Integer userId = call.token == null ? null : state.tokens.get(call.token);
			List<JsonObject> offers = new ArrayList<>();
			for (JsonObject offer : state.couponOffers)
			{
				JsonObject entry = offer.deepCopy();
				entry.addProperty("validDesc", "领取后" + offer.get("validDays").getAsInt() + "天内有效");
				entry.addProperty("getFlag", userId != null && holds(state, userId, offer) ? CLAIMED
						: offer.get("remain").getAsInt() > 0 ? CLAIMABLE : GONE);
				offers.add(entry);
			}
			return WalletRoutes.page(offers, call);
		});
		server.route("sendCouponUserForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject offer = ScanRoutes.find(state.couponOffers, "couponId", call.integer("couponId", 0));
			if (offer == null)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "优惠券不存在");
			}
			if (holds(state, user.get("userId").getAsInt(), offer))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "您已领取过该优惠券");
			}
			if (offer.get("remain").getAsInt() <= 0)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "优惠券已领完");
			}
			offer.addProperty("remain", offer.get("remain").getAsInt() - 1);
			issue(state, user, offer.get("couponId").getAsInt(), offer.get("couponName").getAsString(),
					offer.get("couponValue").getAsDouble(), offer.get("couponDesc").getAsString(), offer.get("validDays").getAsInt());
			JsonObject result = new JsonObject();
			result.addProperty("getFlag", CLAIMED);
			return result;
		});
	}

	/** Gives the user a new unused coupon, valid for the days from today, and raises the user's coupon count. */
	static void issue(ServerState state, JsonObject user, int couponId, String name, double value, String desc, int validDays)
	{
		JsonObject coupon = new JsonObject();
		coupon.add("userId", user.get("userId"));
		coupon.addProperty("flowId", ServerState.nextId(state.userCoupons, "flowId", 0));
		coupon.addProperty("couponId", couponId);
		coupon.addProperty("couponName", name);
		coupon.addProperty("couponValue", value);
		coupon.addProperty("couponDesc", desc);
		coupon.addProperty("getDate", LocalDate.now().toString());
		coupon.addProperty("expireDate", LocalDate.now().plusDays(validDays).toString());
		coupon.addProperty("shareFlag", 1);
		state.userCoupons.add(coupon);
		user.addProperty("coupons", user.get("coupons").getAsInt() + 1);
	}

	/** Used once it has a use date, else expired after its expiry date. */
	private static int status(JsonObject coupon)
	{
		if (coupon.has("usedDate"))
		{
			return USED;
		}
		return LocalDate.parse(coupon.get("expireDate").getAsString()).isBefore(LocalDate.now()) ? EXPIRED : UNUSED;
	}

	private static boolean holds(ServerState state, int userId, JsonObject offer)
	{
		for (JsonObject coupon : state.userCoupons)
		{
			if (coupon.get("userId").getAsInt() == userId && coupon.get("couponId").equals(offer.get("couponId")))
			{
				return true;
			}
		}
		return false;
	}
}
