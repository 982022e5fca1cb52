/*
 * Stand-in for the outside payment services (Alipay app payment, WeChat Pay) that OrderPayActivity hands an order
 * to. Nothing is charged here: every payment answers unpaid, unless a test's own call to setPaid(true) lets the
 * next one through.
 */
package com.pribebex.billing;

public final class BillingService {
	private static boolean paid;

	private BillingService() {
	}

	/** Tests only: whether the next payment goes through. */
	public static synchronized void setPaid(boolean next) {
		paid = next;
	}

	/** Pays the order by way "ali" or "weixin"; true when the money was taken. */
	public static synchronized boolean pay(String way, String orderId, String subject, String price) {
		boolean result = paid;
		paid = false;
		return result;
	}
}
