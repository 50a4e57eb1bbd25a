/*
 * Exercises AskService against the shared StandIn server. Most tests first create knowledge
 * through Crud, then publish it so the ask, similarity and report calls can see it. Each test uses
 * its own catalog and question texts, because the data and counters outlive the test.
 */
package qa.engine.bot.sdk.ask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static qa.engine.bot.sdk.StandIn.created;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import qa.engine.bot.model.ResponseAnswer;
import qa.engine.bot.model.catalog.CatalogIndexRequest;
import qa.engine.bot.model.catalog.CatalogIndexResponse;
import qa.engine.bot.model.catalog.Order;
import qa.engine.bot.model.common.DialogStatus;
import qa.engine.bot.model.knowledge.Knowledge;
import qa.engine.bot.model.modules.Classfier;
import qa.engine.bot.model.modules.ClassfierList;
import qa.engine.bot.model.modules.ClassfierResponse;
import qa.engine.bot.model.similarityQuestion.Answer;
import qa.engine.bot.sdk.StandIn;

public class AskServiceTest {

    private static AskRequest request(String question) {
        AskRequest request = new AskRequest(StandIn.APP_KEY, StandIn.APP_SECRET);
        request.setQuestion(question);
        return request;
    }

    /**
     * A service on the stand-in, after it has published what is stored.
     */
    private static AskService published() throws Exception {
        AskService askService = StandIn.askService();
        // Publishing is what makes knowledge created through Crud answerable; the request sends a
        // null question.
        assertEquals("发布成功", askService.publish(request(null)).getContent());
        return askService;
    }

    @Test
    public void callsBeforeInitAreRefused() throws Exception {
        // This service never had init called on it.
        AskService askService = CloudServiceFactory.getInstance().createAskService();
        try {
            askService.ask(request("你好"));
            fail();
        } catch (CloudNotInitializedException expected) {
        }
        // hotQuestion, unlike ask, does not throw before init; it returns a reply with the C11013
        // status instead.
        assertEquals(DialogStatus.C11013.status(), askService.hotQuestion(request(null)).getStatus().intValue());
    }

    @Test
    public void publishNeedsTheRightSecret() throws Exception {
        // A correct app key with the wrong secret gets a 401 and the fixed authentication text
        // rather than the server body.
        PublishResponse resp = StandIn.askService().publish(new AskRequest(StandIn.APP_KEY, "wrong-secret"));
        assertEquals(401, resp.getStatus());
        assertEquals("auth result:身份信息有误", resp.getContent());
    }

    @Test
    public void askOpensASessionThenAnswersWithTheStoredText() throws Exception {
        created("行政", "北京市海淀区", "公司地址在哪里");
        AskService askService = published();
        AskRequest request = request("公司地址在哪里");
        AskResponse resp = askService.ask(request);
        assertEquals(200, resp.getStatus());
        // ask writes the new session id back into the request, so the second ask below reuses that
        // session.
        assertNotNull(request.getSessionId());
        assertEquals("T", resp.getResponseAnswer().getAnsType());
        assertEquals("北京市海淀区", resp.getAnswer());

        // An empty question in an open session is refused with a 400.
        request.setQuestion("");
        assertEquals(400, askService.ask(request).getStatus());
    }

    @Test
    public void aNearQuestionGetsATextMenu() throws Exception {
        Knowledge k = created("福利", "每年体检一次", "体检安排怎么样");
        // "体检安排" is only part of the stored question, so the reply is a TM menu instead of a T
        // text answer, and the first menu entry points to the knowledge just created.
        ResponseAnswer answer = published().ask(request("体检安排")).getResponseAnswer();
        assertEquals("TM", answer.getAnsType());
        assertEquals(k.getId(), answer.getTextMenu().getListTextMenu().get(0).getAnsId());
    }

    @Test
    public void similarQuestionsAreRankedAndCutAtTheScore() throws Exception {
        created("财务", "见财务制度", "差旅报销标准", "差旅报销的流程");
        AskService askService = published();
        List<Answer> answers = askService.similarityQuestion(request("差旅报销标准"), 10).getAnswers();
        assertEquals("差旅报销标准", answers.get(0).getTitle());
        // The exact question scores 1.0 and comes first; kbFullCat is the catalog path, which here
        // is the single catalog name.
        assertEquals(1.0, Double.parseDouble(answers.get(0).getScore()), 0);
        assertEquals(Arrays.asList("财务"), answers.get(0).getKbFullCat());
        assertEquals("差旅报销的流程", answers.get(1).getTitle());
        // Checks that the scores never rise down the list, whatever its length.
        for (int i = 1; i < answers.size(); i++) {
            assertTrue(Double.parseDouble(answers.get(i - 1).getScore()) >= Double.parseDouble(answers.get(i).getScore()));
        }

        // With a 0.9 cut, only the exact match with score 1.0 is left, so the second question must
        // score below 0.9.
        assertEquals(1, askService.similarityQuestion(request("差旅报销标准"), 10, 0.9).getAnswers().size());
    }

