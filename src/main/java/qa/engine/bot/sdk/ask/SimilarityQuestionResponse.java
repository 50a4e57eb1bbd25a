/*
 * Wraps a similar-question reply: a 200 body is read by Gson into a SimilarityQuestion whose
 * answers are cut to those scoring strictly above a threshold. Bodies holding an access-denied or
 * encoding marker become status 403 with one placeholder answer. The constructor runs render,
 * which sets the status, content, filtered answers and parsed model; for any status other than
 * 200, the answers and model stay null.
 */
package qa.engine.bot.sdk.ask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import qa.engine.bot.model.similarityQuestion.Answer;
import qa.engine.bot.model.similarityQuestion.SimilarityQuestion;

public class SimilarityQuestionResponse {
    private static final Log logger = LogFactory.getLog(SimilarityQuestionResponse.class);
    private SimilarityQuestion similarityQuestionAll;

    private int status;

    private String content;

    private List<Answer> answers;

    public SimilarityQuestionResponse(int status, String inputStr, double score) {
        this.render(status, inputStr, score);
    }

    /**
     * Returns the model with its answers replaced by the filtered list, or null for a body with
     * either marker phrase. For example, with threshold 0.5 an answer scored 0.8 is kept and
     * answers scored 0.5 or 0.3 are dropped, since Double.compare must be negative.
     */
    public SimilarityQuestion parseJson(String inputStr, double score) {
        List<Answer> answerNew = new ArrayList<Answer>();
        if ((null != inputStr && inputStr.contains("无访问权限")) || inputStr.contains("请按照正确的编码方式编码")) {
            Answer answer = new Answer();
            this.status = 403;
            answer.setTitle("无访问权限");
            answerNew.add(answer);
            this.answers = answerNew;
            return null;
        }
        Gson gson = new Gson();
        SimilarityQuestion dataModel = gson.fromJson(inputStr, SimilarityQuestion.class);
        List<Answer> answers = dataModel.getAnswers();
        // A null or empty answer list leaves answerNew empty, so the model is stored with no
        // answers.
        if (CollectionUtils.isNotEmpty(answers)) {
            for (Answer ans : answers) {
                Double scoreD = Double.valueOf(ans.getScore());
                if (Double.compare(score, scoreD) < 0) {
                    answerNew.add(ans);
                }
            }
        }
        dataModel.setAnswers(answerNew);
        this.similarityQuestionAll = dataModel;
        this.answers = answerNew;
        return dataModel;
    }

    /**
     * The content field keeps the raw body even on 200. A body Gson cannot parse throws out of the
     * first parseJson call, and so out of the constructor.
     */
    public void render(int httpStatus, String body, double score) {
        this.status = httpStatus;
        if (this.status == 200) {
            this.content = body;
            parseJson(body, score);
            if (content.indexOf("?xml") > -1) {
                try {
                    this.parseJson(body, score);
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

    public SimilarityQuestion getSimilarityQuestionAll() {
        return similarityQuestionAll;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

}
