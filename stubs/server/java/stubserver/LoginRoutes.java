/*
 * The server replacement's calls for registering and resetting the password: the captcha
 * token (validToken), the SMS codes it signs, the new account and the new password. Logging in, the
 * tokens and cancelling the account are in Routes. Passwords are kept as the app sends them (MD5).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

final class LoginRoutes
{
	private static final Random RANDOM = new Random();

	private LoginRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// protocol 1 (versionFlag 1): a token for the phone, which must sign its SMS code request
		server.route("validToken", call -> {
			JsonObject entry = new JsonObject();
			entry.addProperty("phone", call.string("phone"));
			entry.addProperty("msgToken", UUID.randomUUID().toString().replace("-", ""));
			state.msgTokens.add(entry);
			JsonObject result = new JsonObject();
			result.add("msgToken", entry.get("msgToken"));
			return result;
		});

		// an SMS code for registering (sendType 1) or resetting the password (sendType 2)
		server.route("sendSmsCodeForAndroid", call -> {
			String mobile = call.string("mobile");
			int sendType = call.integer("sendType", 0);
			if (protocol1(state) && !takeMsgToken(state, mobile, call.headers.getFirst("msgToken"), call.headers.getFirst("phone")))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "验证码请求无效，请重试");
			}
			checkAccount(state, mobile, sendType == 1);
			JsonObject code = new JsonObject();
			code.addProperty("mobile", mobile);
			code.addProperty("sendType", sendType);
			code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
			state.smsCodes.add(code);
			return new JsonObject();
		});

		server.route("registerForAndroid", call -> {
			String mobile = call.string("userMobile");
			checkAccount(state, mobile, true);
			takeSmsCode(state, mobile, 1, call.string("sendCode"));
			int userId = ServerState.nextId(state.users, "userId", 1000);
			JsonObject user = new JsonObject();
			user.addProperty("userId", userId);
			user.addProperty("userMobile", mobile);
			user.addProperty("password", call.string("userPwd"));
			user.addProperty("recommendCode", "FB" + userId);
			// the recommend code given at registration (optional)
			user.addProperty("recommendedBy", call.string("recommendCode") == null ? "" : call.string("recommendCode"));
			user.addProperty("userName", "");
			user.addProperty("userBalance", 0);
			user.addProperty("userPoint", 0);
			user.addProperty("coupons", 0);
			user.addProperty("memberFlag", 1);
			state.users.add(user);
			return new JsonObject();
		});

		// a new password; the answer's token logs the user in
		server.route("findUserPwdForAndroid", call -> {
			String mobile = call.string("userMobile");
			checkAccount(state, mobile, false);
			takeSmsCode(state, mobile, 2, call.string("sendCode"));
			JsonObject user = state.userByMobile(mobile);
			user.addProperty("password", call.string("userPwd"));
			JsonObject result = new JsonObject();
			result.addProperty("userToken", state.issueToken(user.get("userId").getAsInt()));
			return result;
		});
	}

	private static boolean protocol1(ServerState state)
	{
		return state.rollback.get("versionFlag").getAsInt() == 1;
	}

	/** A registration needs a free phone number, a reset a registered one. */
	private static void checkAccount(ServerState state, String mobile, boolean mustBeFree) throws StubServer.ApiError
	{
		if (mustBeFree && state.userByMobile(mobile) != null)
		{
			throw new StubServer.ApiError(StubServer.FAILED, "该手机号已注册");
		}
		if (!mustBeFree && state.userByMobile(mobile) == null)
		{
			throw new StubServer.ApiError(StubServer.FAILED, "该手机号未注册");
		}
	}

	private static boolean takeMsgToken(ServerState state, String mobile, String msgToken, String phone)
	{
		for (JsonObject entry : state.msgTokens)
		{
			if (entry.get("msgToken").getAsString().equals(msgToken) && entry.get("phone").getAsString().equals(phone)
					&& phone.equals(mobile))
			{
				return state.msgTokens.remove(entry);
			}
		}
		return false;
	}

	/** Uses up the code last sent to the phone for this purpose, or answers that the code is wrong. */
	private static void takeSmsCode(ServerState state, String mobile, int sendType, String code) throws StubServer.ApiError
	{
		for (int i = state.smsCodes.size() - 1; i >= 0; i--)
		{
			JsonObject sent = state.smsCodes.get(i);
			if (sent.get("mobile").getAsString().equals(mobile) && sent.get("sendType").getAsInt() == sendType)
			{
				if (sent.get("code").getAsString().equals(code))
				{
					state.smsCodes.remove(i);
					return;
				}
				break;
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "验证码错误");
	}
}
