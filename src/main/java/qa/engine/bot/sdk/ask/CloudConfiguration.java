/*
 * Builds every endpoint once in the constructor by appending one fixed API path and one suffix to
 * the application path. The URLs stay fixed afterwards, while the connection timeout can still be
 * changed through its setter.
 */
package qa.engine.bot.sdk.ask;

/**
 * 服务访问路径配置：由应用路径（如 http://localhost:8080/dialog-bot）得出各接口地址。
 * 未设置的超时为 0，AskServiceImpl 此时使用默认值。
 */
public class CloudConfiguration {

	private static final String SDK_API = "/service/qa/bot/sdk/";

	private final String talkUrl;

	private final String similarityUrl;

	private final String mediaUrl;

	private final String publishUrl;

	private final String hotQuestionUrl;

	private final String classfierUrl;

	private final String presetServiceUrl;

	private int connectionTimeout;

	private int readTimeout;

	private String answer_number;

	private String topic;

	public CloudConfiguration(String applicationPath) {
		String api = applicationPath + SDK_API;
		this.talkUrl = api + "talk";
		this.similarityUrl = api + "similarities";
		this.mediaUrl = api + "media";
		this.publishUrl = api + "publish";
		this.hotQuestionUrl = api + "hot";
		this.classfierUrl = api + "classfier";
		this.presetServiceUrl = api + "preset";
	}

	public String getTalkUrl() {
		return talkUrl;
	}

	public String getSimilarityUrl() {
		return similarityUrl;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public String getPublishUrl() {
		return publishUrl;
	}

	public String getHotQuestionUrl() {
		return hotQuestionUrl;
	}

	public String getClassfierUrl() {
		return classfierUrl;
	}

	public String getPresetServiceUrl() {
		return presetServiceUrl;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public String getAnswer_number() {
		return answer_number;
	}

	public String getTopic() {
		return topic;
	}
}
