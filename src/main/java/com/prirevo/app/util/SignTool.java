/*
 * Checks whether the installed package was signed with a given certificate by comparing SHA1
 * fingerprints. check reads the package's signers and hashes each certificate with getSha1 into
 * colon-separated uppercase hex. It succeeds on the first match. It fails if the signers cannot be
 * read or the expected value is null.
 */
package com.prirevo.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 正版校验：计算当前安装包签名证书的SHA1指纹，与给定的指纹比较
 */
public class SignTool {

    private final Context context;
    private final String sha1;

    /**
     * @param sha1 正版签名证书的SHA1，格式如 "76:2F:D1:..."
     */
    public SignTool(Context context, String sha1) {
        this.context = context;
        this.sha1 = sha1;
    }

    /**
     * 当前包的任一签名证书指纹与给定指纹相同才通过；取不到签名时不通过
     */
    public boolean check() {
        Signature[] signatures = getSignatures();
        if (signatures == null || sha1 == null) {
            return false;
        }
        for (Signature signature : signatures) {
            String fingerprint = getSha1(signature.toByteArray());
            // Case is ignored, so an expected value written in lowercase hex with colons still
            // matches.
            if (sha1.equalsIgnoreCase(fingerprint)) {
                return true;
            }
        }
        return false;
    }

    private Signature[] getSignatures() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo == null) {
                return null;
            }
            // Only the signers of the APK contents are compared.
            return signingInfo.getApkContentsSigners();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 证书字节的SHA1，大写十六进制，以冒号分隔
     */
    private static String getSha1(byte[] cert) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(cert);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Masking turns the signed byte into 0 to 255, so byte -1 becomes 255 and prints
                // FF. A 20-byte SHA1 gives 40 hex digits joined by 19 colons.
                sb.append(String.format("%02X", digest[i] & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
