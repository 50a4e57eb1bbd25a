/*
 * Talk reply read only through getters; AskResponse fills it by parsing a 200 body with Gson,
 * which matches JSON keys to the field names, so the keys must be exactly sessionid, ansType,
 * answer, mediaId and textMenu.
 */
package qa.engine.bot.model;

import java.io.Serializable;

/**
 * 问答接口的应答：ansType 为空串时表示会话刚建立，T 为文本答案，AU 为音频（mediaId），TM 为文字菜单
 */
public class ResponseAnswer implements Serializable {

	private static final long serialVersionUID = 6802357170342871130L;

	private String sessionid;

	private String ansType;

	private String answer;

	private String mediaId;

	private TextMenu textMenu;

	public String getSessionid() {
		return sessionid;
	}

	public String getAnsType() {
		return ansType;
	}

	public String getAnswer() {
		return answer;
	}

	public String getMediaId() {
		return mediaId;
	}

	public TextMenu getTextMenu() {
		return textMenu;
	}
}
