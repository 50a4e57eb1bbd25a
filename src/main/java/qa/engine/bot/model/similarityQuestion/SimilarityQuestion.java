/*
 * Reply of the similarity call; AskServiceTest expects its answers in non-increasing score order,
 * and the setter keeps the given list itself.
 */
package qa.engine.bot.model.similarityQuestion;

import java.io.Serializable;
import java.util.List;

/**
 * 相似问接口的应答
 */
public class SimilarityQuestion implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Answer> answers;

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }
}
