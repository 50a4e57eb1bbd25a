/*
 * Client for a remote question-answering service. init fills in the endpoint URLs, timeouts and
 * default claims; ask, publish, getMedia and similarityQuestion then sign the request into a
 * token, POST only appKey and token, and map the reply map, or its absence, to a response object.
 * These calls and the classifier calls all go through convertAskRequest, which throws
 * CloudNotInitializedException until init has run, so init must come first. The three classifier
 * calls send an SDKRequest by GET and report failures as DialogStatus codes, while indexCatalog
 * signs its own JWT and needs no init.
 */
package qa.engine.bot.sdk.ask.impl;

import com.google.gson.Gson;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.Key;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import qa.engine.bot.model.SDKRequest;
import qa.engine.bot.model.catalog.CatalogIndexEmptyResponse;
import qa.engine.bot.model.catalog.CatalogIndexRequest;
import qa.engine.bot.model.catalog.CatalogIndexResponse;
import qa.engine.bot.model.common.DialogStatus;
import qa.engine.bot.model.modules.ClassfierResponse;
import qa.engine.bot.sdk.ask.AskRequest;
import qa.engine.bot.sdk.ask.AskResponse;
import qa.engine.bot.sdk.ask.AskService;
import qa.engine.bot.sdk.ask.CloudConfiguration;
import qa.engine.bot.sdk.ask.CloudNotInitializedException;
import qa.engine.bot.sdk.ask.MediaResponse;
import qa.engine.bot.sdk.ask.PublishResponse;
import qa.engine.bot.sdk.ask.SimilarityQuestionResponse;
import qa.engine.bot.sdk.ask.util.ConvertUtil;
import qa.engine.bot.sdk.ask.util.DESCoder;
import qa.engine.bot.sdk.ask.util.EncryptUtil;
import qa.engine.bot.sdk.ask.util.HttpClientUtil;

public class AskServiceImpl implements AskService {
    private String talkUrl;
    private String similarityUrl;
    /**
     * Has no default in init and stays null unless the configuration supplies a non-blank value.
     */
    private String mediaUrl;
    private int connectionTimeout;
    private int readTimeout;
    /**
     * Set only by init; convertAskRequest checks it before any token is built.
     */
    private Boolean isInited = false;
    /**
     * Kept as text with default "1". It is signed into each request's claims except for similarity
     * calls, which replace it with the integer limit.
     */
    private String answerNumber;
    private String topic;
    private String publishUrl;
    /**
     * This URL and the next two, like mediaUrl, get no default and stay null unless configured.
     */
    private String hotQuestionUrl;
    private String preServiceUrl;
    private String classfierUrl;

    protected final static Log logger = LogFactory.getLog(AskServiceImpl.class);

    /**
     * On each call the talk, similarity and publish URLs, timeouts, topic and answer count are
     * reset to defaults, then replaced only by non-blank strings or positive timeouts from config;
     * a null config keeps all defaults. The media, hot-question, classifier and preset URLs are
     * never reset, so a later init that leaves them blank keeps the earlier values.
     */
    @Override
    public void init(CloudConfiguration config) {
        isInited = true;
        // 接口地址
        talkUrl = "http://10.110.13.171:8080/dialog-bot/service/qa/bot/sdk/talk";
        similarityUrl = "http://10.110.13.171:8080/dialog-bot/service/qa/bot/sdk/talk";
        // 超时时间设置
        connectionTimeout = 3000;
        readTimeout = 10000;
        publishUrl = "http://10.110.13.171:8080/dialog-bot/service/qa/bot/sdk/publish";
        this.topic = "";
        this.answerNumber = "1";

        if (config != null) {
            if (StringUtils.isNotBlank(config.getTalkUrl()))
                talkUrl = config.getTalkUrl();
            if (StringUtils.isNotBlank(config.getSimilarityUrl()))
                similarityUrl = config.getSimilarityUrl();
            if (StringUtils.isNotBlank(config.getMediaUrl()))
                mediaUrl = config.getMediaUrl();
            if (config.getConnectionTimeout() > 0)
                connectionTimeout = config.getConnectionTimeout();
            if (config.getReadTimeout() > 0)
                readTimeout = config.getReadTimeout();
            if (StringUtils.isNotBlank(config.getAnswer_number()))
                answerNumber = config.getAnswer_number();
            if (StringUtils.isNotBlank(config.getTopic()))
                topic = config.getTopic();
            if (StringUtils.isNotBlank(config.getPublishUrl()))
                publishUrl = config.getPublishUrl();
            if (StringUtils.isNotBlank(config.getHotQuestionUrl()))
                hotQuestionUrl = config.getHotQuestionUrl();
            if (StringUtils.isNotBlank(config.getClassfierUrl()))
                classfierUrl = config.getClassfierUrl();
            if (StringUtils.isNotBlank(config.getPresetServiceUrl()))
                preServiceUrl = config.getPresetServiceUrl();

        }

    }

