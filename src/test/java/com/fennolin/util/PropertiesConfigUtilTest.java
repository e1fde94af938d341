/*
 * Reads the test application.properties, which must point Redis at localhost:6379 with
 * testOnBorrow on.
 */
package com.fennolin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PropertiesConfigUtilTest {

	@Test
	public void readsApplicationProperties() {
		assertEquals("localhost", PropertiesConfigUtil.getProperty("hosts"));
		assertEquals(Integer.valueOf(6379), PropertiesConfigUtil.getPropertyInt("port"));
		assertTrue(PropertiesConfigUtil.getPropertyBoolean("redis_pool_testOnBorrow"));
	}

	@Test
	public void missingKeyGivesEmptyZeroAndFalse() {
		// A missing key reads as an empty string, 0 or false, never null.
		assertEquals("", PropertiesConfigUtil.getProperty("no_such_key"));
		assertEquals(Integer.valueOf(0), PropertiesConfigUtil.getPropertyInt("no_such_key"));
		assertFalse(PropertiesConfigUtil.getPropertyBoolean("no_such_key"));
	}
}