    @Test
    public void anAudioAnswerGivesItsMedia() throws Exception {
        // There is no create or publish step here, so the audio answer and its media must already
        // be present on the server.
        AskService askService = StandIn.askService();
        AskRequest request = request("播放欢迎语");
        AskResponse resp = askService.ask(request);
        assertEquals("AU", resp.getResponseAnswer().getAnsType());

        MediaResponse media = askService.getMedia(request, resp.getResponseAnswer().getMediaId());
        assertEquals(200, media.getStatus());
        assertEquals("welcome.wav", media.getMedia().getMediaName());
        assertArrayEquals("hello world".getBytes("UTF-8"), media.getMedia().getMediaFile());
        assertEquals(404, askService.getMedia(request, "no-such-media").getStatus());

        // Note the argument order (body, then HTTP status): a 401 status inside a 200 body is
        // reported as 403 with no media.
        MediaResponse denied = new MediaResponse("{\"status\":401,\"reminder\":\"无访问权限！\"}", 200);
        assertEquals(403, denied.getStatus());
        assertNull(denied.getMedia());
    }

    @Test
    public void indexCatalogListsTheCatalogsUnderAPrefix() throws Exception {
        created("索引B", "答案B", "索引B标准问", "索引B其他问");
        created("索引A", "答案A", "索引A标准问");
        String url = StandIn.config().catalog().toString();
        AskService askService = StandIn.askService();

        // The catalog endpoint URL is passed into the request builder; with the "索引" prefix both
        // catalogs match, and Order.INDEX keeps creation order, B before A.
        CatalogIndexResponse index = askService.indexCatalog(
                new CatalogIndexRequest.Builder(StandIn.APP_KEY, StandIn.APP_SECRET, url).catalog("索引").order(Order.INDEX).build());
        assertEquals(200, index.getStatus().intValue());
        // The total counts catalogs, not questions, and questions lists every question of each
        // catalog in the same order as the catalogs.
        assertEquals(2, index.getTotal().intValue());
        assertEquals(Arrays.asList("索引B", "索引A"), index.getKbFullCat());
        assertEquals(Arrays.asList("索引B标准问", "索引B其他问", "索引A标准问"), index.getQuestions());

        // Without an order, 索引A comes before 索引B; stdQues keeps only standard questions, and limit
        // 1 keeps only the first catalog.
        CatalogIndexResponse alphabet = askService.indexCatalog(new CatalogIndexRequest.Builder(StandIn.APP_KEY,
                StandIn.APP_SECRET, url).catalog("索引").stdQues(true).limit(1).build());
        assertEquals(Arrays.asList("索引A"), alphabet.getKbFullCat());
        assertEquals(Arrays.asList("索引A标准问"), alphabet.getQuestions());

        // A blank URL gives 403 even though the key and secret are correct.
        assertEquals(403, askService.indexCatalog(
                new CatalogIndexRequest.Builder(StandIn.APP_KEY, StandIn.APP_SECRET, " ").build()).getStatus().intValue());
    }

    /**
     * Asserts a 200 report for this app key and returns its entry with the given name, failing
     * with the whole list when the name is absent.
     */
    private static Classfier entry(ClassfierResponse resp, String name) {
        assertEquals(200, resp.getStatus().intValue());
        ClassfierList list = resp.getData();
        assertEquals(StandIn.APP_KEY, list.getUserId());
        for (Classfier c : list.getClassList()) {
            if (name.equals(c.getName())) {
                return c;
            }
        }
        throw new AssertionError(name + " not in " + list);
    }

    @Test
    public void reportsCountTheAnswersAndTheKnowledge() throws Exception {
        created("报表类", "每月一号出报表", "报表统计问题");
        AskService askService = published();
        // The first ask matches the standard question exactly, and the second uses the same words
        // in a different order.
        askService.ask(request("报表统计问题"));
        askService.ask(request("问题统计报表"));

        Classfier hot = entry(askService.hotQuestion(request(null)), "报表统计问题");
        // Both asks count towards the standard question, and the example is the text of the second
        // ask.
        assertEquals(2, hot.getCounts());
        assertEquals("问题统计报表", hot.getExample());
        // The catalog report also counts 2 because both asks landed in 报表类.
        assertEquals(2, entry(askService.classfierQuestion(request(null)), "报表类").getCounts());
        Classfier preset = entry(askService.presetServiceClassify(request(null)), "报表类");
        // The preset report counts the one knowledge in the catalog and uses its standard question
        // as the example.
        assertEquals(1, preset.getCounts());
        assertEquals("报表统计问题", preset.getExample());
    }
}
