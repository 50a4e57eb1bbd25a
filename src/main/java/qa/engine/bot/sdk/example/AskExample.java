/*
 * Interactive console demo of the ask service. It builds a request from the app credentials,
 * initializes the service with a base path and a connection timeout of 1000, publishes once, then
 * answers each line typed on standard input. For each answer it prints the raw JSON, handles the
 * text-menu, text and audio answer types, and requests similar questions with a count of 10.
 */
package qa.engine.bot.sdk.example;

import java.util.List;
import java.util.Scanner;

import qa.engine.bot.model.KnowledgeMediaModel;
import qa.engine.bot.model.MenuItem;
import qa.engine.bot.sdk.ask.AskRequest;
import qa.engine.bot.sdk.ask.AskResponse;
import qa.engine.bot.sdk.ask.AskService;
import qa.engine.bot.sdk.ask.CloudConfiguration;
import qa.engine.bot.sdk.ask.CloudServiceFactory;
import qa.engine.bot.sdk.ask.MediaResponse;
import qa.engine.bot.sdk.ask.PublishResponse;
import qa.engine.bot.sdk.ask.SimilarityQuestionResponse;

public class AskExample {
    private static String appKey = "YOUR_APP_KEY";
    private static String appSecret = "YOUR_APP_SECRET";
    
    // 本地或服务器ask接口路径
    private static String application_path = System.getProperty("application_path", "http://10.9.11.58:8080/dialog-bot");
    

    public static void main(String[] args) throws Exception {
	dialogWithBotExample();
    }

    /**
     * 与BOT对话
     * 
     * @throws Exception
     */
    private static void dialogWithBotExample() throws Exception {
	String question = null;
	//网关提供的appkey和appSecret,请求对象创建
	AskRequest askRequest = new AskRequest(appKey, appSecret);
	//封装好的注册服务
	AskService askService = CloudServiceFactory.getInstance().createAskService();
	CloudConfiguration cloudConfig = new CloudConfiguration(application_path);
	cloudConfig.setConnectionTimeout(1000);
	//初始化服务对象，传入服务的访问路径
	askService.init(cloudConfig);

	// 发布接口的使用范例
	PublishResponse publishResult = askService.publish(askRequest);
	System.out.println("发布状态:" + publishResult.getStatus() + "回执信息:" + publishResult.getContent());
	
	System.out.println("请输入问题：");
	Scanner scanner = new Scanner(System.in);
	while ((scanner.hasNext())) {
	    question = scanner.nextLine();
	    // The same request object is reused on every pass; only its question changes.
	    askRequest.setQuestion(question);
	    AskResponse askResponse = askService.ask(askRequest); 
	    System.out.println("原始json数据内容：");
	    System.out.println("    " + askResponse.getContent());
	    // Answer type codes: for TM, the text menu's first item's answer id and the full list are
	    // printed; T is plain text; AU is audio, which is fetched separately by media id.
	    if ((askResponse.getResponseAnswer().getAnsType()).equals("TM")) {
	    	if 	(askResponse.getResponseAnswer().getTextMenu()!= null){
	    	System.out.println("文字菜单内容，请调用文字菜单接口解析：");
	    	System.out.println(askResponse.getResponseAnswer().getTextMenu());
	    	List<MenuItem> menuItems=askResponse.getResponseAnswer().getTextMenu().getListTextMenu();
	    	MenuItem firstItem =menuItems.get(0);
	    	System.out.println(firstItem.getAnsId());
	    	System.out.print(menuItems.toString());
	    		}
	    	}
	    if (askResponse.getResponseAnswer().getAnsType().equals("T")) {
		System.out.print("    文本类型的答案：");
		String answer = askResponse.getAnswer();
		System.out.println(answer);
	    }
	    if (askResponse.getResponseAnswer().getAnsType().equals("AU")) {
		// Audio content is not in the ask response, so a second call fetches the media by the id
		// taken from the answer.
		MediaResponse mediaR = askService.getMedia(askRequest,
			askResponse.getResponseAnswer().getMediaId());
		System.out.print("    音频文件：");
		KnowledgeMediaModel media = mediaR.getMedia();
		String mediaName = media.getMediaName();
		System.out.println(mediaName);
	    }
	    // Similar questions are requested for every input, whatever the answer type.
	    SimilarityQuestionResponse simiRes = askService.similarityQuestion(askRequest, 10);
	    System.out.print("相似问题列表：");
	    System.out.println(simiRes.getSimilarityQuestionAll().getAnswers());
	    System.out.println("请输入问题：");
	}
	scanner.close();
    }
}
