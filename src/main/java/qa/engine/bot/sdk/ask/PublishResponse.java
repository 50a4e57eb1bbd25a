/*
 * Turns a publish call's HTTP status and text body into a final status and a short fixed message.
 * A 200 body is scanned for marker phrases that can change the status to 401 or 500.
 */
package qa.engine.bot.sdk.ask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PublishResponse implements ResponseRender {
    protected final static Log logger = LogFactory.getLog(ResponseRender.class);
    private int status;
    private String content;

    public PublishResponse(int status, String body) {
        this.render(status, body);
    }

    /**
     * On 200 the raw body is stored and then overwritten by parseJson's verdict, so a 200 reply's
     * body is replaced by a fixed message. A 401 gets a fixed auth message, and any other status
     * keeps its body.
     */
    public void render(int httpStatus, String body) {
        this.status = httpStatus;
        if (this.status == 200) {
            this.content = body;
            parseJson(body);
            if (content.indexOf("?xml") > -1) {
                try {
                    this.parseJson(body);
                } catch (Exception e) {
                    if (logger.isErrorEnabled()) {
                        logger.error(e);
                    }
                }
            }

        } else if (this.status == 401) {
            this.content = "auth result:身份信息有误";
        } else {
            this.content = body;
        }
    }

    /**
     * Matches substrings rather than parsing JSON. The auth markers are checked first, so a body
     * holding both an auth marker and 发布失败 ends as 401. A body with neither becomes the success
     * message, and the status is left unchanged.
     */
    public void parseJson(String inputStr) {
        if (inputStr.contains("会话已经失效，非法的sessionid") || inputStr.contains("无访问权限")
                || inputStr.contains("请按照正确的编码方式编码")) {
            this.status = 401;
            this.content = "auth result:身份信息有误";
            return;
        }
        if (inputStr.contains("发布失败")) {
            this.status = 500;
            this.content = "发布失败";
            return;
        }
        this.content = "发布成功";

    }

    @Override
    public void render(int httpStatus, byte[] body) {
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

}
