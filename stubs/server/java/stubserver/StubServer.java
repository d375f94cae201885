/*
 * Stands in for the app's server, which can't be had here: a small local HTTP server that answers the
 * calls the app makes, each computed from the request and the server's own state (seeded from
 * seed.json beside this class). It is run by the tests and by the start command, never shipped in the app.
 * Every answer is the envelope the app parses: {status, msg, result}; 20000 means OK. A multipart upload
 * hands its files to the call; GET /files/name serves a file the server keeps (ServerState.files).
 */
package stubserver;

import com.garvaria.network.ServerSetting;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/** As a test's rule, it starts before each test with the app pointed at it (SETTING) and stops after. */
public class StubServer extends ExternalResource
{
	public static final int OK = 20000;
	public static final int TOKEN_INVALID = 10002;
	public static final int FAILED = 30000;

	/** The system property that points the app's hosts at this server (read by the app's HTTP client). */
	public static final String SETTING = ServerSetting.PROPERTY;

	private static final String JSON = "application/json; charset=utf-8";
	private static final String FILES = "/files/";

	/**
	 * A call the server answers: params = the request's body model, head = userId/token, headers = the HTTP
	 * headers, files = a multipart upload's files. An answer of bytes is sent as a PNG image, any other in
	 * the envelope.
	 */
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
		final Headers headers;
		/** The files of a multipart upload, in order (none for a JSON call). */
		public final List<byte[]> files;

		Call(String path, JsonObject params, int userId, String token, Headers headers, List<byte[]> files)
		{
			this.path = path;
			this.params = params;
			this.userId = userId;
			this.token = token;
			this.headers = headers;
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
	private final Map<String, Long> delays = new ConcurrentHashMap<>();
	private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final ServerState state;
	private HttpServer server;
	private String base;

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

	/** The paths asked so far, in order (a copy: the server goes on answering). */
	public List<String> calls()
	{
		synchronized (calls)
		{
			return new ArrayList<>(calls);
		}
	}

	/**
	 * A test's own call: the answers of one call come this much later, as a slower service's would (the
	 * other calls are answered meanwhile).
	 */
	public void delay(String lastSegment, long millis)
	{
		delays.put(lastSegment, millis);
	}

	private static void pause(Long millis)
	{
		try
		{
			Thread.sleep(millis == null ? 0 : millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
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
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		return base;
	}

	/** The address of a file this server keeps (ServerState.files), served by GET /files/name. */
	String fileUrl(String name)
	{
		return base + FILES + name;
	}

	/** The base URL this server answers on, once started (for answers that carry a link to it). */
	String base()
	{
		return base;
	}

	public void stop()
	{
		if (server != null)
		{
			server.stop(0);
		}
	}

	@Override
	protected void before() throws IOException
	{
		System.setProperty(SETTING, start());
	}

	@Override
	protected void after()
	{
		stop();
		System.clearProperty(SETTING);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		calls.add(path);
		if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(FILES))
		{
			serveFile(exchange, path.substring(FILES.length()));
			return;
		}
		byte[] bytes = read(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		List<byte[]> files = new ArrayList<>();
		String body = new String(bytes, StandardCharsets.UTF_8);
		if (type != null && type.startsWith("multipart/form-data"))
		{
			readParts(bytes, type.substring(type.indexOf("boundary=") + 9), files);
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
		pause(delays.get(path.substring(path.lastIndexOf('/') + 1)));
		JsonObject envelope = new JsonObject();
		if (route == null)
		{
			reply(exchange, 404, JSON, "{}".getBytes(StandardCharsets.UTF_8));
			return;
		}
		try
		{
			Object result;
			synchronized (state)
			{
				result = route.answer(new Call(path, params, userId, token, exchange.getRequestHeaders(), files));
			}
			if (result instanceof byte[])
			{
				reply(exchange, 200, "image/png", (byte[]) result);
				return;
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
		reply(exchange, 200, JSON, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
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

	/** Adds the content of each file part of a multipart/form-data body to files. */
	private static void readParts(byte[] body, String boundary, List<byte[]> files)
	{
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary;
		int start = text.indexOf(delimiter);
		while (start >= 0)
		{
			int headEnd = text.indexOf("\r\n\r\n", start);
			int next = text.indexOf("\r\n" + delimiter, start + delimiter.length());
			if (headEnd < 0 || next < 0)
			{
				return;
			}
			if (text.substring(start, headEnd).contains("filename="))
			{
				files.add(Arrays.copyOfRange(body, headEnd + 4, next));
			}
			start = next + 2;
		}
	}

	/** A file this server keeps, from the offset a "Range: bytes=n-" header asks for. */
	private void serveFile(HttpExchange exchange, String name) throws IOException
	{
		byte[] file;
		synchronized (state)
		{
			file = state.files.get(name);
		}
		if (file == null)
		{
			reply(exchange, 404, JSON, "{}".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String range = exchange.getRequestHeaders().getFirst("Range");
		// Only the first number in the Range header is read, and it is used as the start offset;
		// the file is always sent to its end. Under the HTTP Range standard, bytes=n-m would stop
		// at byte m, and bytes=-n would ask for the last n bytes (here n would be taken as the
		// start). A 206 answer here also carries no Content-Range header. For a 10-byte file,
		// bytes=4- sends bytes 4 to 9. bytes=20- is capped to 10 and gives status 206 with an
		// empty body.
		int from = range == null ? 0 : Math.min(file.length, Integer.parseInt(range.replaceAll("\\D*(\\d+).*", "$1")));
		reply(exchange, from > 0 ? 206 : 200, "application/octet-stream", Arrays.copyOfRange(file, from, file.length));
	}

	private static void reply(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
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
