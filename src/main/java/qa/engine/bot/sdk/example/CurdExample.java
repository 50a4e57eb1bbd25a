/*
 * Console demos of the knowledge CRUD and catalog index calls, chosen by the first program
 * argument. Each knowledge demo builds an SDKConfig for port 8080 and context path dialog-bot on
 * the configured host, registers it with CrudFactory, gets the shared Crud and prints the status
 * and reminder. Because CrudFactory keeps only its first config, several demos run in one process
 * would all use the first demo's settings.
 */
package qa.engine.bot.sdk.example;

import java.util.Iterator;
import java.util.Scanner;

import qa.engine.bot.model.catalog.CatalogIndexRequest;
import qa.engine.bot.model.catalog.CatalogIndexResponse;
import qa.engine.bot.model.catalog.Order;
import qa.engine.bot.model.common.Page;
import qa.engine.bot.model.common.SDKResponse;
import qa.engine.bot.model.knowledge.Answer;
import qa.engine.bot.model.knowledge.AnswerSet;
import qa.engine.bot.model.knowledge.AnswerType;
import qa.engine.bot.model.knowledge.Catalog;
import qa.engine.bot.model.knowledge.Knowledge;
import qa.engine.bot.model.knowledge.Question;
import qa.engine.bot.model.knowledge.QuestionSet;
import qa.engine.bot.sdk.SDKConfig;
import qa.engine.bot.sdk.ask.AskService;
import qa.engine.bot.sdk.ask.CloudServiceFactory;
import qa.engine.bot.sdk.crud.Crud;
import qa.engine.bot.sdk.crud.CrudFactory;

public class CurdExample {
    private static String appKey = "YOUR_APP_KEY";
    private static String appSecret = "YOUR_APP_SECRET";
    /**
     * The host can be overridden with the hostname system property; both the catalog URL and the
     * SDK config use it.
     */
    private static String hostname = System.getProperty("hostname", "10.9.11.58");

    /**
     * The first argument names the example: create (the default), read, query, update, delete or
     * catalog.
     */
    public static void main(String[] args) throws Exception {
	// With no argument the create demo runs. Any name other than catalog goes to the knowledge
	// switch, whose default is also create, so an unknown name such as list also runs create.
	String example = args.length > 0 ? args[0] : "create";
	if ("catalog".equals(example)) {
	    catalogIndexExample();
	} else {
	    knowledgeCrud(example);
	}
    }
    
    /**
     * 知识分类指标任务提交
     */
    private static void catalogIndexExample() {

	Scanner scanner = new Scanner(System.in);
	while ((scanner.hasNext())) {
	    // Each whitespace-separated token from standard input is one catalog to index, and each
	    // token gets its own service and request.
	    String catalog = scanner.next();
	    
	    String url = "http://" + hostname + ":8080/dialog-bot/service/qa/bot/sdk/catalog";

	    // 初始化AskService
	    AskService askService = CloudServiceFactory.getInstance().createAskService();
	    
	    // The request carries the credentials, the full catalog endpoint URL and the INDEX order.
	    CatalogIndexRequest ciReq = new CatalogIndexRequest.Builder(appKey, appSecret, url)
		    .catalog(catalog).order(Order.INDEX).build();

	    CatalogIndexResponse ciResp = askService.indexCatalog(ciReq);

	    System.out.println(ciResp);
	}
	scanner.close();
    }
    
    /*-------------------------------知识------------------------------------------------*/
    private static void knowledgeCrud(String example) {
	switch (example) {
	case "read":
	    read();
	    break;
	case "query":
	    query();
	    break;
	case "update":
	    update();
	    break;
	case "delete":
	    delete();
	    break;
	default:
	    create();
	}
    }
    
    private static void delete() {

	SDKConfig conf = new SDKConfig.Builder().hostname(hostname).port(8080)
		.contextPath("dialog-bot").appKey(appKey).appSecret(appSecret).build();
	CrudFactory.config(conf);

	Crud<Knowledge> crud = CrudFactory.knowledge();
	//知识id
	SDKResponse<Knowledge> resp = crud.delete("556d3dae47fe41e3acdf710779294e4f");

	System.out.println("status: " + resp.getStatus() + ", reminder: " + resp.getReminder());
    }

