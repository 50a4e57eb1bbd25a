package qa.engine.bot.model.knowledge;

/**
 * 0：Std
 * 1：nonStd
 */
public enum AnswerType {
	/**
	 * 标准答案
	 */
	STD,
	/**
	 * 非标准答案
	 */
	NONSTD;
}
