/*
 * Each getInstance call returns a new CloudServiceFactoryImpl, so no factory state is shared
 * between callers; an AskService is then obtained through createAskService.
 */
package qa.engine.bot.sdk.ask;

/**
 * 服务工厂：getInstance 返回 CloudServiceFactoryImpl
 */
public abstract class CloudServiceFactory {

	public static CloudServiceFactory getInstance() {
		return new CloudServiceFactoryImpl();
	}

	public abstract AskService createAskService();
}
