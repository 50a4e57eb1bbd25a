/*
 * Stand-in for the dialog-bot server, which can't be had here: a small working replacement that the
 * tests start in their JVM and a user starts by hand for the examples. It is not the real service.
 * It keeps knowledge in memory, checks each request's token with the one configured app key and
 * secret, and computes every reply from its store. Usage: DialogBotServer [port] [seed.json], with
 * the system properties appKey and appSecret (default YOUR_APP_KEY / YOUR_APP_SECRET).
 */
package dialogbot;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import qa.engine.bot.model.catalog.CatalogIndexResponse;
import qa.engine.bot.model.common.DialogStatus;
import qa.engine.bot.model.knowledge.Answer;
import qa.engine.bot.model.knowledge.AnswerSet;
import qa.engine.bot.model.knowledge.AnswerType;
import qa.engine.bot.model.knowledge.Catalog;
import qa.engine.bot.model.knowledge.Knowledge;
import qa.engine.bot.model.knowledge.KnowledgePage;
import qa.engine.bot.model.knowledge.KnowledgePageResponse;
import qa.engine.bot.model.knowledge.KnowledgeResponse;
import qa.engine.bot.model.knowledge.MediaType;
import qa.engine.bot.model.knowledge.Question;
import qa.engine.bot.model.knowledge.QuestionSet;
import qa.engine.bot.model.modules.Classfier;
import qa.engine.bot.model.modules.ClassfierList;
import qa.engine.bot.model.modules.ClassfierResponse;
import qa.engine.bot.model.similarityQuestion.SimilarityQuestion;
import qa.engine.bot.sdk.ask.util.DESCoder;

public class DialogBotServer {

    private static final String API = "/dialog-bot/service/qa/bot/sdk/";
    private static final String CHARSET = "UTF-8";
    private static final Gson GSON = new Gson();

    private final String appKey;
    private final String appSecret;
    /** knowledge by id, in creation order */
    private final Map<String, Knowledge> store = new LinkedHashMap<>();
    /** what talk and similarities read: the store as it was at the last publish */
    private List<Knowledge> published = new ArrayList<>();
    /** catalog id by name, in creation order */
    private final Map<String, String> catalogs = new LinkedHashMap<>();
    /** media JSON by media id, from the seed */
    private final Map<String, String> media = new HashMap<>();
    /** each answer given: {knowledge id, its standard question, its catalog, the wording asked} */
    private final List<String[]> answered = new ArrayList<>();

