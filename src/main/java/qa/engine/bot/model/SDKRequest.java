/*
 * Carries the app key and signed token; HttpClientUtil.toForm turns exactly these two into form
 * fields, and a null in either makes URLEncoder fail, so that request fails.
 */
package qa.engine.bot.model;

import java.io.Serializable;

/**
 * 带签名的请求：appKey 与 token 作为表单字段发送
 */
public class SDKRequest implements Serializable {

	private static final long serialVersionUID = 5113672457613524217L;

	private String appKey;

	private String token;

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
