/*
 * Order that DjOrderFactory builds for the alipay bank type. Each constructor runs the
 * BasePaymentOrder constructor, then copies its arguments into inherited fields, the shorter forms
 * filling a leading part of the six-argument list; fields not passed keep what the base class
 * gives them.
 */
package com.fennolin.util;

import javacommon.base.BasePaymentOrder;

public class DjAlipayOrder extends BasePaymentOrder
{
	/**
	 * Leaves every order field at the base class value, so the caller has to fill them afterwards.
	 */
	public DjAlipayOrder(){}
	

	public DjAlipayOrder(String orderId, String orderAmount,String type,String username,String vipType,
			String buytype) {
		super();
		this.orderId = orderId;
		this.orderAmount = orderAmount;
		this.type = type;
		this.username = username;
		this.vipType = vipType;
		this.buyType = buytype; 
	}

	public DjAlipayOrder(String orderId, String orderAmount,String type,String username,String vipType) {
		super();
		this.orderId = orderId;
		this.orderAmount = orderAmount;
		this.type = type;
		this.username = username;
		this.vipType = vipType;
	}

	public DjAlipayOrder(String orderId, String orderAmount,String type,String username) {
		super();
		this.orderId = orderId;
		this.orderAmount = orderAmount;
		this.type = type;
		this.username = username;
	}

	public DjAlipayOrder(String orderId, String orderAmount,String type) {
		super();
		this.orderId = orderId;
		this.orderAmount = orderAmount;
		this.type = type;  
	}


	public DjAlipayOrder(String orderId) {
		super();
		this.orderId = orderId;
	}
	
}
