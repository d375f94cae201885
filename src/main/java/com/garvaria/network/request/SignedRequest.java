/*
 * Builds the authenticated JSON POST requests. The factories capture the session's user id and
 * token. A sender then uses one of two forms: the bare body (toRequestBody with buildHeaders), or
 * the wrapped body, where it calls wrapParams once and passes that same string to both
 * buildAuthHeaders and toRequestBodyFor. The signature is taken over that string, so the text that
 * is signed and the text that is sent stay identical.
 */
package com.garvaria.network.request;

import air.com.net.MD5;

import com.google.gson.Gson;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.network.request.casket.FBBaseCasketEncapsulation;
import com.garvaria.network.request.casket.FBCasketHeadData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能描述 带用户签名的 JSON POST 请求
 * The user id and token are taken when the request is created. sendRequest sends the model wrapped
 * as {h: head, b: model} (wrapParams) with the MD5 of that text as "sign"; send (protocol 1) sends
 * the bare model with only the user id and token headers. A request signed with a phone also carries
 * the captcha token and the phone as the headers "msgToken" and "phone" in both forms.
 */
public class SignedRequest extends BaseRequest {

	/**
	 * The content type for both forms; it is parsed once and shared by every request.
	 */
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	/**
	 * With the plain constructor, userId stays 0 and token null, so the headers carry "0" and no
	 * token value; msgToken stays null unless the phone factory sets it.
	 */
	private FBBaseRequestModel model = null;
	private int userId = 0;
	private String token = null;
	private String msgToken = null;
	private String phone = null;

	public SignedRequest(String url, FBBaseRequestModel model) {
		super(url);
		this.model = model;
	}

	/**
	 * A null model is sent as an empty object.
	 */
	public static SignedRequest createUserIdSigned(String url, FBBaseRequestModel model) {
		SignedRequest request = new SignedRequest(url, model);
		// These are read once, here: a request built before login and sent after keeps the values
		// from before login.
		request.userId = UserSession.getInstance().getUserId();
		request.token = FBLoginManager.getInstance().getToken();
		return request;
	}

	/**
	 * Signed by the captcha token that validToken gave for this phone (the SMS code request).
	 */
	public static SignedRequest createSignedWithPhone(String url, FBBaseRequestModel model, String msgToken, String phone) {
		// Builds on the user-id factory, so the phone variant carries the user id and token as
		// well.
		SignedRequest request = createUserIdSigned(url, model);
		request.msgToken = msgToken;
		request.phone = phone;
		return request;
	}

	public Map<String, String> buildHeaders() {
		Map<String, String> headers = new HashMap<>();
		// Concatenating with "" gives the decimal text, for example 1001 becomes "1001".
		headers.put("userId", "" + userId);
		headers.put("token", token);
		// The phone header is added only together with msgToken; a null phone passed to the
		// factory is stored as a null value.
		if (msgToken != null) {
			headers.put("msgToken", msgToken);
			headers.put("phone", phone);
		}
		return headers;
	}

	public RequestBody toRequestBody() {
		// Gson writes the model's fields and by default skips fields that are null; a null model
		// becomes "{}".
		return RequestBody.create(JSON, new Gson().toJson(model != null ? model : new FBBaseRequestModel()));
	}

	public String wrapParams() {
		// The head carries only the user id and token; msgToken and phone travel only as headers.
		FBCasketHeadData head = new FBCasketHeadData();
		head.setUserId(userId);
		head.setToken(token);
		FBBaseCasketEncapsulation casket = new FBBaseCasketEncapsulation();
		casket.setH(head);
		casket.setB(model != null ? model : new FBBaseRequestModel());
		// Gives text of the form {"h":{"userId":…,"token":…},"b":{…model…}}.
		return new Gson().toJson(casket);
	}

	public Map<String, String> buildAuthHeaders(String params) {
		Map<String, String> headers = buildHeaders();
		// The sign is the MD5 of exactly the params text, so the body must be built from this same
		// string.
		headers.put("sign", new MD5().getMD5ofStr(params));
		return headers;
	}

	public RequestBody toRequestBodyFor(String params) {
		return RequestBody.create(JSON, params);
	}
}
