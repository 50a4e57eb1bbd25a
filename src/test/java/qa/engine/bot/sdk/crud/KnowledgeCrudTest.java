/*
 * Runs create, find, update and delete against the shared StandIn server and checks both the
 * returned data and the status codes used for refusals. Knowledge made by one test stays for later
 * ones, so the paging test reads the total first instead of assuming it.
 */
package qa.engine.bot.sdk.crud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static qa.engine.bot.sdk.StandIn.created;
import static qa.engine.bot.sdk.StandIn.knowledge;

import java.util.Iterator;

import org.junit.Test;

import qa.engine.bot.model.common.DialogStatus;
import qa.engine.bot.model.common.Page;
import qa.engine.bot.model.common.SDKResponse;
import qa.engine.bot.model.knowledge.Answer;
import qa.engine.bot.model.knowledge.AnswerSet;
import qa.engine.bot.model.knowledge.Knowledge;
import qa.engine.bot.model.knowledge.Question;
import qa.engine.bot.model.knowledge.QuestionSet;
import qa.engine.bot.sdk.StandIn;

public class KnowledgeCrudTest {

    private static Question question(String utterance) {
        return new Question.Builder().utterance(utterance).build();
    }

    @Test
    public void createGivesIdsAndRefusesTwoStandardQuestions() throws Exception {
        SDKResponse<Knowledge> resp = StandIn.crud().create(knowledge("入职", "来喝茶", "新建知识", "新建的知识"));
        assertEquals(200, resp.getStatus().intValue());
        Knowledge k = resp.getData();
        // Ids assigned by the server are 32 characters long; the catalog, question and answer also
        // get ids, so later edits can address them.
        assertEquals(32, k.getId().length());
        assertEquals("入职", k.getCatalog().getName());
        assertNotNull(k.getCatalog().getId());
        assertNotNull(k.getQuestionSet().iterator().next().getId());
        assertNotNull(k.getAnswerSet().iterator().next().getId());

        Knowledge twoStd = knowledge("入职", "答案", "标准问一");
        // A second standard question is added to an otherwise valid knowledge, and create refuses
        // it with C11006.
        twoStd.getQuestionSet().add(new Question.Builder().utterance("标准问二").std(true).build());
        assertEquals(DialogStatus.C11006.status(), StandIn.crud().create(twoStd).getStatus().intValue());
    }

    @Test
    public void findPagesInCreationOrder() throws Exception {
        created("分页", "答一", "分页知识一");
        Knowledge last = created("分页", "答二", "分页知识二");
        SDKResponse<Page<Knowledge>> first = StandIn.crud().find();
        assertEquals(200, first.getStatus().intValue());
        // The total includes knowledge from other tests and from seed.json, so the offset below is
        // worked out from it.
        int total = first.getData().getTotal();

        // Starting at total - 1 leaves exactly one item, the most recently created one, which
        // shows that paging follows creation order.
        Iterator<Knowledge> page = StandIn.crud().find(total - 1, 5).getData().iterator();
        assertEquals(last.getId(), page.next().getId());
        assertFalse(page.hasNext());
    }

    @Test
    public void findByQuestionGivesTheKnowledgeHoldingIt() throws Exception {
        Knowledge k = created("查询", "查询答案", "按问法查询知识", "按问法查知识");
        // A non-standard question also finds its knowledge.
        SDKResponse<Knowledge> resp = StandIn.crud().find(question("按问法查知识"));
        assertEquals(200, resp.getStatus().intValue());
        assertEquals(k.getId(), resp.getData().getId());
        // An unknown question is reported as C11014 rather than as a 200 with no data.
        assertEquals(DialogStatus.C11014.status(), StandIn.crud().find(question("没有这个问法")).getStatus().intValue());
    }

    @Test
    public void updateReplacesUtteranceAndAnswerText() throws Exception {
        Knowledge k = created("编辑", "旧答案", "编辑前的问法");
        QuestionSet questions = new QuestionSet();
        // Reusing the stored question and answer ids makes update replace their text rather than
        // add new entries.
        questions.add(new Question.Builder().id(k.getQuestionSet().iterator().next().getId()).utterance("核燃料").build());
        AnswerSet answers = new AnswerSet();
        answers.add(new Answer.Builder().id(k.getAnswerSet().iterator().next().getId()).text("祖国需要你！").build());
        Knowledge edit = new Knowledge.Builder().id(k.getId()).catalog(k.getCatalog()).questionSet(questions)
                .answerSet(answers).build();
        assertEquals(200, StandIn.crud().update(edit).getStatus().intValue());

        // The old question text is gone, so finding by the new text proves the replacement
        // happened.
        Knowledge found = StandIn.crud().find(question("核燃料")).getData();
        assertEquals(k.getId(), found.getId());
        assertEquals("祖国需要你！", found.getAnswerSet().iterator().next().getText());

        // Without a knowledge id, update is refused with C11018.
        edit.setId(null);
        assertEquals(DialogStatus.C11018.status(), StandIn.crud().update(edit).getStatus().intValue());
    }

    @Test
    public void deleteRemovesAndRefusesAnUnknownId() throws Exception {
        Knowledge k = created("删除", "删除答案", "将被删除的知识");
        SDKResponse<Knowledge> resp = StandIn.crud().delete(k.getId());
        assertEquals(200, resp.getStatus().intValue());
        assertEquals(k.getId(), resp.getData().getId());
        // Deleting the same id twice is not silent: the second call returns C11014, the not-found
        // status.
        assertEquals(DialogStatus.C11014.status(), StandIn.crud().delete(k.getId()).getStatus().intValue());
    }
}
