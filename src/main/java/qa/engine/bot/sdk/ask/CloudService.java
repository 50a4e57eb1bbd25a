package qa.engine.bot.sdk.ask;

/**
 * Lifecycle pair inherited by AskService. init receives a CloudConfiguration and destroy ends the
 * service.
 */
public interface CloudService {
	/**
	 * SDK初始化
	 * 
	 * @param config
	 */
	public void init(CloudConfiguration config);
	
	/**
	 * SDK销毁
	 */
	public void destroy();
}