    public DialogBotServer(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public static void main(String[] args) throws Exception {
        DialogBotServer server = new DialogBotServer(System.getProperty("appKey", "YOUR_APP_KEY"),
                System.getProperty("appSecret", "YOUR_APP_SECRET"));
        if (args.length > 1) {
            server.seed(new String(Files.readAllBytes(Paths.get(args[1])), CHARSET));
        }
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("dialog-bot stand-in at http://localhost:" + port + "/dialog-bot");
    }

    /**
     * Listens on the loopback address; port 0 takes a free one. Returns the port.
     */
    public int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(API, this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * {"knowledges":[Knowledge JSON with ids],"media":{"<mediaId>":{"mediaName","encode"}}}: stored
     * and published.
     */
    public void seed(String json) {
        JsonObject seed = JsonParser.parseString(json).getAsJsonObject();
        if (seed.has("knowledges")) {
            for (JsonElement e : seed.getAsJsonArray("knowledges")) {
                Knowledge k = GSON.fromJson(e, Knowledge.class);
                store.put(k.getId(), k);
                catalogs.put(k.getCatalog().getName(), k.getCatalog().getId());
            }
        }
        if (seed.has("media")) {
            for (Map.Entry<String, JsonElement> m : seed.getAsJsonObject("media").entrySet()) {
                media.put(m.getKey(), m.getValue().toString());
            }
        }
        published = new ArrayList<>(store.values());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String api = exchange.getRequestURI().getPath().substring(API.length());
        boolean inBody = "POST".equals(method) || "PUT".equals(method);
        Map<String, String> form = parseForm(inBody ? read(exchange.getRequestBody()) : exchange.getRequestURI().getRawQuery());
        Claims claims;
        try {
            if (!appKey.equals(form.get("appKey"))) {
                throw new IllegalArgumentException("unknown appKey " + form.get("appKey"));
            }
            claims = Jwts.parser().setSigningKey(new DESCoder().toKey(appSecret)).parseClaimsJws(form.get("token")).getBody();
        } catch (Exception e) {
            reply(exchange, 401, GSON.toJson(new KnowledgeResponse.Builder(DialogStatus.C401).build()));
            return;
        }
        try {
            Object body = route(method + " " + api, claims);
            if (body == null) {
                reply(exchange, 404, "");
            } else {
                reply(exchange, 200, body instanceof String ? (String) body : GSON.toJson(body));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, GSON.toJson(new KnowledgeResponse.Builder(DialogStatus.C500, " " + e).build()));
        }
    }

    /**
     * The reply to one verified request: a String goes as it is, anything else as JSON, null is 404.
     */
    private Object route(String request, Claims claims) {
        switch (request) {
        case "POST talk":
            return talk((String) claims.get("question"), (String) claims.get("sessionid"));
        case "POST similarities":
            return similarities((String) claims.get("topic"), number(claims, "answerNumber"));
        case "POST media":
            return media.get(claims.get("mediaId"));
        case "POST publish":
            if (store.isEmpty()) {
                return "发布失败";
            }
            published = new ArrayList<>(store.values());
            return "发布成功";
        case "POST catalog":
            return catalog(claims);
        case "POST knowledge":
            return create(knowledge(claims));
        case "GET knowledge":
            return page(number(claims, "start"), number(claims, "limit"));
        case "PUT knowledge":
            return update(knowledge(claims));
        case "DELETE knowledge":
            Knowledge removed = store.remove(claims.get("id"));
            return removed == null ? new KnowledgeResponse.Builder(DialogStatus.C11014).build()
                    : new KnowledgeResponse.Builder(DialogStatus.C200, removed).build();
        case "GET knowledge/question":
            Knowledge found = holding(knowledge(claims).getQuestionSet().iterator().next().getUtterance(), store.values());
            return found == null ? new KnowledgeResponse.Builder(DialogStatus.C11014).build()
                    : new KnowledgeResponse.Builder(DialogStatus.C200, found).build();
        case "GET hot":
        case "GET classfier":
        case "GET preset":
            return report(request.substring(4));
        default:
            return null;
        }
    }

    private KnowledgeResponse create(Knowledge k) {
        KnowledgeResponse invalid = k.createValidate();
        if (invalid != null) {
            return invalid;
        }
        Set<String> utterances = new HashSet<>();
        for (Question q : k.getQuestionSet()) {
            if (holding(q.getUtterance(), store.values()) != null) {
                return new KnowledgeResponse.Builder(DialogStatus.C11009).build();
            }
            if (!utterances.add(q.getUtterance())) {
                return new KnowledgeResponse.Builder(DialogStatus.C11010).build();
            }
        }
        String name = k.getCatalog().getName();
        if (!catalogs.containsKey(name)) {
            catalogs.put(name, id());
        }
        QuestionSet questions = new QuestionSet();
        for (Question q : k.getQuestionSet()) {
            questions.add(with(q, "id", id()));
        }
        AnswerSet answers = new AnswerSet();
        for (Answer a : k.getAnswerSet()) {
            answers.add(with(a, "id", id()));
        }
        Knowledge stored = new Knowledge.Builder().id(id()).catalog(new Catalog.Builder().id(catalogs.get(name)).name(name).build())
                .questionSet(questions).answerSet(answers).build();
        store.put(stored.getId(), stored);
        return new KnowledgeResponse.Builder(DialogStatus.C200, stored).build();
    }

    private KnowledgePageResponse page(int start, int limit) {
        KnowledgePage page = new KnowledgePage.Builder().total(store.size())
                .knowledges(slice(new ArrayList<>(store.values()), start, limit)).build();
        return new KnowledgePageResponse.Builder(DialogStatus.C200, page).build();
    }

    /**
     * Replaces the utterances and answer texts named by id; the stored knowledge is replaced, not
     * changed, so what was published stays as it was.
     */
    private KnowledgeResponse update(Knowledge k) {
        KnowledgeResponse invalid = k.updateValidate();
        if (invalid != null) {
            return invalid;
        }
        Knowledge stored = store.get(k.getId());
        if (stored == null) {
            return new KnowledgeResponse.Builder(DialogStatus.C11014).build();
        }
        Map<String, String> utterances = new HashMap<>();
        Map<String, String> texts = new HashMap<>();
        for (Question q : k.getQuestionSet() == null ? new QuestionSet() : k.getQuestionSet()) {
            utterances.put(q.getId(), q.getUtterance());
        }
        for (Answer a : k.getAnswerSet() == null ? new AnswerSet() : k.getAnswerSet()) {
            texts.put(a.getId(), a.getText());
        }
        QuestionSet questions = new QuestionSet();
        for (Question q : stored.getQuestionSet()) {
            questions.add(utterances.containsKey(q.getId()) ? with(q, "utterance", utterances.remove(q.getId())) : q);
        }
        AnswerSet answers = new AnswerSet();
        for (Answer a : stored.getAnswerSet()) {
            answers.add(texts.containsKey(a.getId()) ? with(a, "text", texts.remove(a.getId())) : a);
        }
        if (!utterances.isEmpty() || !texts.isEmpty()) {
            return new KnowledgeResponse.Builder(DialogStatus.C11014).build();
        }
        if (!stored.getCatalog().getId().equals(k.getCatalog().getId())) {
            return new KnowledgeResponse.Builder(DialogStatus.C11019).build();
        }
        Knowledge updated = new Knowledge.Builder().id(stored.getId()).catalog(stored.getCatalog())
                .questionSet(questions).answerSet(answers).build();
        store.put(updated.getId(), updated);
        return new KnowledgeResponse.Builder(DialogStatus.C200, updated).build();
    }

    /**
     * No session opens one. A question scoring 1 gets the standard answer, else the knowledge
     * scoring 0.5 or more make a text menu, best first, else a not-found text answer.
     */
    private Map<String, Object> talk(String question, String sessionid) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (StringUtils.isBlank(sessionid)) {
            reply.put("sessionid", id());
            reply.put("ansType", "");
            return reply;
        }
        reply.put("sessionid", sessionid);
        Map<Knowledge, Double> near = new IdentityHashMap<>();
        List<Knowledge> menu = new ArrayList<>();
        for (Knowledge k : published) {
            double best = 0;
            for (Question q : k.getQuestionSet()) {
                best = Math.max(best, score(q.getUtterance(), question));
            }
            if (best == 1) {
                Answer std = standardAnswer(k);
                reply.put("ansType", std.getMediaType());
                reply.put(MediaType.AU.toString().equals(std.getMediaType()) ? "mediaId" : "answer", std.getText());
                answered.add(new String[] { k.getId(), standardQuestion(k), k.getCatalog().getName(), question });
                return reply;
            }
            if (best >= 0.5) {
                near.put(k, best);
                menu.add(k);
            }
        }
        if (menu.isEmpty()) {
            reply.put("ansType", MediaType.T.toString());
            reply.put("answer", "抱歉，没有找到相关答案");
            return reply;
        }
        menu.sort((a, b) -> Double.compare(near.get(b), near.get(a)));
        List<Map<String, String>> items = new ArrayList<>();
        for (Knowledge k : menu) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("ansId", k.getId());
            item.put("question", standardQuestion(k));
            items.add(item);
        }
        reply.put("ansType", MediaType.TM.toString());
        reply.put("textMenu", Collections.singletonMap("listTextMenu", items));
        return reply;
    }

