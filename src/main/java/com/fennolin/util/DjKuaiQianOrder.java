/*
 * Order that DjOrderFactory builds for both the kuaiqian and weixin bank types, with orderAmount
 * as a string in hundredths of the price. Constructors copy a leading part of the six arguments
 * into inherited BasePaymentOrder fields after the base constructor runs; there is no no-argument
 * form.
 */
package com.fennolin.util;

import javacommon.base.BasePaymentOrder;

public class DjKuaiQianOrder extends BasePaymentOrder
{

	public DjKuaiQianOrder(String orderId, String orderAmount,String type,String username,String vipType,
			String buytype) {
		super();
		this.orderId = orderId;
		this.orderAmount = orderAmount;
		this.type = type;
		this.username = username;
		this.vipType = vipType;
		this.buyType = buytype; 
	}

	public DjKuaiQianOrder(String orderId, String orderAmount,String type,String username,String vipType) {
		super();
		this.orderId = orderId;
		this.orderAmount = orderAmount;
		this.type = type;
		this.username = username;
		this.vipType = vipType;
	}

	public DjKuaiQianOrder(String orderId, String orderAmount,String type,String username) {
		super();
		this.orderId = orderId;
		this.orderAmount = orderAmount;
		this.type = type;
		this.username = username;
	}

	public DjKuaiQianOrder(String orderId, String orderAmount,String type) {
		super();
		this.orderId = orderId;
		this.orderAmount = orderAmount;
		this.type = type;  
	}

}
