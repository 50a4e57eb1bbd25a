/*
 * Holds one process-wide SDKConfig and hands out the knowledge CRUD singleton. config must be
 * called before knowledge, and only the first non-null config takes effect.
 */
package qa.engine.bot.sdk.crud;

import qa.engine.bot.model.knowledge.Knowledge;
import qa.engine.bot.sdk.SDKConfig;

/**
 * 数据增删改查
 */
public abstract class CrudFactory {

    private static SDKConfig config;

    public static void config(SDKConfig conf) {
	if (null == config) {
	    synchronized (KnowledgeCrud.class) {
		if (null == config) {
		    config = conf;
		}
	    }
	}
    }

    public static Crud<Knowledge> knowledge() {
	if (null == config) {
	    throw new IllegalArgumentException("SDKConfig: " + config);
	}

	return KnowledgeCrud.getInstance(config);
    }
}
