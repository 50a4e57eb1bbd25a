/*
 * A serializable paged result that exposes the overall total and an iterator over the items it
 * holds.
 */
package qa.engine.bot.model.common;

import java.io.Serializable;
import java.util.Iterator;

public interface Page<T> extends Serializable{

	/**
	 * 可分页结果总数
	 * @return
	 */
	int getTotal();

	/**
	 * 提供迭代器
	 * @return
	 */
	Iterator<T> iterator();
}
