/*
 * Turns an object into a signed JWT string. The object's fields become the claims, signed with
 * HS512 using a key that DESCoder builds from the app secret. Callers treat a null result as
 * failure.
 */
package qa.engine.bot.sdk.ask.util;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.Key;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class EncryptUtil {

    private static final Log logger = LogFactory.getLog(EncryptUtil.class);

    /**
     * token生成
     * 
     * @param appSecret
     *            应用密钥
     * @param e
     *            对象
     */
    public static <E> String getToken(String appSecret, E e) {
	if (StringUtils.isBlank(appSecret)) {
	    return null;
	}

	DESCoder desCoder = new DESCoder();
	Key key = null;

	try {
	    key = desCoder.toKey(appSecret);
	    if (null == key) {
		return null;
	    }

	    Map<String, Object> claim = ConvertUtil.beanToMap(e);

	    // 采用HS512方法签名
	    return Jwts.builder().setClaims(claim).signWith(SignatureAlgorithm.HS512, key).compact();
	} catch (Exception exc) {

	    // Any failure in key building, bean conversion or signing is logged together with the
	    // object and ends as null, not as an exception.
	    logger.warn(exc.toString() + " (E)e: " + e, exc);
	}

	return null;
    }

}
