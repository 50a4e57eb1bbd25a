package qa.engine.bot.sdk.crud;

import java.io.Serializable;

import qa.engine.bot.model.common.Page;
import qa.engine.bot.model.common.Query;
import qa.engine.bot.model.common.SDKResponse;
import qa.engine.bot.model.knowledge.Question;

/**
 * 数据增删改查
 *
 * @param <E>
 */
public interface Crud<E extends Serializable> {
    // 创建
    SDKResponse<E> create(E e);

    // 查询
    SDKResponse<Page<E>> find(Query<E> query);

    // 查询
    SDKResponse<Page<E>> find(int start, int limit);

    // 查询
    SDKResponse<Page<E>> find(int start);

    // 查询
    SDKResponse<Page<E>> find();

    // 更新
    SDKResponse<E> update(E e);

    // 删除
    SDKResponse<E> delete(String id);

    // 知识结构查询
    SDKResponse<E> find(Question e);
}
