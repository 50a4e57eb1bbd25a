/*
 * Turns an app secret into a DES key; SigningTest uses it to verify the token signature.
 */
package qa.engine.bot.sdk.ask.util;

import java.security.Key;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 密钥生成
 */
public class DESCoder {

    private static final String ALGORITHM = "DES";

    /**
     * 由密钥字符串的字节（至少8字节）生成 DES 密钥；不足8字节时抛出 InvalidKeyException
     * 
     * @param secret
     *            应用密钥
     */
    public Key toKey(String secret) throws Exception {
	// Only the first 8 UTF-8 bytes become key material, so secrets that agree in those bytes give
	// the same key; "secret-1" is exactly 8 bytes.
	DESKeySpec dks = new DESKeySpec(secret.getBytes("UTF-8"));
	return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(dks);
    }
}
