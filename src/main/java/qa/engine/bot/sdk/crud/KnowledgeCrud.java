/*
 * Builds the CRUD singleton lazily: getInstance stores the first config, then touching Holder runs
 * the private constructor, which reads that stored config. Later configs are ignored.
 */
package qa.engine.bot.sdk.crud;

import qa.engine.bot.sdk.SDKConfig;

/**
 * 知识增删改查实现类
 */
public final class KnowledgeCrud extends AbstractKnowledgeCrud {

    private static SDKConfig config;

    private KnowledgeCrud() {
	super(config);
    }

    protected static KnowledgeCrud getInstance(SDKConfig conf) {
	if (null == config) {
	    synchronized (KnowledgeCrud.class) {
		if (null == config) {
		    config = conf;
		}
	    }
	}

	return Holder.INSTANCE;
    }

    /**
     * 在新建类加载器初始化时不会顺带初始化Holder类的静态属性
     */
    private static class Holder {
	private static final KnowledgeCrud INSTANCE = new KnowledgeCrud();
    }
}
