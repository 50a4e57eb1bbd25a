/*
 * Delete request built only through Builder, because the constructor is private; build copies the
 * id as given, so it is null if id was never called.
 */
package qa.engine.bot.model.common;

import java.io.Serializable;

/**
 * 删除请求：只携带知识Id
 */
public class Delete implements Serializable {

	private static final long serialVersionUID = -7412296350162153847L;

	private String id;

	private Delete(Builder builder) {
		this.id = builder.id;
	}

	public String getId() {
		return id;
	}

	public static class Builder {

		private String id;

		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Delete build() {
			return new Delete(this);
		}
	}
}
