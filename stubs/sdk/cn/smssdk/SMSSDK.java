// Stand-in for Mob's SMS verification service (cn.smssdk.SMSSDK): getVerificationCode issues a 4-digit code for a
// phone and writes it to android.util.Log (tag "SMSSDK"), the device's SMS inbox here; submitVerificationCode checks
// it. Codes are drawn from a Random seeded with the phone and the number of codes it was sent, so a replayed run
// receives the same codes.
package cn.smssdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SMSSDK {
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Map<String, Integer> sent = new HashMap<String, Integer>();

	public static synchronized void getVerificationCode(String country, String phone) {
		String key = country + phone;
		int n = sent.containsKey(key) ? sent.get(key) + 1 : 1;
		sent.put(key, n);
		String code = String.valueOf(1000 + new Random(phone.hashCode() * 31L + n).nextInt(9000));
		codes.put(key, code);
		Log.i("SMSSDK", "+" + country + " " + phone + " 【微GO生活】您的验证码是" + code);
	}

	/** True if the code is the last one sent to the phone. */
	public static synchronized boolean submitVerificationCode(String country, String phone, String code) {
		return code != null && code.length() > 0 && code.equals(codes.get(country + phone));
	}
}
