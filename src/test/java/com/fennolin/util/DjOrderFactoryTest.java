/*
 * Checks the three DjOrderFactory entry points: the five-argument builder chosen by BankType, the
 * six-argument builder that takes a VIP id, and the order-number builder. Each order is read back
 * through its getOrderInfo JSON.
 */
package com.fennolin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javacommon.base.BasePaymentOrder;
import net.sf.json.JSONObject;

import org.junit.Test;

public class DjOrderFactoryTest {

	private static JSONObject info(BasePaymentOrder order) {
		return JSONObject.fromObject(order.getOrderInfo());
	}

	@Test
	public void orderForBankType() {
		BasePaymentOrder alipay = DjOrderFactory.createOrder(BankType.ALIPAY, "o1", "10.5", "vip", "tom");
		assertTrue(alipay instanceof DjAlipayOrder);
		assertEquals("o1", alipay.getOrderId());
		assertEquals("10.5", info(alipay).getString("orderAmount"));
		assertEquals("alipay", info(alipay).getString("buyType"));
		assertEquals("tom", info(alipay).getString("username"));

		BasePaymentOrder kuaiqian = DjOrderFactory.createOrder(BankType.KUAIQIAN, "o2", "10.5", "vip", "tom");
		assertTrue(kuaiqian instanceof DjKuaiQianOrder);
		// KUAIQIAN orders hold the amount times 100 as a decimal string, so 10.5 gives 1050.0.
		assertEquals("1050.0", info(kuaiqian).getString("orderAmount"));

		// WEIXIN has no five-argument order and gives null.
		assertNull(DjOrderFactory.createOrder(BankType.WEIXIN, "o3", "10.5", "vip", "tom"));
	}

	@Test
	public void orderWithVipId() {
		JSONObject alipay = info(DjOrderFactory.createOrder(BankType.ALIPAY, "o1", "10.5", "vip", "tom", "5"));
		assertEquals("10.5", alipay.getString("orderAmount"));
		// With a VIP id, buyType becomes a code: 0 for ALIPAY, 2 for WEIXIN and 1 for KUAIQIAN.
		// vipType holds the id.
		assertEquals("0", alipay.getString("buyType"));
		assertEquals("5", alipay.getString("vipType"));

		BasePaymentOrder weixin = DjOrderFactory.createOrder(BankType.WEIXIN, "o2", "10.5", "vip", "tom", "5");
		// A WEIXIN order is built as a DjKuaiQianOrder, yet its amount reads 1050 without the .0
		// that KUAIQIAN shows.
		assertTrue(weixin instanceof DjKuaiQianOrder);
		assertEquals("1050", info(weixin).getString("orderAmount"));
		assertEquals("2", info(weixin).getString("buyType"));

		JSONObject kuaiqian = info(DjOrderFactory.createOrder(BankType.KUAIQIAN, "o3", "10.5", "vip", "tom", "5"));
		assertEquals("1050.0", kuaiqian.getString("orderAmount"));
		assertEquals("1", kuaiqian.getString("buyType"));

		assertNull(DjOrderFactory.createOrder("cash", "o4", "10.5", "vip", "tom", "5"));
	}

	@Test
	public void orderNumber() {
		long before = System.currentTimeMillis();
		String orderId = DjOrderFactory.createOrder("VIP", "12", "3", 1, "alipay");
		long after = System.currentTimeMillis();
		assertTrue(orderId, orderId.matches("VIP-12-3-[0-9A-V]+1alipay"));
		// "VIP-12-3-" is nine characters and "1alipay" seven; between them sits the creation time
		// in milliseconds in base 32 (digits 0-9 and A-V), which must fall between the two clock
		// readings.
		long millis = Long.parseLong(orderId.substring(9, orderId.length() - 7), 32);
		assertTrue(millis >= before && millis <= after);

		// A null bank type adds nothing after the count.
		assertTrue(DjOrderFactory.createOrder("VIP", "12", "3", 2, null).matches("VIP-12-3-[0-9A-V]+2"));
	}

	@Test
	public void orderNumberNeedsGoodTypeAccountAndGood() {
		// A null goods type, account or good gives no number at all.
		assertNull(DjOrderFactory.createOrder(null, "12", "3", 1, "alipay"));
		assertNull(DjOrderFactory.createOrder("VIP", null, "3", 1, "alipay"));
		assertNull(DjOrderFactory.createOrder("VIP", "12", null, 1, "alipay"));
	}
}
