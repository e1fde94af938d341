/*
 * Builds payment orders and order ids. Two createOrder overloads map a bank type to an order class
 * and scale the price, and a third overload, returning a String, joins its parts with the current
 * time into an order id.
 */
package com.fennolin.util;

import java.math.BigDecimal;

import javacommon.base.BasePaymentOrder;

public class DjOrderFactory
{
	  /**
	   * 生成订单信息,支持支付宝和快钱,其他类型返回null
	   */
	  public static BasePaymentOrder createOrder(String bankType, String orderId,String totalPrice,
				 String orderType,String username){
		  
			  if(BankType.ALIPAY.equals(bankType)){
				  return new DjAlipayOrder(orderId,totalPrice,orderType,username,null,bankType);
			  }else if(BankType.KUAIQIAN.equals(bankType)){
				  // The price is scaled to hundredths as a float, so "12.5" becomes 1250.0 and the
				  // amount string reads "1250.0"; a null or non-numeric price throws from
				  // BigDecimal.
				  float orderAmount=new BigDecimal(totalPrice).multiply(new BigDecimal("100")).floatValue();
				  return new DjKuaiQianOrder(orderId,orderAmount+"",orderType,username);
			  }else{
				  return null;
			  }
	}
	  
	  /**
	   * 生成订单信息
	   */
	  public static BasePaymentOrder createOrder(String bankType, String orderId,String totalPrice,
				 String orderType,String username,String vipIdStr){
		  
			  if(BankType.ALIPAY.equals(bankType)){
				  return new DjAlipayOrder(orderId,totalPrice,orderType,username,vipIdStr,"0");
			  }else if(BankType.WEIXIN.equals(bankType)){
				  // intValue drops any fraction, so "12.5" gives "1250" and "12.345" gives "1234".
				  int orderAmount = new BigDecimal(totalPrice).multiply(new BigDecimal("100")).intValue();
				  return new DjKuaiQianOrder(orderId,orderAmount+"",orderType,username,vipIdStr,"2");
			  }else if(BankType.KUAIQIAN.equals(bankType)){
				  float orderAmount=new BigDecimal(totalPrice).multiply(new BigDecimal("100")).floatValue();
				  return new DjKuaiQianOrder(orderId,orderAmount+"",orderType,username,vipIdStr,"1");
			  }else{
				  return null;
			  }
	}
	  
	  /**
	   * 生成订单号
	   * @param goodType  商品的类型（VIP/点币/会员卡）
	   * @param accountId  用户账户ID
	   * @param goodId  商品ID
	   * @param terminal  终端，电脑端、网页端
	   * @param payType  支付类型，支付宝、快钱、微信。
	   */
	  public static String createOrder(String goodType,String accountId,String goodId,int terminal,String payType){
			  Long date = System.currentTimeMillis();
			  
			  if(goodType==null||accountId==null||goodId==null){
				  return null;
			  }
			  
			  String orderId = null;
			  if(payType==null){
				  // The time goes in base 32, upper case, e.g. 1024 ms gives "100", followed
				  // directly by terminal; the millisecond time is what separates ids built from
				  // the same inputs.
				  orderId = goodType + "-" + accountId + "-" + goodId + "-" + Long.toString(date, 32).toUpperCase() + terminal;
			  }else{
				  orderId = goodType + "-" + accountId + "-" + goodId + "-" + Long.toString(date, 32).toUpperCase() + terminal + payType;
			  }
			  return orderId;
	}
}
