/*
 * Redirects every outgoing OkHttp request to the server named by a system property and keeps each
 * request's own path and query.
 */
package com.garvaria.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the hosts the code names at another server: when the system property
 * {@code flashbox.server} holds a base URL (e.g. the server replacement on this machine), every request
 * goes to that scheme, host and port with its own path and query. Unset, requests go where the code says.
 */
public class ServerSetting implements Interceptor {

    public static final String PROPERTY = "flashbox.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so a change to the property applies from the next call on,
        // without rebuilding the client.
        String server = System.getProperty(PROPERTY);
        // HttpUrl.parse returns null for text it can't parse, so a malformed property passes the
        // request through unchanged, the same as an unset one.
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        if (base == null) {
            return chain.proceed(request);
        }
        // Only the scheme, host and port are swapped. For example, a base of plain http on port
        // 8080 turns an https request's scheme, host and default port into http, the base host and
        // 8080, while its path and query stay as they were.
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
