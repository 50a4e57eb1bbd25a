/*
 * Hands out a new AskServiceImpl on each createAskService call, with no shared state.
 */
package qa.engine.bot.sdk.ask;

import qa.engine.bot.sdk.ask.impl.AskServiceImpl;

public class CloudServiceFactoryImpl extends CloudServiceFactory {

	@Override
	public AskService createAskService() {
		return new AskServiceImpl();
	}

}
