/*
 * Checks the JSON view and identity rules of CasUserInfo, and how StuInfo overrides that identity.
 */
package com.fennolin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.HashSet;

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
		// The JSON view carries accountId, username and realname, but leaves address out even when
		// it is set.
		assertFalse(json.has("address"));

		// Users with the same accountId are equal whatever their usernames, so a set of the two
		// holds one entry.
		assertEquals(tom, user(7, "jerry"));
		assertFalse(tom.equals(user(8, "tom")));
		assertEquals(1, new HashSet<>(Arrays.asList(tom, user(7, "jerry"))).size());

		// StuInfo identity follows its own account_id, not the inherited accountId: accountId
		// values 1 and 2 still give a single set entry.
		StuInfo stu = new StuInfo();
		stu.setAccount_id(9);
		stu.setAccountId(1);
		StuInfo sameStu = new StuInfo();
		sameStu.setAccount_id(9);
		sameStu.setAccountId(2);
		assertEquals(1, new HashSet<>(Arrays.asList(stu, sameStu)).size());
	}
}
