/*
 * Contract for rendering an HTTP status together with a raw byte body.
 */
package qa.engine.bot.sdk.ask;

public interface ResponseRender {
    void render(int httpStatus, byte[] body);

}
