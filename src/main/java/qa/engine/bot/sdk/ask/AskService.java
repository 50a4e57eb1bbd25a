package qa.engine.bot.sdk.ask;

import qa.engine.bot.model.catalog.CatalogIndexRequest;
import qa.engine.bot.model.catalog.CatalogIndexResponse;
import qa.engine.bot.model.modules.ClassfierResponse;

/**
 * Query operations layered on the CloudService lifecycle. Only ask, publish, both
 * similarityQuestion overloads and getMedia declare CloudNotInitializedException. For
 * similarityQuestion, limit is the most questions asked for and score the threshold that a
 * question's score must exceed; the two-argument form uses a threshold of 0.
 */
public interface AskService extends CloudService {

	/**
	 * 调用标准问答接口
	 * 
	 * @param askRequest
	 * @return AskResponse
	 * @throws CloudNotInitializedException
	 */
	AskResponse ask(AskRequest askRequest) throws CloudNotInitializedException;
	
	/**
	 * 调用信息发布新闻接口
	 * 
	 * @param askRequest
	 * @return PublishResponse
	 * @throws CloudNotInitializedException
	 */
	PublishResponse publish(AskRequest askRequest) throws CloudNotInitializedException;

	/**
	 * 调用相似问接口
	 * 
	 * @param askRequest
	 * @param limit
	 * @param score
	 * @return SimilarityQuestionResponse
	 * @throws CloudNotInitializedException
	 */
	SimilarityQuestionResponse similarityQuestion(AskRequest askRequest, int limit, double score)
			throws CloudNotInitializedException;

	/**
	 * 调用相似问接口
	 * 
	 * @param askRequest
	 * @param limit
	 * @return SimilarityQuestionResponse
	 * @throws CloudNotInitializedException
	 */
	SimilarityQuestionResponse similarityQuestion(AskRequest askRequest, int limit)
			throws CloudNotInitializedException;
	
	/**
	 * 通过富文本内链接获取媒体信息，返回MediaResponse{"status": 状态码,
	 * "content": "","media": 媒体对象}
	 * @param request
	 * @param mediaId
	 * @return MediaResponse
	 * @throws CloudNotInitializedException
	 */
	MediaResponse getMedia(AskRequest request, String mediaId) throws CloudNotInitializedException;
	
	/**
	 * 词库更新通知
	 * @param request
	 * @return CatalogIndexResponse
	 */
	CatalogIndexResponse indexCatalog(CatalogIndexRequest request);
	
	/**
	 * hot请求分析
	 * @param request
	 * @return ClassfierResponse
	 */
	ClassfierResponse hotQuestion(AskRequest request);
	
	/**
	 * 问句分类
	 * @param request
	 * @return ClassfierResponse
	 */
	ClassfierResponse classfierQuestion(AskRequest request);
	
	/**
	 * 预设服务分类
	 * @param request
	 * @return ClassfierResponse
	 */
	ClassfierResponse presetServiceClassify(AskRequest request);

}
