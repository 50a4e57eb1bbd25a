/*
 * Knowledge catalog with id and name, fixed once built, since the constructor is private and there
 * are no setters. StandIn.knowledge sets only the name, and KnowledgeCrudTest expects the created
 * knowledge to come back with a catalog id filled in.
 */
package qa.engine.bot.model.knowledge;

import java.io.Serializable;

/**
 * 知识分类：新增时按名称，编辑时按Id
 */
public class Catalog implements Serializable {

	private static final long serialVersionUID = 1658304469279406337L;

	private String id;

	private String name;

	private Catalog(Builder builder) {
		this.id = builder.id;
		this.name = builder.name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public static class Builder {

		private String id;

		private String name;

		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public Catalog build() {
			return new Catalog(this);
		}
	}

	@Override
	public String toString() {
		return "Catalog [id=" + id + ", name=" + name + "]";
	}
}
