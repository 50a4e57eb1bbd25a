/*
 * One-shot console demo that initializes the ask service against a local base path. It prints
 * three classification results, all from the same request: hot questions, the question
 * classification and the preset service classification.
 */
package qa.engine.bot.sdk.example;

import qa.engine.bot.model.modules.ClassfierResponse;
import qa.engine.bot.sdk.ask.AskRequest;
import qa.engine.bot.sdk.ask.AskService;
import qa.engine.bot.sdk.ask.CloudConfiguration;
import qa.engine.bot.sdk.ask.CloudServiceFactory;

public class ClassfierExample {
    private static String appKey = "YOUR_APP_KEY";
    private static String appSecret = "YOUR_APP_SECRET";
    
    // 本地或服务器ask接口路径
    private static String application_path = "http://localhost:8080/dialog-bot";
    

    public static void main(String[] args) throws Exception {
	classfierReportExample();    }
    
    private static void classfierReportExample() throws Exception {
	//网关提供的appkey和appSecret,请求对象创建
	AskRequest askRequest = new AskRequest(appKey, appSecret);
	//封装好的注册服务
	AskService askService = CloudServiceFactory.getInstance().createAskService();
	CloudConfiguration cloudConfig = new CloudConfiguration(application_path);
	cloudConfig.setConnectionTimeout(1000);
	//初始化服务对象，传入服务的访问路径
	askService.init(cloudConfig);
	
	// The request is built from the app credentials alone, and no question is set on it before
	// these calls.
	ClassfierResponse hotQuestion = askService.hotQuestion(askRequest);
	ClassfierResponse classfierResponse = askService.classfierQuestion(askRequest);
	ClassfierResponse presetServiceClassify = askService.presetServiceClassify(askRequest);
	System.out.println(hotQuestion.toString());
	System.out.println(classfierResponse.toString());
	System.out.println(presetServiceClassify.toString());

    }

}
