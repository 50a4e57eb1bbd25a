/*
 * A serializable paging window described by a start offset and a result limit.
 */
package qa.engine.bot.model.common;

import java.io.Serializable;

public interface Query<T extends Serializable> extends Serializable{

    /**
     * 查询开始位置
     * @return
     */
    int getStart();

    /**
     * 查询限制大小
     * @return
     */
    int getLimit();
}
