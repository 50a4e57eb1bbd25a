/*
 * Holds the endpoint and credentials an SDK client needs and turns them into absolute HTTP URIs
 * for each service path. Values go in through the Builder, whose build checks them before the
 * immutable config is made. Each URI accessor joins protocol, host, optional port, context path
 * and one fixed API path. The app key and secret are only stored and returned here.
 */
package qa.engine.bot.sdk;

import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;

import org.apache.commons.lang.StringUtils;

import qa.engine.bot.model.common.DialogStatus;

public class SDKConfig {

	private final String hostname;
	
	private final int port;
	
	private final String contextPath;
	
	private final String appKey;
	
	private final String appSecret;
	
	private static final String PROTOCOL_HEADER = "http://";
	
	/**
	 * Each path starts with a slash and is appended after the context path by uri.
	 */
	private static final String TALK_API = "/service/qa/bot/sdk/talk";
	
	private static final String SIMILARITIES_API = "/service/qa/bot/sdk/similarities";
	
	private static final String MEDIA_API = "/service/qa/bot/sdk/media";
	
	private static final String CATALOG_API = "/service/qa/bot/sdk/catalog";
	
	private static final String KNOWLEDGE_CRUD_API = "/service/qa/bot/sdk/knowledge";
	
	private static final String KNOWLEDGE_QUESTION_API = "/service/qa/bot/sdk/knowledge/question";
	
	private SDKConfig(Builder builder){
		this.hostname = builder.hostname;
		this.port = builder.port;
		this.contextPath = builder.contextPath;
		this.appKey = builder.appKey;
		this.appSecret = builder.appSecret;
	}
	
	public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public URI talk() {
		return URI.create(uri(TALK_API));
	}
	
	public URI similarities() {
		return URI.create(uri(SIMILARITIES_API));
	}
	
	public URI media() {
		return URI.create(uri(MEDIA_API));
	}
	
	public URI catalog() {
		return URI.create(uri(CATALOG_API));
	}
	
	public URI knowledgeCrud() {
		return URI.create(uri(KNOWLEDGE_CRUD_API));
	}
	
	public URI knowledgeQ() {
		return URI.create(uri(KNOWLEDGE_QUESTION_API));
	}
	
	private String uri(String api){
		// -1 (not set) leaves the port out, so the protocol's default port is used.
		return PROTOCOL_HEADER + hostname + (port == -1 ? "" : ":" + port) + "/" + contextPath + api;
	}
	
	public static class Builder {
		
		private String hostname;
		
		/**
		 * Starts at -1, the only value outside 1 to 65535 that build accepts.
		 */
		private int port = -1;
		
		private String contextPath;
		
		private String appKey;
		
		private String appSecret;
		
		public Builder hostname(String hostname){
			this.hostname = hostname;
			return this;
		}
		
		public Builder port(int port){
			this.port = port;
			return this;
		}
		
		public Builder contextPath(String contextPath){
			this.contextPath = contextPath;
			return this;
		}
		
		public Builder appKey(String appKey){
			this.appKey = appKey;
			return this;
		}
		
		public Builder appSecret(String appSecret){
			this.appSecret = appSecret;
			return this;
		}
		
		/**
		 * Checks run in the order hostname, port, contextPath, appKey, appSecret. The first
		 * failure throws IllegalArgumentException carrying the DialogStatus.C11013 reminder and
		 * the bad value.
		 */
		public SDKConfig build(){
			if (StringUtils.isBlank(hostname)) {
				throw new IllegalArgumentException(DialogStatus.C11013.reminder() + " hostname:" + hostname);
			} else {
				try {
					// Resolves the name through the system resolver, so build can wait on DNS and
					// fails when the name does not resolve.
					InetAddress.getByName(hostname);
				} catch (UnknownHostException e) {
					throw new IllegalArgumentException(DialogStatus.C11013.reminder() + "hostname:" + hostname, e);
				}
			}
			
			// For example, port 0 or 70000 is rejected, while an unset -1 passes.
			if (port != -1 && (port < 1 || port > 65535)) {
				throw new IllegalArgumentException(DialogStatus.C11013.reminder() + " port(1~65535):" + port);
			}
			if (StringUtils.isBlank(contextPath)) {
				throw new IllegalArgumentException(DialogStatus.C11013.reminder() + " contextPath:" + contextPath);
			}
			if (StringUtils.isBlank(appKey)) {
				throw new IllegalArgumentException(DialogStatus.C11013.reminder() + " appKey:" + appKey);
			}
			if (StringUtils.isBlank(appSecret)) {
				throw new IllegalArgumentException(DialogStatus.C11013.reminder() + " appSecret:" + appSecret);
			}
			
			return new SDKConfig(this);
		}
	}

}
