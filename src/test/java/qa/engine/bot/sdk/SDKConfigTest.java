/*
 * Checks that SDKConfig.Builder derives each API URI from hostname, port and context path, and
 * that build rejects bad settings with an IllegalArgumentException whose message starts with the
 * C11013 reminder.
 */
package qa.engine.bot.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import qa.engine.bot.model.common.DialogStatus;

public class SDKConfigTest {

    private SDKConfig.Builder good() {
        return new SDKConfig.Builder().hostname("localhost").port(8080).contextPath("dialog-bot").appKey("key")
                .appSecret("secret-1");
    }

    @Test
    public void goodConfigGivesTheApiUris() {
        SDKConfig conf = good().build();
        // Every endpoint shares this prefix, which is built from host, port and context path, with
        // the fixed service path between them.
        String api = "http://localhost:8080/dialog-bot/service/qa/bot/sdk/";
        assertEquals(api + "talk", conf.talk().toString());
        assertEquals(api + "catalog", conf.catalog().toString());
        assertEquals(api + "knowledge", conf.knowledgeCrud().toString());
        assertEquals(api + "knowledge/question", conf.knowledgeQ().toString());

        // When no port is set, the URI has no ":port" part at all, as the talk URI below shows.
        SDKConfig noPort = new SDKConfig.Builder().hostname("localhost").contextPath("dialog-bot").appKey("key")
                .appSecret("secret-1").build();
        assertEquals("localhost", noPort.knowledgeCrud().getHost());
        assertEquals("http://localhost/dialog-bot/service/qa/bot/sdk/talk", noPort.talk().toString());
    }

    @Test
    public void blankHostnameZeroPortAndBlankSecretAreRefused() {
        // Each builder in the loop differs from good() by one value: a blank hostname, port 0, or
        // an empty secret.
        for (SDKConfig.Builder bad : new SDKConfig.Builder[] { good().hostname(" "), good().port(0), good().appSecret("") }) {
            try {
                bad.build();
                fail();
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage().startsWith(DialogStatus.C11013.reminder()));
            }
        }
    }
}
