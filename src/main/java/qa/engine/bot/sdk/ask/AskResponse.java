package qa.engine.bot.sdk.ask;

import com.google.gson.Gson;

import qa.engine.bot.model.ResponseAnswer;

/**
 * Result of a talk call. A 200 body is parsed into the response answer; 401 gets the fixed
 * authentication text, and other codes keep the body as content with no response answer.
 */
public class AskResponse {
    private int status;
    private String content;
    private ResponseAnswer responseAnswer;

    public AskResponse(int status, String body) {
        this.status = status;
        if (status == 200) {
            this.content = body;
            this.responseAnswer = new Gson().fromJson(body, ResponseAnswer.class);
        } else if (status == 401) {
            this.content = "auth result:身份信息有误";
        } else {
            this.content = body;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    /**
     * 文本答案，仅 200 应答时有值
     */
    public String getAnswer() {
        return responseAnswer == null ? null : responseAnswer.getAnswer();
    }

    public ResponseAnswer getResponseAnswer() {
        return responseAnswer;
    }
}
