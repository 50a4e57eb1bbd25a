/*
 * Runs each example's main method with System.in and System.out redirected and checks what it
 * prints. Before any test, the @BeforeClass step starts a seeded server on localhost port 8080 and
 * points the application_path and hostname properties at it. The helper run restores the real
 * streams after each example, and each test looks for fixed substrings in the captured UTF-8
 * output.
 */
package qa.engine.bot.sdk.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.BindException;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import qa.engine.bot.sdk.StandIn;

/**
 * The examples against a stand-in on localhost:8080 (ClassfierExample names it) holding the examples'
 * placeholder key and secret; CurdExample's knowledge calls go where CrudFactory's first config
 * points, the shared stand-in.
 */
public class ExamplesTest {

    /**
     * Lets run accept a main call that throws checked exceptions, which Runnable cannot.
     */
    interface Example {
        void run() throws Exception;
    }

    @BeforeClass
    public static void standInOnPort8080() throws Exception {
        StandIn.config();
        try {
            StandIn.seeded("YOUR_APP_KEY", "YOUR_APP_SECRET").start(8080);
        } catch (BindException e) {
            // A BindException from start makes Assume skip every test of the class instead of
            // failing them when port 8080 is already in use.
            Assume.assumeNoException("port 8080 is taken", e);
        }
        System.setProperty("application_path", "http://localhost:8080/dialog-bot");
        System.setProperty("hostname", "localhost");
    }

    private static String run(String input, Example example) throws Exception {
        PrintStream out = System.out;
        InputStream in = System.in;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8 on both streams keep the examples' Chinese text intact. The finally
        // block restores the real streams even when the example throws, so later tests print
        // normally.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
        try {
            example.run();
        } finally {
            System.setOut(out);
            System.setIn(in);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void askExamplePublishesThenAnswersEachLine() throws Exception {
        String printed = run("播放欢迎语\n", () -> AskExample.main(new String[0]));
        assertTrue(printed, printed.contains("发布状态:200回执信息:发布成功"));
        assertTrue(printed, printed.contains("音频文件：welcome.wav"));
        assertTrue(printed, printed.contains("title=播放欢迎语"));
    }

    @Test
    public void classfierExamplePrintsThreeReports() throws Exception {
        String printed = run("", () -> ClassfierExample.main(new String[0]));
        // Counts occurrences as pieces minus one: three reports split the output into four pieces.
        assertEquals(printed, 3, printed.split("ClassfierResponse\\{status=200").length - 1);
    }

    @Test
    public void curdExampleRunsTheNamedExample() throws Exception {
        assertTrue(run("", () -> CurdExample.main(new String[0])).contains("status: 200"));
        assertTrue(run("", () -> CurdExample.main(new String[] { "read" })).contains("status: 200"));
        assertTrue(run("", () -> CurdExample.main(new String[] { "query" })).contains("status: 200, KwId: "));
        assertTrue(run("", () -> CurdExample.main(new String[] { "update" })).contains("status: 11014"));
        assertTrue(run("", () -> CurdExample.main(new String[] { "delete" })).contains("status: 11014"));
        assertTrue(run("语\n", () -> CurdExample.main(new String[] { "catalog" })).contains("kbFullCat=[语音]"));
    }
}
