/*
 * Sends form requests over HttpURLConnection and reads the reply as UTF-8 text. The public methods
 * differ only in what they return on success and on failure: a status map, the raw body, or a
 * Gson-parsed object. Each public method goes through toForm, which keeps only appKey and token,
 * then send, then read. All exceptions are caught and logged, so callers see a 500 map or null
 * instead of an exception.
 */
package qa.engine.bot.sdk.ask.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.google.gson.Gson;

import qa.engine.bot.model.SDKRequest;

/**
 * HTTP 调用。表单字段在 POST、PUT 时作为请求体发送，在 GET、DELETE 时作为查询串发送。
 */
public abstract class HttpClientUtil {

    private static final Log logger = LogFactory.getLog(HttpClientUtil.class);

    private static final String CHARSET = "UTF-8";

    /**
     * 返回 {"status": HTTP状态码, "responseBody": 应答内容}；请求失败时为 500 与 "系统异常"
     */
    public static Map<String, Object> doPost(String url, Map<String, String> form) {
	// This overload takes a ready-made form, so any fields can be sent, not just appKey and token.
	Map<String, Object> result = new HashMap<>();
	try {
	    HttpURLConnection conn = send("POST", url, form);
	    result.put("status", conn.getResponseCode());
	    // read is called after the status is stored, and it picks the error stream for codes of
	    // 400 and up, so a 401 body is kept as well.
	    result.put("responseBody", read(conn));
	} catch (Exception e) {
	    logger.error(e.toString() + " url: " + url, e);
	    result.put("status", 500);
	    result.put("responseBody", "系统异常");
	}
	return result;
    }

    /**
     * 返回应答内容；请求失败时为 null
     */
    public static String doPost(URI uri, SDKRequest req) {
	try {
	    // The body is returned whatever the status code, so a caller cannot tell an error reply
	    // from a success here; null means only that sending or reading failed.
	    return read(send("POST", uri.toString(), toForm(req)));
	} catch (Exception e) {
	    logger.error(e.toString() + " uri: " + uri, e);
	    return null;
	}
    }

    public static <T> T doPost(URI uri, SDKRequest req, Class<T> clazz) {
	return request("POST", uri, req, clazz);
    }

    public static <T> T doGet(URI uri, SDKRequest req, Class<T> clazz) {
	return request("GET", uri, req, clazz);
    }

    public static <T> T doUpdate(URI uri, SDKRequest req, Class<T> clazz) {
	return request("PUT", uri, req, clazz);
    }

    public static <T> T doDelete(URI uri, SDKRequest req, Class<T> clazz) {
	return request("DELETE", uri, req, clazz);
    }

    /**
     * 无论状态码如何，应答内容都按 JSON 读入 clazz；请求失败或内容为空时返回 null
     */
    private static <T> T request(String method, URI uri, SDKRequest req, Class<T> clazz) {
	try {
	    String body = read(send(method, uri.toString(), toForm(req)));
	    // A blank body gives null without calling Gson, while a body that is not JSON makes Gson
	    // throw, which the catch below also turns into null.
	    return StringUtils.isBlank(body) ? null : new Gson().fromJson(body, clazz);
	} catch (Exception e) {
	    logger.error(e.toString() + " uri: " + uri, e);
	    return null;
	}
    }

    private static Map<String, String> toForm(SDKRequest req) {
	Map<String, String> form = new HashMap<>();
	// A null app key or token is stored here and only fails later, when URLEncoder encodes it in
	// send.
	form.put("appKey", req.getAppKey());
	form.put("token", req.getToken());
	return form;
    }

    private static HttpURLConnection send(String method, String url, Map<String, String> form) throws IOException {
	StringBuilder query = new StringBuilder();
	// Keys and values are URL-encoded and joined with '&'; HashMap gives no fixed field order, so
	// the server must not rely on the order.
	for (Map.Entry<String, String> field : form.entrySet()) {
	    if (query.length() > 0) {
		query.append('&');
	    }
	    query.append(URLEncoder.encode(field.getKey(), CHARSET)).append('=')
		    .append(URLEncoder.encode(field.getValue(), CHARSET));
	}
	// Only POST and PUT write a body; GET and DELETE append the same encoded fields after '?', so
	// an empty form leaves a bare '?' on the URL.
	boolean inBody = "POST".equals(method) || "PUT".equals(method);
	HttpURLConnection conn = (HttpURLConnection) new URL(inBody ? url : url + "?" + query).openConnection();
	conn.setRequestMethod(method);
	if (inBody) {
	    conn.setDoOutput(true);
	    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
	    // Writing the body opens the connection; the stream is closed before the response code is
	    // read.
	    try (OutputStream out = conn.getOutputStream()) {
		out.write(query.toString().getBytes(CHARSET));
	    }
	}
	return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException {
	// getErrorStream can be null when the server sent no body, which the check below turns into an
	// empty string.
	InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
	if (null == in) {
	    return "";
	}
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	try {
	    byte[] buf = new byte[4096];
	    for (int n; (n = in.read(buf)) != -1;) {
		out.write(buf, 0, n);
	    }
	} finally {
	    in.close();
	}
	// The bytes are decoded as UTF-8 whatever charset the server declared.
	return out.toString(CHARSET);
    }
}
