/*
 * Checks SignTool.check against Robolectric's package manager. With no signing info installed, the
 * check fails. Once the app's own package is installed again with one made-up certificate, the
 * check passes only for that certificate's SHA1 fingerprint, written as colon-separated uppercase
 * hex pairs.
 */
package com.prirevo.app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;

/**
 * SignTool compares the SHA1 of the running package's signing certificate with the given one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignToolTest {

    /**
     * A fingerprint that the test certificate does not have, so check must fail against it in both
     * tests.
     */
    private static final String SPLASH_FINGERPRINT = "76:2F:D1:00:7A:08:55:59:DD:A0:36:9E:A9:76:67:80:FA:8A:5C:C8";

    @Test
    public void unsignedPackageFails() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(new SignTool(app, SPLASH_FINGERPRINT).check());
    }

    @Test
    public void passesOnlyForTheCertificateThatSignedThePackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] cert = "a test certificate".getBytes("UTF-8");
        // The package's own PackageInfo gets a SigningInfo with the one test signature and is
        // installed back, so SignTool's later lookup sees that certificate.
        PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        packageInfo.signingInfo = new SigningInfo();
        shadowOf(packageInfo.signingInfo).setSignatures(new Signature[]{new Signature(cert)});
        shadowOf(app.getPackageManager()).installPackage(packageInfo);

        byte[] digest = MessageDigest.getInstance("SHA1").digest(cert);
        StringBuilder fingerprint = new StringBuilder();
        // Builds the expected fingerprint: each of the 20 digest bytes becomes two uppercase hex
        // digits, with colons between pairs, so bytes 0x0A and 0xFF give "0A:FF"; b & 0xFF passes
        // the byte as 0 to 255.
        for (byte b : digest) {
            fingerprint.append(fingerprint.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xFF));
        }
        assertTrue(new SignTool(app, fingerprint.toString()).check());
        assertFalse(new SignTool(app, SPLASH_FINGERPRINT).check());
    }
}