    /**
     * With a session id, one dialog call is made. Without one, a first call runs, and only if it
     * returns 200 with an empty answer type is its session id written into the caller's request
     * and the dialog repeated. Any other first reply is returned unchanged.
     */
    @Override
    public AskResponse ask(AskRequest request) throws CloudNotInitializedException {
        if (!StringUtils.isEmpty(request.getSessionId())) {
            return invoke_dialog(request);
        }
        AskResponse askResponse = invoke_dialog(request);
        if (askResponse.getStatus() == 200 && "".equals(askResponse.getResponseAnswer().getAnsType())) {
            String sessionId = askResponse.getResponseAnswer().getSessionid();
            request.setSessionId(sessionId);
            askResponse = invoke_dialog(request);
        }
        return askResponse;
    }

    /**
     * Both branches make the same invoke_publish call, so the session id does not change the
     * outcome.
     */
    @Override
    public PublishResponse publish(AskRequest request) throws CloudNotInitializedException {
        if (!StringUtils.isEmpty(request.getSessionId())) {
            return invoke_publish(request);
        }
        return invoke_publish(request);
    }

    /**
     * Null signed params give 404 with a token-failure text, a reply body equal to 系统异常 gives 500,
     * and a null reply map gives 404 with an empty body. Otherwise the reply's status and body go
     * to PublishResponse, which may still change the status based on markers in the body.
     */
    private PublishResponse invoke_publish(AskRequest request) throws CloudNotInitializedException {

        PublishResponse publishResponse = null;
        Map<String, String> param = convertRequestParam(request);
        if (null == param) {
            publishResponse = new PublishResponse(404, "token获取失败");
            return publishResponse;
        }
        Map<String, Object> result = HttpClientUtil.doPost(publishUrl, param);
        if (result != null) {
            if ("系统异常".equals(result.get("responseBody"))) {
                publishResponse = new PublishResponse(500, "系统异常");
                return publishResponse;
            }
            publishResponse = new PublishResponse(Integer.parseInt(result.get("status").toString()),
                    (String) result.get("responseBody"));
        } else {
            publishResponse = new PublishResponse(404, "");
        }
        return publishResponse;
    }

    /**
     * Returns 400 only when the question is empty and a session id is set, so an empty question
     * without a session still reaches talkUrl. The reply mapping matches invoke_publish: token
     * failure gives 404, 系统异常 gives 500 and a null reply gives 404.
     */
    private AskResponse invoke_dialog(AskRequest request) throws CloudNotInitializedException {
        AskResponse askResponse = null;
        if (StringUtils.isEmpty(request.getQuestion()) && !StringUtils.isEmpty(request.getSessionId())) {
            askResponse = new AskResponse(400, "问答请求中question不为空");
            return askResponse;
        }
        Map<String, String> param = convertRequestParam(request);
        if (null == param) {
            askResponse = new AskResponse(404, "token获取失败");
            return askResponse;
        }
        Map<String, Object> result = HttpClientUtil.doPost(talkUrl, param);
        if (result != null) {
            if ("系统异常".equals(result.get("responseBody"))) {
                askResponse = new AskResponse(500, "系统异常");
                return askResponse;
            }
            askResponse = new AskResponse(Integer.parseInt(result.get("status").toString()),
                    (String) result.get("responseBody"));
        } else {
            askResponse = new AskResponse(404, "");
        }
        return askResponse;
    }

