/*
 * An immutable answer entry with an id, answer type, text and media type, all held as strings. The
 * Builder defaults the type to NONSTD and the media to T. The validity checks compare the stored
 * strings against the enum names of AnswerType and MediaType.
 */
package qa.engine.bot.model.knowledge;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class Answer implements Serializable{

	private static final long serialVersionUID = 8276055198764886391L;

	private String id;
	
	private String answerType;
	
	private String text;
	
	private String mediaType;

	private Answer(Builder builder) {
		this.id = builder.id;
		this.answerType = builder.answerType;
		this.text = builder.text;
		this.mediaType = builder.mediaType;
	}

	public String getId() {
		return id;
	}

	public String getAnswerType() {
		return answerType;
	}

	public String getText() {
		return text;
	}

	public String getMediaType() {
		return mediaType;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * 媒体类型：文本
	 * @return
	 */
	public boolean isTextEmpty() {
		// Only text-media answers can count as text-empty; any other or null media type returns
		// false, whatever the text.
		if(!MediaType.T.toString().equals(this.mediaType)){
			return false;
		}
		// Blank covers null, empty and whitespace-only text, so "  " counts as empty.
		if(StringUtils.isBlank(this.text)){
			return true;
		}
		return false;
	}

	/**
	 * 验证答案类型是否合法
	 * @return
	 */
	public boolean isAnswerTypeValidated() {
		// The match is exact and case-sensitive against enum names, so "STD" passes while "std" or
		// a null type fails.
		for(AnswerType type : AnswerType.values()){
			if(type.toString().equals(this.answerType)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 验证媒体类型是否合法
	 * @return
	 */
	public boolean isMediaTyepValidated() {
		for(MediaType type : MediaType.values()){
			if(type.toString().equals(this.mediaType)){
				return true;
			}
		}
		return false;
	}

	public static class Builder{
		
		private String id;
		
		private String answerType;
		
		private String text;
		
		private String mediaType;
		
		/**
		 * With these defaults, an answer built with only text is a non-standard text answer.
		 */
		public Builder(){
			this.answerType = AnswerType.NONSTD.toString();
			this.mediaType = MediaType.T.toString();
		}

		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Builder answerType(String answerType) {
			this.answerType = answerType;
			return this;
		}

		public Builder text(String text) {
			this.text = text;
			return this;
		}
		
		public Answer build(){
			return new Answer(this);
		}
	}

	@Override
	public String toString() {
		return "Answer [id=" + id + ", answerType=" + answerType + ", text=" + text + ", mediaType=" + mediaType + "]";
	}
}
