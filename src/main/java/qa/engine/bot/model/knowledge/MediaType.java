package qa.engine.bot.model.knowledge;

/**
 * Constant names are matched as strings, so renaming one changes which input is accepted.
 */
public enum MediaType {
	/**
	 * 文本
	 */
	T,
	/**
	 * 图文
	 */
	GT,
	/**
	 * 图片
	 */
	IMG,
	/**
	 * 音频
	 */
	AU,
	/**
	 * 视频
	 */
	VI,
	/**
	 * 文本图片混合
	 */
	TM;
}
