/*
 * The server replacement's profile and settings calls (stubs/server/java/stubserver/StubServer.java):
 * the user's name and avatar, uploaded files (kept in ServerState.files and served by GET /files/name),
 * and feedback (binding a withdraw account is WalletRoutes'). Each answer is computed from the request and ServerState.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

final class ProfileRoutes
{
	private ProfileRoutes()
	{
	}

	static void install(final StubServer server, final ServerState state)
	{
		// the signed-in user's name or avatar, whichever the request carries
		server.route("updatUserForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			if (call.string("userName") != null)
			{
				user.addProperty("userName", call.string("userName"));
			}
			if (call.string("photoURL") != null)
			{
				user.addProperty("userImgUrl", call.string("photoURL"));
			}
			return new JsonObject();
		});

		// an upload: each file is kept under a new name and answered with its address, in order
		server.route("app_upload_file", call -> {
			if (call.files.isEmpty())
			{
				throw new StubServer.ApiError(StubServer.FAILED, "没有上传文件");
			}
			JsonArray saved = new JsonArray();
			for (byte[] file : call.files)
			{
				String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
				state.files.put(name, file);
				JsonObject row = new JsonObject();
				row.addProperty("save_url", server.fileUrl(name));
				row.addProperty("download_url", server.fileUrl(name));
				saved.add(row);
			}
			return saved;
		});

		// feedback, kept with the user and the city it was sent from
		server.route("suggestAddForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			String text = call.string("suggestCont");
			if (text == null || text.trim().isEmpty())
			{
				throw new StubServer.ApiError(StubServer.FAILED, "请填写您的评价和建议吧");
			}
			JsonObject suggestion = new JsonObject();
			suggestion.addProperty("userId", userId);
			suggestion.addProperty("suggestCont", text);
			suggestion.addProperty("cityId", call.integer("cityId", 0));
			state.suggestions.add(suggestion);
			return new JsonObject();
		});
	}
}
