/*
 * Implements the knowledge CRUD calls on one shared pattern. Each operation signs its payload into
 * a JWT with the app secret, sends a request holding only the app key and that token, and returns
 * the server's response. A blank token yields a C403 response without any HTTP call, and a null
 * HTTP result yields C500. The paged find overloads all funnel into find(Query) with default
 * values.
 */
package qa.engine.bot.sdk.crud;

import java.net.URI;

import org.apache.commons.lang.StringUtils;

import qa.engine.bot.model.SDKRequest;
import qa.engine.bot.model.common.Delete;
import qa.engine.bot.model.common.DialogStatus;
import qa.engine.bot.model.common.Page;
import qa.engine.bot.model.common.Query;
import qa.engine.bot.model.common.SDKResponse;
import qa.engine.bot.model.knowledge.Knowledge;
import qa.engine.bot.model.knowledge.KnowledgePageResponse;
import qa.engine.bot.model.knowledge.KnowledgeQuery;
import qa.engine.bot.model.knowledge.KnowledgeResponse;
import qa.engine.bot.model.knowledge.Question;
import qa.engine.bot.model.knowledge.QuestionSet;
import qa.engine.bot.sdk.SDKConfig;
import qa.engine.bot.sdk.ask.util.EncryptUtil;
import qa.engine.bot.sdk.ask.util.HttpClientUtil;

/**
 * 知识增删改查抽象类
 */
public abstract class AbstractKnowledgeCrud implements Crud<Knowledge> {

    private final URI uri;
    private final String appKey;
    private final String appSecret;
    private final SDKConfig conf;

    /**
     * The config must be non-null here. Its app key, secret and CRUD URI are copied into final
     * fields, so later changes to the config are not seen, except knowledgeQ, which is read on
     * each call.
     */
    AbstractKnowledgeCrud(SDKConfig conf) {
	this.conf = conf;
	this.appKey = this.conf.getAppKey();
	this.appSecret = this.conf.getAppSecret();
	this.uri = this.conf.knowledgeCrud();
    }

    // 创建
    @Override
    public SDKResponse<Knowledge> create(Knowledge k) {

	// The Knowledge itself becomes the token's claims, so the token is the request's only payload.
	String token = EncryptUtil.getToken(appSecret, k);
	if (StringUtils.isBlank(token)) {
	    return new KnowledgeResponse.Builder(DialogStatus.C403).build();
	}

	SDKRequest req = new SDKRequest();
	req.setAppKey(appKey);
	req.setToken(token);

	SDKResponse<Knowledge> response = HttpClientUtil.doPost(uri, req, KnowledgeResponse.class);

	if (null == response) {
	    return new KnowledgeResponse.Builder(DialogStatus.C500).build();
	}

	return response;
    }

    // 查询
    @Override
    public SDKResponse<Page<Knowledge>> find(Query<Knowledge> query) {

	String token = EncryptUtil.getToken(appSecret, query);
	if (StringUtils.isBlank(token)) {
	    return new KnowledgePageResponse.Builder(DialogStatus.C403).build();
	}

	SDKRequest req = new SDKRequest();
	req.setAppKey(appKey);
	req.setToken(token);

	SDKResponse<Page<Knowledge>> response = HttpClientUtil.doGet(uri, req, KnowledgePageResponse.class);

	if (null == response) {
	    return new KnowledgePageResponse.Builder(DialogStatus.C500).build();
	}

	return response;
    }

    // 查询
    @Override
    public SDKResponse<Page<Knowledge>> find(int start, int limit) {

	return find(new KnowledgeQuery.Builder().start(start).limit(limit).build());
    }

    // 查询
    @Override
    public SDKResponse<Page<Knowledge>> find(int start) {

	// A page size of 10 is assumed. For example, find() reaches here with start 0, giving a query
	// with start 0 and limit 10.
	return find(start, 10);
    }

    // 查询
    @Override
    public SDKResponse<Page<Knowledge>> find() {

	return find(0);
    }

    // 更新
    @Override
    public SDKResponse<Knowledge> update(Knowledge k) {

	String token = EncryptUtil.getToken(appSecret, k);
	if (StringUtils.isBlank(token)) {
	    return new KnowledgeResponse.Builder(DialogStatus.C403).build();
	}

	SDKRequest req = new SDKRequest();
	req.setAppKey(appKey);
	req.setToken(token);

	SDKResponse<Knowledge> response = HttpClientUtil.doUpdate(uri, req, KnowledgeResponse.class);

	if (null == response) {
	    return new KnowledgeResponse.Builder(DialogStatus.C500).build();
	}

	return response;
    }

    // 删除
    @Override
    public SDKResponse<Knowledge> delete(String id) {

	// Delete signs only a wrapper holding the id, not a full Knowledge.
	String token = EncryptUtil.getToken(appSecret, new Delete.Builder().id(id).build());
	if (StringUtils.isBlank(token)) {
	    return new KnowledgeResponse.Builder(DialogStatus.C403).build();
	}

	SDKRequest req = new SDKRequest();
	req.setAppKey(appKey);
	req.setToken(token);

	SDKResponse<Knowledge> response = HttpClientUtil.doDelete(uri, req, KnowledgeResponse.class);

	if (null == response) {
	    return new KnowledgeResponse.Builder(DialogStatus.C500).build();
	}

	return response;
    }

    @Override
    public SDKResponse<Knowledge> find(Question question) {
	// The single question is wrapped in a one-element QuestionSet inside a Knowledge that sets
	// only its question set, and that Knowledge becomes the token claims.
	QuestionSet questions = new QuestionSet();
	questions.add(question);
	Knowledge k = new Knowledge.Builder().questionSet(questions).build();
	String token = EncryptUtil.getToken(appSecret, k);
	if (StringUtils.isBlank(token)) {
	    return new KnowledgeResponse.Builder(DialogStatus.C403).build();
	}

	SDKRequest req = new SDKRequest();
	req.setAppKey(appKey);
	req.setToken(token);

	// Unlike the other calls, this one goes to the config's knowledgeQ URI rather than the CRUD
	// URI fixed at construction.
	SDKResponse<Knowledge> response = HttpClientUtil.doGet(conf.knowledgeQ(), req, KnowledgeResponse.class);

	if (null == response) {
	    return new KnowledgeResponse.Builder(DialogStatus.C500).build();
	}

	return response;
    }

}
