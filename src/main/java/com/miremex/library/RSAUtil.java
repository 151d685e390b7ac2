/*
 * Encrypts a string with an embedded RSA public key, so only the holder of the matching private
 * key can read it. The key is parsed from its Base64 X.509 form on every call.
 */
package com.miremex.library;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用服务端的RSA公钥加密（PKCS1填充），结果为Base64字符串
 */
public class RSAUtil {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjDLHzk9h1TNX+6jQU9GD4ttMBoIxbtOpTf21LQ32YvywB25WMvSDvvGopt3dQ+38j8IGxNV3VSRWtlh7y5gjKa1JiQtopTgYZLNo0G0fDGvME2g1SLTWOQaDSY+XM6ExMsxb+HPA+2DFGn4YVPXHI2gAruNOMdU+BYUc5uGSv0QIDAQAB";

    /**
     * 加密失败时返回""
     */
    public static String encryptToString(String data) {
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The text is encoded as UTF-8. With PKCS#1 padding the input must be at most the key
            // size in bytes minus 11; a longer input makes doFinal throw, and the method returns
            // "".
            byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