    /**
     * Signs with mediaId added to the claims and posts to mediaUrl. A token failure maps to 403,
     * and both a 系统异常 body and a null reply map to 404, unlike the dialog calls, which give 500
     * for 系统异常. MediaResponse takes the body before the status.
     */
    @Override
    public MediaResponse getMedia(AskRequest request, String mediaId) throws CloudNotInitializedException {
        Map<String, String> param = convertRequestParam(request, mediaId);
        MediaResponse response = null;
        if (param == null) {
            return new MediaResponse("token获取失败", 403);
        }
        Map<String, Object> result = HttpClientUtil.doPost(mediaUrl, param);
        if (result != null) {
            if ("系统异常".equals(result.get("responseBody"))) {
                response = new MediaResponse("系统异常", 404);
                return response;
            }
            response = new MediaResponse((String) result.get("responseBody"),
                    Integer.parseInt(result.get("status").toString()));
        } else {
            response = new MediaResponse("返回结果为空", 404);
        }
        return response;
    }

    /**
     * Exposes the signed appKey/token map. A call before init is logged and yields null, as does
     * any signing failure.
     */
    public Map<String, String> getRequestParam(AskRequest request) {
        Map<String, String> result = null;
        try {
            result = convertRequestParam(request);
        } catch (CloudNotInitializedException e) {
            if (logger.isErrorEnabled()) {
                logger.error(e);
            }
        }

        return result;
    }

