/*
 * Runs one payment order end to end: builds a WEIXIN order number and order, stores the order with
 * JedisSessionStore, prints its info looked up by that number, then deletes it.
 */
import com.fennolin.util.BankType;
import com.fennolin.util.DjOrderFactory;
import com.fennolin.util.JedisSessionStore;

import javacommon.base.BasePaymentOrder;

/**
 * 示例:生成订单号和微信订单,存入Redis,读出后删除
 *
 */
public class OrderExample {

	public static void main(String[] args) {
		String orderId = DjOrderFactory.createOrder("VIP", "12", "3", 1, BankType.WEIXIN);
		BasePaymentOrder order = DjOrderFactory.createOrder(BankType.WEIXIN, orderId, "10.5", "vip", "tom", "5");
		JedisSessionStore store = new JedisSessionStore();
		store.addOrder(order);
		System.out.println(store.getOrderInfo(orderId));
		store.removeOrder(order);
		// JedisSessionStore的统计线程不会结束
		System.exit(0);
	}
}
