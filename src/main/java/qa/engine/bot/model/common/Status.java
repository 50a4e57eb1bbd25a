/*
 * Pairs a numeric response code with its message text.
 */
package qa.engine.bot.model.common;

/**
 * 响应状态码
 */
public interface Status {

    int status();

    String reminder();
}