    private SimilarityQuestion similarities(String topic, int answerNumber) {
        List<qa.engine.bot.model.similarityQuestion.Answer> answers = new ArrayList<>();
        for (Knowledge k : published) {
            for (Question q : k.getQuestionSet()) {
                double score = score(q.getUtterance(), topic);
                if (score > 0) {
                    qa.engine.bot.model.similarityQuestion.Answer a = new qa.engine.bot.model.similarityQuestion.Answer();
                    a.setScore(String.valueOf(score));
                    a.setKwId(k.getId());
                    a.setTitle(q.getUtterance());
                    a.setKbFullCat(Collections.singletonList(k.getCatalog().getName()));
                    answers.add(a);
                }
            }
        }
        answers.sort((a, b) -> Double.compare(Double.parseDouble(b.getScore()), Double.parseDouble(a.getScore())));
        SimilarityQuestion reply = new SimilarityQuestion();
        reply.setAnswers(slice(answers, 0, answerNumber));
        return reply;
    }

    /**
     * The catalogs under the prefix (creation order for INDEX, by name for ALPHABET), a page of them,
     * and the questions of the knowledge in that page.
     */
    private CatalogIndexResponse catalog(Claims claims) {
        String prefix = (String) claims.get("catalog");
        List<String> names = new ArrayList<>();
        for (String name : catalogs.keySet()) {
            if (name.startsWith(StringUtils.defaultString(prefix))) {
                names.add(name);
            }
        }
        if (!"INDEX".equals(claims.get("order"))) {
            Collections.sort(names);
        }
        List<String> page = slice(names, number(claims, "start"), number(claims, "limit"));
        List<String> questions = new ArrayList<>();
        for (Knowledge k : store.values()) {
            if (page.contains(k.getCatalog().getName())) {
                for (Question q : k.getQuestionSet()) {
                    if (q.getStd() || !Boolean.TRUE.equals(claims.get("stdQues"))) {
                        questions.add(q.getUtterance());
                    }
                }
            }
        }
        return new CatalogIndexResponse.Builder(DialogStatus.C200).catalog(prefix).total(names.size())
                .kbFullCat(page).questions(questions).build();
    }

