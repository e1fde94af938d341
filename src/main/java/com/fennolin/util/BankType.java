/*
 * Keys that DjOrderFactory compares with equals to pick how an order is built; the fields are
 * static but not final.
 */
package com.fennolin.util;

public class BankType
{
	// 快钱支付
	public static String KUAIQIAN="kuaiqian";
	// 支付宝支付
	public static String ALIPAY="alipay";
	// 微信支付
	public static String WEIXIN="weixin";
}
