/*
 * The common shape of SDK replies: a status code, a message and a typed payload.
 */
package qa.engine.bot.model.common;

import java.io.Serializable;

public interface SDKResponse<E> extends Serializable{

	public Integer getStatus();

	public String getReminder();

	public E getData();
}
