/*
 * Holds one question record with an id, a std flag and an utterance. It is built only through the
 * nested Builder and cannot change afterwards, since it has no setters. isUtteranceEmpty lets
 * callers such as QuestionSet test for missing text.
 */
package qa.engine.bot.model.knowledge;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class Question implements Serializable{

	private static final long serialVersionUID = -9053667606219976043L;

	private String id;

	private Boolean std;

	private String utterance;

	private Question(Builder builder) {
		this.id = builder.id;
		this.std = builder.std;
		this.utterance = builder.utterance;
	}

	public String getId() {
		return id;
	}

	public Boolean getStd() {
		return std;
	}

	public String getUtterance() {
		return utterance;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * True for a null, empty or whitespace-only utterance, via StringUtils.isBlank.
	 */
	public boolean isUtteranceEmpty(){
		if (StringUtils.isBlank(utterance)) {
			return true;
		}
		return false;
	}

	public static class Builder {

		private String id;

		/**
		 * Defaults to false, so a question built without calling std() is not marked std.
		 */
		private Boolean std = false;

		private String utterance;

		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Builder std(Boolean std) {
			this.std = std;
			return this;
		}

		public Builder utterance(String utterance) {
			this.utterance = utterance;
			return this;
		}

		public Question build() {
			return new Question(this);
		}
	}

	@Override
	public String toString() {
		return "Question [id=" + id + ", std=" + std + ", utterance=" + utterance + "]";
	}

}
