// Stand-in for the Alipay SDK (com.alipay.sdk.util.i): the helpers that H5AuthActivity calls.
package com.alipay.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

public class i {

	/** Whether there is a page to load. */
	public static boolean b(String url) {
		return !TextUtils.isEmpty(url);
	}

	/** What the SDK adds to the page's user agent: nothing in this stand-in. */
	public static String c(Context context) {
		return "";
	}

	/** The signatures of an installed app, or null when it is not installed. */
	public static a a(Context context, String packageName) {
		try {
			return new a(context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The public key (hex) of the first signature's certificate, or null. */
	public static String a(Signature[] signatures) {
		try {
			X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(signatures[0].toByteArray()));
			return ((RSAPublicKey) certificate.getPublicKey()).getModulus().toString(16);
		} catch (Exception e) {
			return null;
		}
	}

	public static class a {
		public final Signature[] a;

		a(Signature[] signatures) {
			a = signatures;
		}
	}
}
