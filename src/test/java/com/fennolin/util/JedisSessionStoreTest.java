/*
 * Integration tests that run one shared JedisSessionStore. Each test writes junit_ keys through
 * the store and checks them both through the store and through raw Jedis connections on the
 * database each setting names. It then deletes them, mostly in finally blocks. @BeforeClass seeds
 * sign-in keys before building the store, and @AfterClass removes them.
 */
package com.fennolin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javacommon.base.BasePaymentOrder;
import net.sf.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * Runs against the Redis server that application.properties names.
 */
public class JedisSessionStoreTest {

	/**
	 * Built once in signInAndLoadStore and shared by every test, so state one test leaves in Redis
	 * is visible to the next.
	 */
	private static JedisSessionStore store;

	/**
	 * A plain connection to the database that the setting names, for the keys that other servers
	 * write and for checks and clean-up.
	 */
	private static Jedis redis(String databaseSetting) {
		Jedis jedis = new Jedis(PropertiesConfigUtil.getProperty("hosts"), PropertiesConfigUtil.getPropertyInt("port"));
		// select affects only this connection, so a check must use the same setting the store uses
		// for that kind of key.
		jedis.select(PropertiesConfigUtil.getPropertyInt(databaseSetting));
		return jedis;
	}

	/**
	 * Java-serializes the string into the byte key under which the progress and user caches are
	 * deleted at the end of their tests.
	 */
	private static byte[] serialized(String key) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
			oos.writeObject(key);
		}
		return bos.toByteArray();
	}

	private static StuInfo stu(int accountId, String username) {
		StuInfo stu = new StuInfo();
		stu.setAccount_id(accountId);
		stu.setUsername(username);
		stu.setOrgId(5);
		return stu;
	}

	@BeforeClass
	public static void signInAndLoadStore() {
		// Keys that the sign-in server writes, before the counting thread starts with the class.
		try (Jedis jedis = redis("redis_database_num")) {
			// The user- key maps "TGT-junit-1" to the name, and the username- key maps the name to
			// "TGT-junit-1-7"; the online-user test reads both directions.
			jedis.set("user-TGT-junit-1", "junit_online");
			jedis.set("username-junit_online", "TGT-junit-1-7");
		}
		store = new JedisSessionStore();
	}

	@AfterClass
	public static void signOut() {
		try (Jedis jedis = redis("redis_database_num")) {
			jedis.del("user-TGT-junit-1", "username-junit_online");
		}
	}

	@Test
	public void loginSessions() {
		store.addUser("junit_tom", "sid1");
		// Two sessions for one user let the later checks tell removing one session apart from
		// removing the user.
		store.addUser("junit_tom", "sid2");
		assertEquals("junit_tom", store.findUserBySessionId("sid1"));
		List<String> sessionIds = store.findSessionIdsByUser("junit_tom");
		Collections.sort(sessionIds);
		assertEquals("[sid1, sid2]", sessionIds.toString());
		assertTrue(store.getAllPrincipalsArray().contains("junit_tom"));
		try (Jedis jedis = redis("redis_database_num")) {
			// Cutting the TTL to 10 seconds first means a TTL above 1000 afterwards can only come
			// from refreshSessionId, which must refresh both the session- key and the
			// session:<user>:<id> key.
			jedis.expire("session-sid1", 10);
			store.refreshSessionId("sid1");
			assertTrue(jedis.ttl("session-sid1") > 1000);
			assertTrue(jedis.ttl("session:junit_tom:sid1") > 1000);
		}
		// Deleting one session leaves the user's other session listed. delUser then drops every
		// session, and the id lookup gives null.
		store.delUserBySessionId("sid1");
		assertNull(store.findUserBySessionId("sid1"));
		assertEquals("[sid2]", store.findSessionIdsByUser("junit_tom").toString());
		store.delUser("junit_tom");
		assertNull(store.findUserBySessionId("sid2"));
		assertTrue(store.findSessionIdsByUser("junit_tom").isEmpty());
	}

	@Test
	public void onlineUsersAndTheirCount() throws Exception {
		// The static list holds the seeded name with a leading dash, the New list holds the bare
		// name, and the Moni list holds the value of the username- key.
		assertTrue(JedisSessionStore.getOnlineUsers().contains("-junit_online"));
		assertTrue(store.getOnlineUsersNew().contains("junit_online"));
		assertTrue(store.getOnlineUsersNewMoni().contains("TGT-junit-1-7"));
		// The id comes back without the "-7" suffix that the username- key stores.
		assertEquals("TGT-junit-1", store.getTGTId("junit_online"));
		assertEquals("junit_online", store.getUsername("TGT-junit-1"));
		// The counting thread counts when the class loads and then once a minute.
		long end = System.currentTimeMillis() + 70000;
		// 70 seconds covers one full counting cycle plus 10 seconds; polling every 500 ms stops as
		// soon as the count matches the online list.
		while (store.getTotalOnlineUsers() != store.getOnlineUsersNew().size() && System.currentTimeMillis() < end) {
			Thread.sleep(500);
		}
		assertEquals(store.getOnlineUsersNew().size(), store.getTotalOnlineUsers());
	}

	@Test
	public void attendanceListKeepsEachStudentOnceAndDropsExpired() {
		try {
			// Adding 9001 twice keeps it once, and the account_id 0 student is not listed, so two
			// students remain, with the later-joined junit_b first.
			store.joinStulist("junit_c1", stu(9001, "junit_a"));
			store.joinStulist("junit_c1", stu(9001, "junit_a"));
			store.joinStulist("junit_c1", stu(9002, "junit_b"));
			store.joinStulist("junit_c1", stu(0, "junit_nobody"));
			List<StuInfo> students = store.getStuList("junit_c1");
			assertEquals(2, students.size());
			assertEquals("junit_b", students.get(0).getUsername());
			try (Jedis jedis = redis("redis_kqdatabase_num")) {
				// A 5-second TTL set before freshStuList shows the refresh by a TTL above 5
				// afterwards.
				jedis.expire("course_id:junit_c1:account_id:9001", 5);
				store.freshStuList("junit_c1", "9001");
				assertTrue(jedis.ttl("course_id:junit_c1:account_id:9001") > 5);
				// Deleting the per-student key of 9002 makes getStuList drop that student and trim
				// the students list to one entry. stu(9001, "") matches because StuInfo equality
				// looks only at account_id.
				jedis.del("course_id:junit_c1:account_id:9002");
				assertEquals(Collections.singletonList(stu(9001, "")), store.getStuList("junit_c1"));
				assertEquals(Long.valueOf(1), jedis.llen("course_id:junit_c1:students"));
			}
		} finally {
			try (Jedis jedis = redis("redis_kqdatabase_num")) {
				// Removes the list and the remaining per-student key whether or not the asserts
				// passed.
				jedis.del("course_id:junit_c1:students", "course_id:junit_c1:account_id:9001");
			}
		}
	}

	@Test
	public void studentsInALecture() {
		store.oNStulist(stu(9003, "junit_tom"));
		store.oNStulist(stu(9004, "junit_tommy"));
		// The trailing colon pins the lookup to junit_tom, since the key of junit_tommy also
		// contains "username:junit_tom".
		String key = store.getKeybyUserName("junit_tom:");
		assertTrue(key, key.startsWith("orgId:5:username:junit_tom:photoUrl:"));
		String otherKey = store.getKeybyUserName("junit_tommy");
		try (Jedis jedis = redis("redis_kqdatabase_num")) {
			// Without a time, addExpiration sets exactly 70 seconds; the two-argument form with
			// 300 lifts the TTL above that.
			assertTrue(store.addExpiration(key));
			assertEquals(Long.valueOf(70), jedis.ttl(key));
			store.addExpiration(key, 300);
			assertTrue(jedis.ttl(key) > 70);

			// removeStu deletes only the key of junit_tom, not that of junit_tommy. Afterwards the
			// lookup gives an empty string, not null.
			store.removeStu("junit_tom");
			assertFalse(jedis.exists(key));
			assertTrue(jedis.exists(otherKey));
			store.removeKey(otherKey);
			assertEquals("", store.getKeybyUserName("junit_tom"));

			// WriteApprovedMemo stores "Assessment" under the given key in the same database, and
			// removeKey deletes it.
			assertTrue(store.WriteApprovedMemo("junit_memo"));
			assertEquals("Assessment", jedis.get("junit_memo"));
			store.removeKey("junit_memo");
			assertFalse(jedis.exists("junit_memo"));
		}
	}

	@Test
	public void listeningStudentsOnTheOtherHost() {
		// Listening keys live in the redis_play_num database and embed the org list that
		// getlistenStu(String) filters on: "|-20|" finds the key and "|-30|" does not.
		String key = "orgAllbelongs:|-20|:junit_listen";
		store.oNStulist(key);
		assertTrue(store.getlistenStu().contains(key));
		assertTrue(store.getlistenStu("|-20|").contains(key));
		assertFalse(store.getlistenStu("|-30|").contains(key));
		// A present key reads as "In a lecture " with a trailing space; after
		// removeKeyForListenStu it reads as null.
		assertEquals("In a lecture ", store.getKeybyUserNameForDjChat(key));
		try (Jedis jedis = redis("redis_play_num")) {
			jedis.expire(key, 5);
			assertTrue(store.addExpirationForDjChat(key));
			assertTrue(jedis.ttl(key) > 5);
		}
		store.removeKeyForListenStu(key);
		assertNull(store.getKeybyUserNameForDjChat(key));
	}

	@Test
	public void mobileCodeIsVerifiedOnlyWithTheRightCode() {
		try {
			store.addMobileCode("junit_138", "1234");
			try (Jedis jedis = redis("redis_mobilecode_num")) {
				// The code is stored with a TTL of at most 180 seconds.
				assertTrue(jedis.ttl("junit_138") <= 180);
			}
			// A number counts as verified only after verifyMobileCode succeeds with the stored
			// code; a wrong code or an unknown number leaves it unverified.
			assertFalse(store.verifyMobile("junit_138"));
			assertFalse(store.verifyMobileCode("junit_138", "9999"));
			assertFalse(store.verifyMobile("junit_138"));
			assertTrue(store.verifyMobileCode("junit_138", "1234"));
			assertTrue(store.verifyMobile("junit_138"));
			assertFalse(store.verifyMobileCode("junit_139", "1234"));
		} finally {
			try (Jedis jedis = redis("redis_mobilecode_num")) {
				jedis.del("junit_138");
			}
		}
	}

	@Test
	public void deviceAndPushInfo() {
		try (Jedis jedis = redis("redis_ios_num")) {
			// "<id>-channel" holds the channel, and "|<id>" holds a prefix and a token joined by a
			// colon. Only the token after "ios:" is expected from getAllDeviceTokens, and the
			// android entry is left out.
			jedis.set("junit_dev-channel", "ch1");
			jedis.set("|junit_dev", "ios:tok1");
			jedis.set("|junit_dev2", "android:tok2");
			try {
				assertEquals("ch1", store.getChannelId("junit_dev"));
				assertEquals("ios:tok1", store.getDeviceInfoAndAppid("junit_dev"));
				assertEquals(Collections.singleton("tok1"), store.getAllDeviceTokens());
			} finally {
				jedis.del("junit_dev-channel", "|junit_dev", "|junit_dev2");
			}
		}
	}

	@Test
	public void studyProgressCaches() throws Exception {
		StuProgressInfo progress = new StuProgressInfo();
		// The progress entry is keyed by userName, an underscore and orgsetId, so "junit_p_5"
		// finds it and "junit_p_6" does not.
		progress.setUserName("junit_p");
		progress.setOrgsetId(5L);
		progress.setStatStucsLearnedHour(2.5);
		try (Jedis jedis = redis("redis_stustats_num")) {
			try {
				store.addUserPress(progress);
				assertEquals(2.5, store.findUserPressBySessionId("junit_p_5").getStatStucsLearnedHour(), 0);
				assertNull(store.findUserPressBySessionId("junit_p_6"));
				progress.setStatStucsLearnedHour(3.5);
				store.addOtherUserPress(progress);
				assertEquals(3.5, store.findOtherUserPressBySessionId("junit_p_5").getStatStucsLearnedHour(), 0);

				store.setUserwlPressBySessionId("junit_wl", "4.5");
				assertEquals("4.5", store.findUserwlPressBySessionId("junit_wl"));
				store.setByteValueByKey("junit_bytes", new byte[] { 1, 2 });
				assertArrayEquals(new byte[] { 1, 2 }, store.getByteValueByKey("junit_bytes"));
				store.saveStucwDayStuInfo("junit_day", "{}");
				assertEquals("{}", store.getStucwDayStuInfo("junit_day"));
			} finally {
				// The progress key was written serialized, so it is deleted by its serialized
				// bytes; the other keys are plain strings.
				jedis.del(serialized("junit_p_5"));
				jedis.del("junit_wl", "junit_bytes", "junit_day");
			}
		}
	}

	@Test
	public void userInfoCache() throws Exception {
		CasUserInfo user = new CasUserInfo();
		user.setAccountId(77);
		user.setUsername("junit_cas");
		user.setRealname("汤姆");
		try {
			store.addCasUser(user);
			CasUserInfo found = store.findCasUserByUserName("junit_cas");
			// The cached user comes back equal by accountId and with its realname intact; an
			// unknown name gives null.
			assertEquals(user, found);
			assertEquals("汤姆", found.getRealname());
			assertNull(store.findCasUserByUserName("junit_nobody"));
			try (Jedis jedis = redis("redis_stustats_num")) {
				// Replacing the entry with bytes that do not deserialize must make the lookup
				// return null rather than throw.
				jedis.set(serialized("junit_cas"), "junk".getBytes());
			}
			// Each call must give its connection back, or the pool runs dry.
			for (int i = 0; i <= PropertiesConfigUtil.getPropertyInt("redis_pool_maxActive"); i++) {
				// i runs from 0 to maxActive inclusive, which is one call more than the pool
				// holds, so a connection leaked on each call would leave the last call without
				// one.
				assertNull(store.findCasUserByUserName("junit_cas"));
			}
		} finally {
			try (Jedis jedis = redis("redis_stustats_num")) {
				jedis.del(serialized("junit_cas"));
			}
		}
	}

	@Test
	public void paymentOrders() {
		// A WEIXIN order stored under its generated number reads back with amount 1050 and buyType
		// 2, and removeOrder(order) clears it.
		String orderId = DjOrderFactory.createOrder("VIP", "12", "3", 1, BankType.WEIXIN);
		BasePaymentOrder order = DjOrderFactory.createOrder(BankType.WEIXIN, orderId, "10.5", "vip", "junit_tom", "5");
		store.addOrder(order);
		JSONObject info = JSONObject.fromObject(store.getOrderInfo(orderId));
		assertEquals("1050", info.getString("orderAmount"));
		assertEquals("2", info.getString("buyType"));
		store.removeOrder(order);
		assertNull(store.getOrderInfo(orderId));

		BasePaymentOrder alipay = DjOrderFactory.createOrder(BankType.ALIPAY, "junit_o1", "10.5", "vip", "junit_tom");
		store.addOrder(alipay);
		// The store returns the exact getOrderInfo string it was given, and removeOrder also
		// accepts the bare id.
		assertEquals(alipay.getOrderInfo(), store.getOrderInfo("junit_o1"));
		store.removeOrder("junit_o1");
		assertNull(store.getOrderInfo("junit_o1"));

		store.addDjshOrder("junit_o2", "junit_tom", "book", "9.9");
		assertEquals("-username-junit_tom-productname-book-price-9.9", store.getOrderInfo("junit_o2"));
		// A second lockVip on the same order, VIP and price fails while the first holds. unlockVip
		// frees the lock and also deletes the order info stored under that id.
		assertTrue(store.lockVip("junit_o2", "v1", "100"));
		assertFalse(store.lockVip("junit_o2", "v1", "100"));
		store.unlockVip("junit_o2", "v1", "100");
		assertNull(store.getOrderInfo("junit_o2"));
		assertTrue(store.lockVip("junit_o2", "v1", "100"));
		store.unlockVip("junit_o2", "v1", "100");
	}

	@Test
	public void vipLockGoesToOneOfManyAtOnce() throws Exception {
		ExecutorService threads = Executors.newFixedThreadPool(8);
		try {
			// Twenty rounds of eight threads each; the latch releases all eight lockVip calls
			// together, and exactly one may succeed.
			for (int round = 0; round < 20; round++) {
				String orderId = "junit_race" + round;
				CountDownLatch start = new CountDownLatch(1);
				List<Future<Boolean>> locks = new ArrayList<>();
				for (int i = 0; i < 8; i++) {
					locks.add(threads.submit(() -> {
						start.await();
						return store.lockVip(orderId, "v1", "100");
					}));
				}
				start.countDown();
				int taken = 0;
				for (Future<Boolean> lock : locks) {
					taken += lock.get() ? 1 : 0;
				}
				// Unlocking before the assert frees the lock even when the count is wrong, so a
				// failed round leaves nothing behind.
				store.unlockVip(orderId, "v1", "100");
				assertEquals(1, taken);
			}
		} finally {
			threads.shutdown();
		}
	}

	@Test
	public void inviteCodeLocks() throws Exception {
		store.lockInviteCode("junit_u", "JC1");
		// The lock is kept as the key "invite-<code>-<user>", and getLockedInviteCode lists those
		// keys for a code.
		assertEquals(Collections.singleton("invite-JC1-junit_u"), store.getLockedInviteCode("JC1"));
		store.unlockInviteCode("junit_u", "JC1");
		assertTrue(store.getLockedInviteCode("JC1").isEmpty());
	}

	@Test
	public void inviteCodeLockNeedsUserAndCode() {
		// A blank user or an empty code must make lockInviteCode throw.
		String[][] blanks = { { " ", "JC1" }, { "junit_u", "" } };
		for (String[] blank : blanks) {
			assertThrows("locked " + blank[0] + "/" + blank[1], Exception.class, () -> store.lockInviteCode(blank[0], blank[1]));
		}
	}

	@Test
	public void activationAndForgotPasswordCodes() throws Exception {
		store.addActivition(9101, "code1");
		// validForgotPwdCode leaves the code in place: the delete after it still succeeds, and the
		// session-activity-<id> key is gone only after delActivity.
		store.validForgotPwdCode(9101, "code1");
		store.delActivity(9101, "code1");
		store.addActivition("junit_act", "code2");
		store.delActivity("junit_act", "code2");
		try (Jedis jedis = redis("redis_database_num")) {
			assertFalse(jedis.exists("session-activity-9101"));
			assertFalse(jedis.exists("session-activity-junit_act"));
		}
	}

	@Test
	public void activationCodeMissingOrWrongThrows() throws Exception {
		store.addActivition(9103, "code1");
		// A wrong code throws on both check and delete, and so does a code that was never stored.
		assertThrows("accepted a wrong code", Exception.class, () -> store.validForgotPwdCode(9103, "code9"));
		assertThrows("deleted with a wrong code", Exception.class, () -> store.delActivity(9103, "code9"));
		store.addActivition("junit_act2", "code2");
		assertThrows("deleted with a wrong code", Exception.class, () -> store.delActivity("junit_act2", "code9"));
		store.delActivity(9103, "code1");
		store.delActivity("junit_act2", "code2");
		assertThrows("deleted a code that was never stored", Exception.class, () -> store.delActivity(9102, "code1"));
		assertThrows("deleted a code that was never stored", Exception.class, () -> store.delActivity("junit_none", "code1"));
		assertThrows("accepted a code that was never stored", Exception.class, () -> store.validForgotPwdCode(9102, "code1"));
	}

	@Test
	public void oneVideoPlayerPerUser() {
		// A second session replaces the first rather than being refused, and unlocking with the
		// current session clears it.
		store.lockPlayBrowser("junit_v", "s1");
		assertEquals("s1", store.getPlayBrowser("junit_v"));
		store.lockPlayBrowser("junit_v", "s2");
		assertEquals("s2", store.getPlayBrowser("junit_v"));
		store.unlockPlayBrowser("junit_v", "s2");
		assertNull(store.getPlayBrowser("junit_v"));
	}

	@Test
	public void keyValues() {
		store.setValueByKey("junit_kv", "v1");
		assertEquals("v1", store.getValueByKey("junit_kv"));
		try (Jedis jedis = redis("redis_database_num")) {
			jedis.del("junit_kv");
		}

		// put, get and del take the database index explicitly: the value is absent from 4, and del
		// reports 1 removed key.
		store.put("junit_kv", "v2", 3);
		assertEquals("v2", store.get("junit_kv", 3));
		assertNull(store.get("junit_kv", 4));
		assertEquals(1, store.del("junit_kv", 3));

		store.put("goodsCat", "cats", 2);
		store.delGoodsCat();
		assertNull(store.get("goodsCat", 2));
	}

	@Test
	public void valuesInThePlayDatabase() {
		// These values live in the redis_play_num database. isExistValueByKey is true only when
		// the stored value equals the one given, and after removal the read gives null.
		assertTrue(store.saveOrUpdateValueByKey("junit_cw", "42", 600));
		assertTrue(store.isExistValueByKey("junit_cw", "42"));
		assertFalse(store.isExistValueByKey("junit_cw", "43"));
		assertEquals("42", store.getExistValueByKey("junit_cw"));
		try (Jedis jedis = redis("redis_play_num")) {
			assertEquals("42", jedis.get("junit_cw"));
		}
		assertTrue(store.removeValueByKey("junit_cw"));
		assertNull(store.getExistValueByKey("junit_cw"));
		assertFalse(store.isExistValueByKey("junit_cw", "42"));
	}
}
