/*
 * Contract for a payment order: an id and a JSON info string.
 */
package javacommon.base;

/**
 * 支付订单
 *
 */
public interface DjPaymentOrder {

	public String getOrderId();

	/**
	 * 订单信息,JSON字符串
	 */
	public String getOrderInfo();
}
