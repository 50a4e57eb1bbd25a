/*
 * Query conditions that travel inside the token of a catalog index call. The boxed types let an
 * unset value stay null rather than 0 or false. Because every field has a getter,
 * ConvertUtil.beanToMap turns an instance into a map keyed catalog, start, limit, stdQues and
 * order.
 */
package qa.engine.bot.model.catalog;

import java.io.Serializable;

/**
 * 分类索引请求中随 token 签名的查询条件
 */
public class CatalogIndexExtractRequest implements Serializable {

	private static final long serialVersionUID = -2659371958117262049L;

	/**
	 * 分类前缀
	 */
	private String catalog;

	private Integer start;

	private Integer limit;

	/**
	 * 是否只取标准问法
	 */
	private Boolean stdQues;

	private Order order;

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public Integer getStart() {
		return start;
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Boolean getStdQues() {
		return stdQues;
	}

	public void setStdQues(Boolean stdQues) {
		this.stdQues = stdQues;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}
}
