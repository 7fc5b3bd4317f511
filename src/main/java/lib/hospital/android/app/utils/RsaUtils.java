/*
 * loadPublicKey drops every line starting with a dash, which removes the PEM header and footer. It
 * trims and joins the Base64 body, decodes it to DER and builds the RSA key from an
 * X509EncodedKeySpec. encrypt uses that key with PKCS#1 v1.5 padding.
 */
package lib.hospital.android.app.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key read from a PEM file ("-----BEGIN PUBLIC KEY-----", X.509).
 */
public class RsaUtils {

    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("-")) sb.append(line.trim());
            }
        }
        byte[] der = Base64.decode(sb.toString(), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static byte[] encrypt(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // With PKCS#1 padding the input can be at most the key size in bytes minus 11, e.g. 245
        // for a 2048-bit key; longer input throws.
        return cipher.doFinal(data);
    }
}
