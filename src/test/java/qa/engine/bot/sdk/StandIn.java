/*
 * Starts a single DialogBotServer per test JVM, seeded from seed.json, and points both the
 * AskService and the Crud entry points at it. config must run before any URL is built, because it
 * is what sets the port. All tests share this server and its data, which is why each test uses its
 * own catalog names and question texts.
 */
package qa.engine.bot.sdk;

import java.io.InputStream;
import java.util.Scanner;

import dialogbot.DialogBotServer;
import qa.engine.bot.model.knowledge.Answer;
import qa.engine.bot.model.knowledge.AnswerSet;
import qa.engine.bot.model.knowledge.AnswerType;
import qa.engine.bot.model.knowledge.Catalog;
import qa.engine.bot.model.knowledge.Knowledge;
import qa.engine.bot.model.knowledge.Question;
import qa.engine.bot.model.knowledge.QuestionSet;
import qa.engine.bot.sdk.ask.AskService;
import qa.engine.bot.sdk.ask.CloudConfiguration;
import qa.engine.bot.sdk.ask.CloudServiceFactory;
import qa.engine.bot.sdk.crud.Crud;
import qa.engine.bot.sdk.crud.CrudFactory;

/**
 * The one dialog-bot stand-in of the test JVM, seeded with seed.json, and the SDK entry points
 * pointed at it (CrudFactory keeps its first config for the whole JVM).
 */
public final class StandIn {

    public static final String APP_KEY = "test-app-key";
    public static final String APP_SECRET = "test-app-secret";

    /**
     * Null until the first config call; after that it is the one config that CrudFactory was
     * given.
     */
    private static SDKConfig config;

    private static int port;

    public static synchronized SDKConfig config() throws Exception {
        if (config == null) {
            // start(0) lets the server pick a free port and returns it; the config and the
            // AskService URL both use that number.
            port = seeded(APP_KEY, APP_SECRET).start(0);
            config = new SDKConfig.Builder().hostname("127.0.0.1").port(port).contextPath("dialog-bot")
                    .appKey(APP_KEY).appSecret(APP_SECRET).build();
            // Runs only once, together with the server start inside the null check, since
            // CrudFactory keeps the first config it receives.
            CrudFactory.config(config);
        }
        return config;
    }

    /**
     * A stand-in for the app key and secret, holding seed.json.
     */
    public static DialogBotServer seeded(String appKey, String appSecret) throws Exception {
        DialogBotServer server = new DialogBotServer(appKey, appSecret);
        try (InputStream seed = StandIn.class.getResourceAsStream("/seed.json")) {
            // The "\A" delimiter makes next read the whole resource as one token, which is the
            // seed JSON text.
            server.seed(new Scanner(seed, "UTF-8").useDelimiter("\\A").next());
        }
        return server;
    }

    public static AskService askService() throws Exception {
        AskService askService = CloudServiceFactory.getInstance().createAskService();
        // The call has to come before the URL below is built, because port stays 0 until config
        // has started the server.
        config();
        askService.init(new CloudConfiguration("http://127.0.0.1:" + port + "/dialog-bot"));
        return askService;
    }

    public static Crud<Knowledge> crud() throws Exception {
        config();
        return CrudFactory.knowledge();
    }

    /**
     * A knowledge with one standard question, the other questions, and one standard answer.
     */
    public static Knowledge knowledge(String catalog, String answer, String std, String... others) {
        QuestionSet questions = new QuestionSet();
        // Only the first question is marked standard; the others keep the builder default, and
        // KnowledgeCrudTest shows that two standard questions are refused.
        questions.add(new Question.Builder().utterance(std).std(true).build());
        for (String other : others) {
            questions.add(new Question.Builder().utterance(other).build());
        }
        AnswerSet answers = new AnswerSet();
        answers.add(new Answer.Builder().text(answer).answerType(AnswerType.STD.toString()).build());
        // The catalog is given only by name, so the server finds or creates it and assigns its id.
        return new Knowledge.Builder().catalog(new Catalog.Builder().name(catalog).build()).questionSet(questions)
                .answerSet(answers).build();
    }

    public static Knowledge created(String catalog, String answer, String std, String... others) throws Exception {
        // getData is the created knowledge with the ids the server assigned, which tests then use
        // in later find, update and delete calls.
        return crud().create(knowledge(catalog, answer, std, others)).getData();
    }
}
