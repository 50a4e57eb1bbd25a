/*
 * Turns a bean into a property-name to value map by calling each readable getter through
 * reflection.
 */
package qa.engine.bot.sdk.ask.util;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象转换
 */
public abstract class ConvertUtil {

    /**
     * 将对象的可读属性（class 除外）转换为 Map；传入的 Map 原样返回
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> beanToMap(Object bean) throws Exception {
	// The cast is unchecked, so a map with non-String keys is returned as it is.
	if (bean instanceof Map) {
	    return (Map<String, Object>) bean;
	}
	Map<String, Object> map = new HashMap<>();
	// Stopping introspection at Object.class leaves out getClass; for example, a
	// CatalogIndexExtractRequest yields the keys catalog, start, limit, stdQues and order.
	for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors()) {
	    if (null != pd.getReadMethod()) {
		map.put(pd.getName(), pd.getReadMethod().invoke(bean));
	    }
	}
	return map;
    }
}
