package javacommon.base;

import net.sf.json.JSONObject;

/**
 * 支付订单基类
 *
 */
public class BasePaymentOrder implements DjPaymentOrder {

	// 订单号
	protected String orderId;
	// 订单金额
	protected String orderAmount;
	// 订单类型
	protected String type;
	// 用户名
	protected String username;
	// VIP类型
	protected String vipType;
	// 购买方式
	protected String buyType;

	public BasePaymentOrder() {
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * Builds a JSON string of the order's fields; null fields are left out.
	 */
	public String getOrderInfo() {
		JSONObject orderInfo = new JSONObject();
		orderInfo.put("orderId", this.orderId);
		orderInfo.put("orderAmount", this.orderAmount);
		orderInfo.put("type", this.type);
		orderInfo.put("username", this.username);
		orderInfo.put("vipType", this.vipType);
		orderInfo.put("buyType", this.buyType);
		return orderInfo.toString();
	}
}
