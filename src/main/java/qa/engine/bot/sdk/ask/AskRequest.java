/*
 * The app key and secret are fixed at construction, while the question and session id can change
 * between calls. Type and platform have getters but no setters.
 */
package qa.engine.bot.sdk.ask;

/**
 * 问答请求：网关提供的 appKey、appSecret，以及问题和会话Id。type 与 platform 未设置时为 null。
 */
public class AskRequest {
    private final String appKey;
    private final String appSecret;
    private String question;
    private String type;
    private String platform;
    /**
     * Set by the caller or, as AskServiceTest shows, filled in by ask once the server opens a
     * session, so asking again with the same request object continues that session.
     */
    private String sessionId;

    public AskRequest(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
