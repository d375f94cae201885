/*
 * Stands in for the app's server, which can't be had here: a small local HTTP server that answers the
 * calls the app makes, each computed from the request and the server's own state (seeded from
 * seed.json beside this class). It is run by the tests and by the start command, never shipped in the app.
 * Every answer is the envelope the app parses: {status, msg, result}; 20000 means OK.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StubServer
{
	public static final int OK = 20000;
	public static final int TOKEN_INVALID = 10002;
	public static final int FAILED = 30000;

	/** The system property that points the app's hosts at this server (read by the app's HTTP client). */
	public static final String SETTING = "flashbox.server";

	/** A call the server answers: params = the request's body model, head = userId/token. */
	public interface Route
	{
		Object answer(Call call) throws ApiError;
	}

	public static class ApiError extends Exception
	{
		final int status;

		public ApiError(int status, String msg)
		{
			super(msg);
			this.status = status;
		}
	}

	public static class Call
	{
		public final String path;
		public final JsonObject params;
		public final int userId;
		public final String token;
		/** The files of a multipart upload, in order (none for a JSON call). */
		public final List<byte[]> files;

		Call(String path, JsonObject params, int userId, String token, List<byte[]> files)
		{
			this.path = path;
			this.params = params;
			this.userId = userId;
			this.token = token;
			this.files = files;
		}

		public String string(String name)
		{
			JsonElement e = params.get(name);
			return e == null || e.isJsonNull() ? null : e.getAsString();
		}

		public int integer(String name, int fallback)
		{
			JsonElement e = params.get(name);
			return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsInt();
		}
	}

	private final Gson gson = new Gson();
	private final Map<String, Route> routes = new LinkedHashMap<>();
	private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final ServerState state;
	private HttpServer server;
	private String baseUrl;

	public StubServer()
	{
		this(ServerState.seeded());
	}

	public StubServer(ServerState state)
	{
		this.state = state;
		Routes.install(this, state);
	}

	public ServerState state()
	{
		return state;
	}

	/** The paths asked so far, in order. */
	public List<String> calls()
	{
		return calls;
	}

	void route(String lastSegment, Route route)
	{
		routes.put(lastSegment, route);
	}

	/** Starts on a free port of this machine's loopback and returns the base URL. */
	public String start() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		return baseUrl;
	}

	/** The base URL this server answers on (null before start). */
	String baseUrl()
	{
		return baseUrl;
	}

	public void stop()
	{
		if (server != null)
		{
			server.stop(0);
		}
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		calls.add(path);
		byte[] bytes = read(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		List<byte[]> files = new ArrayList<>();
		String body = new String(bytes, StandardCharsets.UTF_8);
		if (type != null && type.startsWith("multipart/form-data"))
		{
			files = files(bytes, type.substring(type.indexOf("boundary=") + "boundary=".length()));
			body = "";
		}
		JsonObject json = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
		JsonObject params = json;
		int userId = headerInt(exchange, "userId");
		String token = exchange.getRequestHeaders().getFirst("token");
		if (json.has("h") && json.has("b"))
		{
			JsonObject head = json.getAsJsonObject("h");
			params = json.get("b").isJsonObject() ? json.getAsJsonObject("b") : new JsonObject();
			if (head.has("userId"))
			{
				userId = head.get("userId").getAsInt();
			}
			if (head.has("token") && !head.get("token").isJsonNull())
			{
				token = head.get("token").getAsString();
			}
		}
		if ("null".equals(token))
		{
			token = null;
		}
		Route route = routes.get(path.substring(path.lastIndexOf('/') + 1));
		JsonObject envelope = new JsonObject();
		if (route == null)
		{
			reply(exchange, 404, "{}");
			return;
		}
		try
		{
			Object result;
			synchronized (state)
			{
				result = route.answer(new Call(path, params, userId, token, files));
			}
			envelope.addProperty("status", OK);
			envelope.addProperty("msg", "成功");
			envelope.add("result", gson.toJsonTree(result));
		}
		catch (ApiError e)
		{
			envelope.addProperty("status", e.status);
			envelope.addProperty("msg", e.getMessage());
		}
		reply(exchange, 200, gson.toJson(envelope));
	}

	private static int headerInt(HttpExchange exchange, String name)
	{
		String value = exchange.getRequestHeaders().getFirst(name);
		try
		{
			return value == null ? 0 : Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** The contents of the file parts of a multipart body. */
	private static List<byte[]> files(byte[] body, String boundary)
	{
		List<byte[]> files = new ArrayList<>();
		// ISO-8859-1 keeps each byte as one char, so the parts' bytes come back unchanged
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary)))
		{
			int start = part.indexOf("\r\n\r\n");
			if (start >= 0 && part.substring(0, start).contains("filename="))
			{
				files.add(part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
			}
		}
		return files;
	}

	private static byte[] read(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0)
		{
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int code, String text) throws IOException
	{
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	static InputStreamReader resource(String name)
	{
		return new InputStreamReader(StubServer.class.getResourceAsStream(name), StandardCharsets.UTF_8);
	}
}
