/*
 * Holds one media file as its name, its Base64 text and the decoded bytes; getMediaFile hands back
 * the stored array itself rather than a copy, and mediaName can only be read here.
 */
package qa.engine.bot.model;

import java.io.Serializable;

/**
 * 媒体信息：encode 为 Base64 编码的媒体文件，mediaFile 为解码后的内容
 */
public class KnowledgeMediaModel implements Serializable {

	private static final long serialVersionUID = -1920577431658921042L;

	private String mediaName;

	private String encode;

	private byte[] mediaFile;

	public String getMediaName() {
		return mediaName;
	}

	public String getEncode() {
		return encode;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	public byte[] getMediaFile() {
		return mediaFile;
	}

	public void setMediaFile(byte[] mediaFile) {
		this.mediaFile = mediaFile;
	}
}