    /**
     * 将请求参数转换为包含appKey和token的Map
     *
     * @param request
     * @return map
     */
    private Map<String, String> convertRequestParam(AskRequest request) throws CloudNotInitializedException {

        // The question, session id and other claims go only into getToken; the map that is sent
        // holds just appKey and token. A null token or any exception while signing gives null,
        // which callers turn into a token-failure response. CloudNotInitializedException from
        // convertAskRequest is raised before the try and propagates.
        String appKey = request.getAppKey();
        String appSecret = request.getAppSecret();
        Map<String, Object> params = convertAskRequest(request);
        Map<String, String> param = new HashMap<>();
        try {
            String token = EncryptUtil.getToken(appSecret, params);
            if (null == token) {
                return null;
            }
            param.put("appKey", appKey);
            param.put("token", token);
            return param;
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(e.toString(), e);
            }
            return null;
        }
    }

    /**
     * Same signing as convertRequestParam, but appKey and token are returned in an SDKRequest,
     * which the classifier GET calls send.
     */
    private SDKRequest convertSDKParam(AskRequest request)
            throws CloudNotInitializedException {

        String appKey = request.getAppKey();
        String appSecret = request.getAppSecret();
        Map<String, Object> params = convertAskRequest(request);
        try {
            String token = EncryptUtil.getToken(appSecret, params);
            if (null == token) {
                return null;
            }
            SDKRequest sdkRequest = new SDKRequest();
            sdkRequest.setAppKey(appKey);
            sdkRequest.setToken(token);
            return sdkRequest;
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(e.toString(), e);
            }
            return null;
        }
    }

    private Map<String, String> convertRequestParam(AskRequest request, int limit) throws CloudNotInitializedException {

        String appKey = request.getAppKey();
        String appSecret = request.getAppSecret();
        String question = request.getQuestion();
        Map<String, Object> params = convertAskRequest(request);
        // The claims' topic becomes the question text and answerNumber becomes the integer limit;
        // for example, limit 5 puts Integer 5 where other calls sign the configured string such as
        // "1".
        params.put("topic", question);
        params.put("answerNumber", limit);
        Map<String, String> param = new HashMap<>();
        try {
            String token = EncryptUtil.getToken(appSecret, params);
            if (null == token) {
                return null;
            }
            param.put("appKey", appKey);
            param.put("token", token);
            return param;
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(e.toString(), e);
            }
            return null;
        }
    }

    private Map<String, String> convertRequestParam(AskRequest request, String mediaId) throws CloudNotInitializedException {

        String appKey = request.getAppKey();
        String appSecret = request.getAppSecret();
        Map<String, Object> params = convertAskRequest(request);
        // mediaId is only signed into the token, not sent as a separate parameter.
        params.put("mediaId", mediaId);
        Map<String, String> param = new HashMap<>();
        try {
            String token = EncryptUtil.getToken(appSecret, params);
            if (null == token) {
                return null;
            }
            param.clear();
            param.put("appKey", appKey);
            param.put("token", token);
            return param;
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(e.toString(), e);
            }
            return null;
        }
    }

    /**
     * 将请求参数转换为Map类型
     *
     * @param request
     * @return map
     */
    private Map<String, Object> convertAskRequest(AskRequest request) throws CloudNotInitializedException {

        // Every signing path except indexCatalog's starts here, so this check makes init a
        // precondition for dialog, publish, media, similarity and classifier calls.
        if (!isInited) {
            throw new CloudNotInitializedException();
        }
        String appKey = request.getAppKey();
        String question = request.getQuestion();
        String type = request.getType();
        String platform = request.getPlatform();
        String sessionId = request.getSessionId();
        // A blank type becomes "0". Platform and session id go in as they are, including null,
        // which HashMap allows.
        if (StringUtils.isBlank(type)) {
            type = "0";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("question", question);
        params.put("appKey", appKey);
        params.put("type", type);
        params.put("platform", platform);
        // answerNumber and topic come from init, not from the request.
        params.put("answerNumber", this.answerNumber);
        params.put("topic", this.topic);
        params.put("sessionid", sessionId);

        return params;
    }

    /**
     * Builds its own JWT from the request, so it needs no init. The token is checked before the
     * URL, so a blank secret and a blank URL both give C403. URI.create throws
     * IllegalArgumentException on a malformed URL, which is not caught here. A blank reply gives
     * C500; otherwise the JSON is read as CatalogIndexEmptyResponse.
     */
    @Override
    public CatalogIndexResponse indexCatalog(CatalogIndexRequest ciReq) {
        String token = getToken(ciReq);

        if (StringUtils.isBlank(token)) {
            return new CatalogIndexResponse.Builder(DialogStatus.C403).build();
        }

        String url = ciReq.getUrl();
        if (StringUtils.isBlank(url)) {
            return new CatalogIndexResponse.Builder(DialogStatus.C403).build();
        }

        SDKRequest ciR = new SDKRequest();
        ciR.setAppKey(ciReq.getAppKey());
        ciR.setToken(token);

        URI uri = URI.create(url);

        String jsonStr = HttpClientUtil.doPost(uri, ciR);
        if (StringUtils.isBlank(jsonStr)) {
            return new CatalogIndexResponse.Builder(DialogStatus.C500).build();
        }

        Gson gson = new Gson();
        return gson.fromJson(jsonStr, CatalogIndexEmptyResponse.class);
    }

    /**
     * Derives a key from the app secret with DESCoder, turns the request's bean properties into a
     * claim map and signs it with HS512. A blank secret, a null key or any exception gives null,
     * which indexCatalog reports as C403.
     */
    private String getToken(CatalogIndexRequest ciReq) {

        String appSecret = ciReq.getAppSecret();
        if (StringUtils.isBlank(appSecret)) {
            return null;
        }
        DESCoder desCoder = new DESCoder();
        Key key = null;

        try {
            key = desCoder.toKey(ciReq.getAppSecret());
            if (null == key) {
                return null;
            }

            Map<String, Object> claim = ConvertUtil.beanToMap(ciReq);

            return Jwts.builder()
                    .setClaims(claim)
                    .signWith(SignatureAlgorithm.HS512, key).compact();
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        return null;
    }

    @Override
    public void destroy() {
    }

    /**
     * A threshold of 0 keeps only answers scoring strictly above zero.
     */
    @Override
    public SimilarityQuestionResponse similarityQuestion(AskRequest request, int limit)
            throws CloudNotInitializedException {

        return this.similarityQuestion(request, limit, 0);
    }

    /**
     * Without a session id, a full dialog call runs first, and its session id is written into the
     * request only on 200 with an empty answer type. The similarity call is made either way, with
     * whatever session the request then holds.
     */
    @Override
    public SimilarityQuestionResponse similarityQuestion(AskRequest request, int limit, double score)
            throws CloudNotInitializedException {
        if (!StringUtils.isEmpty(request.getSessionId())) {
            return invokeDialogSim(request, limit, score);
        }
        AskResponse askResponse = invoke_dialog(request);
        if (askResponse.getStatus() == 200 && "".equals(askResponse.getResponseAnswer().getAnsType())) {
            String sessionId = askResponse.getResponseAnswer().getSessionid();
            request.setSessionId(sessionId);
        }

        return invokeDialogSim(request, limit, score);
    }

    /**
     * Mirrors invoke_dialog but signs with the limit overrides and posts to similarityUrl; a 系统异常
     * body maps to 404 here. Every outcome is wrapped with the score threshold, but only a 200
     * reply is parsed and filtered.
     */
    private SimilarityQuestionResponse invokeDialogSim(AskRequest request, int limit, double score)
            throws CloudNotInitializedException {

        SimilarityQuestionResponse similarityResponse = null;
        if (StringUtils.isEmpty(request.getQuestion()) && !StringUtils.isEmpty(request.getSessionId())) {
            similarityResponse = new SimilarityQuestionResponse(400, "请求中question不为空", score);
            return similarityResponse;
        }
        Map<String, String> param = convertRequestParam(request, limit);
        if (null == param) {
            similarityResponse = new SimilarityQuestionResponse(404, "token获取失败", score);
            return similarityResponse;
        }
        Map<String, Object> result = HttpClientUtil.doPost(similarityUrl, param);
        if (result != null) {
            if ("系统异常".equals(result.get("responseBody"))) {
                similarityResponse = new SimilarityQuestionResponse(404, "系统异常", score);
                return similarityResponse;
            }
            similarityResponse = new SimilarityQuestionResponse(Integer.parseInt(result.get("status").toString()),
                    (String) result.get("responseBody"), score);
        } else {
            similarityResponse = new SimilarityQuestionResponse(404, "", score);
        }
        return similarityResponse;
    }

    /**
     * hotQuestion, classfierQuestion and presetServiceClassify differ only in the URL they pass.
     * Each one prints the stack trace of a not-initialised error and returns C11013 instead of
     * throwing.
     */
    @Override
    public ClassfierResponse hotQuestion(AskRequest request) {

        ClassfierResponse response = null;
        try {
            response = invoke_classfier(request, this.hotQuestionUrl);
        } catch (CloudNotInitializedException e) {
            e.printStackTrace();
            response = new ClassfierResponse.Builder(DialogStatus.C11013).build();
        }

        return response;
    }

    /**
     * Same as hotQuestion, but against classfierUrl.
     */
    @Override
    public ClassfierResponse classfierQuestion(AskRequest request) {

        ClassfierResponse response = null;
        try {
            response = invoke_classfier(request, this.classfierUrl);
        } catch (CloudNotInitializedException e) {
            e.printStackTrace();
            response = new ClassfierResponse.Builder(DialogStatus.C11013).build();
        }

        return response;
    }

    /**
     * Same as hotQuestion, but against preServiceUrl.
     */
    @Override
    public ClassfierResponse presetServiceClassify(AskRequest request) {

        ClassfierResponse response = null;
        try {
            response = invoke_classfier(request, this.preServiceUrl);
        } catch (CloudNotInitializedException e) {
            e.printStackTrace();
            response = new ClassfierResponse.Builder(DialogStatus.C11013).build();
        }

        return response;
    }

    /**
     * A malformed URL gives C11013, a token failure C403 and a null reply C500. Signing runs first,
     * so a call before init, whose URL init has not set yet, throws CloudNotInitializedException; a
     * bad URL is still reported before a token failure. A null uriString after init throws
     * NullPointerException from new URI, which is not caught.
     */
    private ClassfierResponse invoke_classfier(AskRequest request, String uriString)
            throws CloudNotInitializedException {

        URI uri = null;
        ClassfierResponse response = null;
        SDKRequest param = convertSDKParam(request);
        try {
            uri = new URI(uriString);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            response = new ClassfierResponse.Builder(DialogStatus.C11013).build();
            return response;
        }
        if (null == param) {
            response = new ClassfierResponse.Builder(DialogStatus.C403).build();
            return response;
        }

        response = HttpClientUtil.doGet(uri, param, ClassfierResponse.class);

        if (null != response) {
            return response;
        } else {
            response = new ClassfierResponse.Builder(DialogStatus.C500).build();
        }
        return response;
    }

}