    /**
     * hot: per answered knowledge, most answered first; classfier: answers per catalog; preset:
     * stored knowledge per catalog.
     */
    private ClassfierResponse report(String kind) {
        Map<String, Classfier> groups = new LinkedHashMap<>();
        boolean hot = "hot".equals(kind);
        if ("preset".equals(kind)) {
            for (Knowledge k : store.values()) {
                count(groups, k.getCatalog().getName(), k.getCatalog().getName(), standardQuestion(k));
            }
        } else {
            for (String[] a : answered) {
                count(groups, hot ? a[0] : a[2], hot ? a[1] : a[2], a[3]);
            }
        }
        List<Classfier> classfiers = new ArrayList<>(groups.values());
        if (hot) {
            classfiers.sort((a, b) -> b.getCounts() - a.getCounts());
        }
        ClassfierList list = new ClassfierList(appKey);
        for (Classfier c : classfiers) {
            list.add(c);
        }
        return new ClassfierResponse.Builder(DialogStatus.C200, list).build();
    }

    private static void count(Map<String, Classfier> groups, String key, String name, String example) {
        Classfier c = groups.get(key);
        if (c == null) {
            c = new Classfier(name, 0, example);
            groups.put(key, c);
        }
        c.setCounts(c.getCounts() + 1);
        c.setExample(example);
    }

    /**
     * |chars(a) ∩ chars(b)| / |chars(a) ∪ chars(b)|, white space left out.
     */
    private static double score(String a, String b) {
        Set<Integer> both = chars(a);
        Set<Integer> all = chars(a);
        both.retainAll(chars(b));
        all.addAll(chars(b));
        return all.isEmpty() ? 0 : (double) both.size() / all.size();
    }

    private static Set<Integer> chars(String s) {
        Set<Integer> set = new HashSet<>();
        for (int i = 0; s != null && i < s.length(); i = s.offsetByCodePoints(i, 1)) {
            if (!Character.isWhitespace(s.codePointAt(i))) {
                set.add(s.codePointAt(i));
            }
        }
        return set;
    }

    /**
     * The items [start, start + limit) that the list holds.
     */
    private static <T> List<T> slice(List<T> list, int start, int limit) {
        int from = Math.min(start, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + limit, list.size())));
    }

    private static Knowledge holding(String utterance, Collection<Knowledge> knowledges) {
        for (Knowledge k : knowledges) {
            for (Question q : k.getQuestionSet()) {
                if (q.getUtterance().equals(utterance)) {
                    return k;
                }
            }
        }
        return null;
    }

    private static String standardQuestion(Knowledge k) {
        for (Question q : k.getQuestionSet()) {
            if (q.getStd()) {
                return q.getUtterance();
            }
        }
        return null;
    }

    private static Answer standardAnswer(Knowledge k) {
        for (Answer a : k.getAnswerSet()) {
            if (AnswerType.STD.toString().equals(a.getAnswerType())) {
                return a;
            }
        }
        return null;
    }

    private static Knowledge knowledge(Claims claims) {
        return GSON.fromJson(GSON.toJsonTree(new HashMap<>(claims)), Knowledge.class);
    }

    /**
     * A copy of the immutable model object with one field set.
     */
    @SuppressWarnings("unchecked")
    private static <T> T with(T o, String field, String value) {
        JsonObject json = GSON.toJsonTree(o).getAsJsonObject();
        json.addProperty(field, value);
        return (T) GSON.fromJson(json, o.getClass());
    }

    private static int number(Claims claims, String name) {
        return Integer.parseInt(String.valueOf(claims.get(name)));
    }

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : StringUtils.split(StringUtils.defaultString(form), '&')) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(pair.substring(0, eq), CHARSET), URLDecoder.decode(pair.substring(eq + 1), CHARSET));
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1;) {
            out.write(buf, 0, n);
        }
        return out.toString(CHARSET);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(CHARSET);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=" + CHARSET);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
