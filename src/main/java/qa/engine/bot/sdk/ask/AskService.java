package qa.engine.bot.sdk.ask;

import qa.engine.bot.model.catalog.CatalogIndexRequest;
import qa.engine.bot.model.catalog.CatalogIndexResponse;
import qa.engine.bot.model.modules.ClassfierResponse;

/**
 * Query operations layered on the CloudService lifecycle. Only ask, publish, both
 * similarityQuestion overloads and getMedia declare CloudNotInitializedException. For
 * similarityQuestion, a call with three arguments such as (req, 1, 10) selects the paged form,
 * where pageSize is a double. A call with two arguments such as (req, 10) selects the form with an
 * int pageSize.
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
	 * @param page
	 * @param pageSize
	 * @return SimilarityQuestionResponse
	 * @throws CloudNotInitializedException
	 */
	SimilarityQuestionResponse similarityQuestion(AskRequest askRequest, int page, double pageSize)
			throws CloudNotInitializedException;

	/**
	 * 调用相似问接口
	 * 
	 * @param askRequest
	 * @param pageSize
	 * @return SimilarityQuestionResponse
	 * @throws CloudNotInitializedException
	 */
	SimilarityQuestionResponse similarityQuestion(AskRequest askRequest, int pageSize)
			throws CloudNotInitializedException;
	
	/**
	 * 通过富文本内链接获取媒体信息，返回MediaResponse{"status": 状态码,
	 * "content": "","media": 媒体对象}
	 * @param request
	 * @param encode
	 * @return MediaResponse
	 * @throws CloudNotInitializedException
	 */
	MediaResponse getMedia(AskRequest request, String encode) throws CloudNotInitializedException;
	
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