    private static void update() {
	SDKConfig conf = new SDKConfig.Builder().hostname(hostname).port(8080)
		.contextPath("dialog-bot").appKey(appKey).appSecret(appSecret).build();
	CrudFactory.config(conf);

	Crud<Knowledge> crud = CrudFactory.knowledge();


	// Update refers to existing records by id: the knowledge, its catalog, the question and the
	// main answer each carry a fixed id, alongside new utterance and text values.
	Catalog catalog = new Catalog.Builder().id("1d4c6b75316c49079ef97792d12612dd").build();

	QuestionSet questions = new QuestionSet();
	//问题id
	questions.add(new Question.Builder().id("b208f49788614a9da2ee8719b4ace5e9").utterance("核燃料").build());

	AnswerSet answers = new AnswerSet();
	//主答案id
	answers.add(new Answer.Builder().id("ab48dcec92b549e2bec7074e0feeb48f").text("祖国需要你！").build());
	
	Knowledge k = new Knowledge.Builder().id("940c34edf8f6428ba784111ba55b5b26").catalog(catalog).questionSet(questions).answerSet(answers).build();

	SDKResponse<Knowledge> resp = crud.update(k);

	System.out.println("status: " + resp.getStatus() + " reminder: " + resp.getReminder());
    }

    private static void read() {
	SDKConfig conf = new SDKConfig.Builder().hostname(hostname).port(8080)
		.contextPath("dialog-bot").appKey(appKey).appSecret(appSecret).build();
	CrudFactory.config(conf);

	Crud<Knowledge> crud = CrudFactory.knowledge();

	// find() asks for the first page, with start 0 and limit 10.
	SDKResponse<Page<Knowledge>> resp = crud.find();

	    
	System.out.println("status: " + resp.getStatus() + ", reminder: " + resp.getReminder());
	// The returned page is used twice: the total comes from it, and the loop below prints each
	// returned entry on its own line.
	System.out.println("total: " + resp.getData().getTotal());
	
	Iterator<Knowledge> itr = resp.getData().iterator();
	while (itr.hasNext()) {
	    System.out.println(itr.next());
	}
    }

    private static void query() {
	SDKConfig conf = new SDKConfig.Builder().hostname(hostname).port(8080)
		.contextPath("dialog-bot").appKey(appKey).appSecret(appSecret).build();
	CrudFactory.config(conf);

	Crud<Knowledge> crud = CrudFactory.knowledge();

	// The lookup is by utterance, using the same utterance that the create demo adds.
	Question question = new Question.Builder().utterance("测试sdk缓存知识").build();
	SDKResponse<Knowledge> resp = crud.find(question);

    	// Only status 200 prints the found knowledge id; any other status prints the reminder
    	// instead.
    	if (resp.getStatus() == 200) 
    	{
    	    System.out.println("status: " + resp.getStatus() + ", KwId: " + resp.getData().getId());
    	} 
    	else 
    	{
    	    System.out.println("status: " + resp.getStatus() + ", reminder: " + resp.getReminder());
    	}
    }

    private static void create() {
	SDKConfig conf = new SDKConfig.Builder().hostname(hostname).port(8080)
		.contextPath("dialog-bot").appKey(appKey).appSecret(appSecret).build();
	CrudFactory.config(conf);
	Crud<Knowledge> crud = CrudFactory.knowledge();

	// The question is marked as standard with std(true) and the answer uses the STD answer type.
	// Unlike in update, the catalog is given by name, not by id.
	Question q = new Question.Builder().utterance("测试sdk缓存知识")
		.std(true)
		.build();

	Answer a = new Answer.Builder().text("来喝茶")
		.answerType(AnswerType.STD.toString())
		.build();

	Catalog c = new Catalog.Builder().name("入职").build();

	QuestionSet questions = new QuestionSet();
	AnswerSet answers = new AnswerSet();

	questions.add(q);
	answers.add(a);

	Knowledge k = new Knowledge.Builder().catalog(c).questionSet(questions).answerSet(answers).build();

	SDKResponse<Knowledge> resp = crud.create(k);

	System.out.println("status: " + resp.getStatus() + ", reminder: " + resp.getReminder());
    }

}
