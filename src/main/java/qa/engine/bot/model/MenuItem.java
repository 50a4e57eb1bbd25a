/*
 * One text-menu entry that pairs an answer id with a question; both fields are read-only here, and
 * toString prints both.
 */
package qa.engine.bot.model;

import java.io.Serializable;

/**
 * 文字菜单项：答案（知识）Id 与对应问法
 */
public class MenuItem implements Serializable {

	private static final long serialVersionUID = 3640927218450317715L;

	private String ansId;

	private String question;

	public String getAnsId() {
		return ansId;
	}

	@Override
	public String toString() {
		return "MenuItem [ansId=" + ansId + ", question=" + question + "]";
	}
}
