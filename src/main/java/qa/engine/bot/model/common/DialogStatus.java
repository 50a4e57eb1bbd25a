/*
 * A fixed set of response codes and their user-facing messages, implementing Status; each
 * constant's name repeats its numeric code. The response builders read status() and reminder()
 * from these constants. Knowledge validation picks the 11xxx codes that name specific input
 * faults.
 */
package qa.engine.bot.model.common;

public enum DialogStatus implements Status{
    C200(200, "响应成功！"),
    C401(401, "无访问权限！"),
    C403(403,"请求参数有误！"),
    C500(500,"服务器异常！"),
    C11000(11000, "请求参数不能为空值！"),
    C11001(11001, "分类名不能为空值！"),
    C11002(11002, "问答集不能为空值！"),
    C11003(11003, "答案集不能为空值！"),
	C11004(11004, "问法语料存在空值！"),
	C11005(11005, "文本答案text属性不能为空值！"),
	C11006(11006, "必须有一个标准问法，且只能有一个！"),
	C11007(11007, "必须有一个标准答案，且只能有一个！"),
	C11008(11008, "未找到相关分类！"),
	C11009(11009, "数据库中已存在该问法！"),
	C11010(11010, "问法集合中存在重复语料！"),
	C11011(11011, "答案类型不存在！"),
	C11012(11012, "媒体类型不存在！"),
	C11013(11013, "qa.engine.bot.sdk.SDKConfig存在非法参数！"),
	C11014(11014, "该知识不存在！"),
	C11015(11015, "问法和答案不能同时为空值！"),
	C11016(11016, "编辑时，问法Id不能为空值！"),
	C11017(11017, "编辑时，答案Id不能为空值！"),
	C11018(11018, "编辑时，知识Id不能为空值！"),
	C11019(11019, "分类下不存在该知识！"),
	C11020(11020, "编辑时，分类Id不能为空值！");

	private int status;
	private String reminder;

	/**
	 * Each constant sets its fields once and there are no setters, so its code and message stay
	 * fixed.
	 */
	DialogStatus(int status, String reminder) {
		this.status = status;
		this.reminder = reminder;
	}

	@Override
	public int status() {
		return this.status;
	}

	@Override
	public String reminder() {
		return this.reminder;
	}
}
