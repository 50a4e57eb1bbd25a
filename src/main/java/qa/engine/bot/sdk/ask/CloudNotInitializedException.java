/*
 * Checked exception with no added state; callers must catch or declare it.
 */
package qa.engine.bot.sdk.ask;

public class CloudNotInitializedException extends Exception {

	private static final long serialVersionUID = 1L;

}
