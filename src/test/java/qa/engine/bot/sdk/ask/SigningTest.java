/*
 * Checks how AskServiceImpl.getRequestParam signs a request: the map carries the app key in clear
 * and a JWT signed with the DES key of the app secret, and a blank or too-short secret yields no
 * map.
 */
package qa.engine.bot.sdk.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import qa.engine.bot.sdk.ask.impl.AskServiceImpl;
import qa.engine.bot.sdk.ask.util.DESCoder;

public class SigningTest {

    private AskServiceImpl service() {
        AskServiceImpl service = (AskServiceImpl) CloudServiceFactory.getInstance().createAskService();
        // The port-1 URL is never contacted, since getRequestParam only builds the map; init is
        // still needed before it is called.
        service.init(new CloudConfiguration("http://127.0.0.1:1/dialog-bot"));
        return service;
    }

    @Test
    public void requestMapIsSignedWithTheAppSecret() throws Exception {
        AskRequest request = new AskRequest("key", "secret-1");
        request.setQuestion("你好");
        request.setSessionId("s1");
        Map<String, String> param = service().getRequestParam(request);

        Claims claims = Jwts.parser().setSigningKey(new DESCoder().toKey("secret-1"))
                .parseClaimsJws(param.get("token")).getBody();
        assertEquals("key", param.get("appKey"));
        assertEquals("你好", claims.get("question"));
        assertEquals("s1", claims.get("sessionid"));
        // AskRequest.type was never set, yet the claim is "0", so getRequestParam puts in a
        // default for a null type.
        assertEquals("0", claims.get("type"));
    }

    @Test
    public void blankOrShortSecretGivesNoToken() {
        assertNull(service().getRequestParam(new AskRequest("key", " ")));
        // A blank secret and a 5-byte secret, below the 8 bytes DESKeySpec needs, both give null
        // rather than an exception.
        assertNull(service().getRequestParam(new AskRequest("key", "short")));
    }
}
