package com.fennolin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import net.sf.json.JSONObject;

import org.junit.Test;

public class CasUserInfoTest {

	private static CasUserInfo user(int accountId, String username) {
		CasUserInfo user = new CasUserInfo();
		user.setAccountId(accountId);
		user.setUsername(username);
		return user;
	}

	@Test
	public void jsonViewAndEqualityOnAccountId() {
		CasUserInfo tom = user(7, "tom");
		tom.setRealname("汤姆");
		tom.setAddress("street");
		JSONObject json = JSONObject.fromObject(tom.getCasUserInfo());
		assertEquals(7, json.getInt("accountId"));
		assertEquals("tom", json.getString("username"));
		assertEquals("汤姆", json.getString("realname"));
		assertFalse(json.has("address"));

		assertEquals(tom, user(7, "jerry"));
		assertFalse(tom.equals(user(8, "tom")));
	}
}
