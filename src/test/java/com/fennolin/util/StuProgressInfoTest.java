/*
 * Checks the JSON view of StuProgressInfo and that its identity rests on userName alone.
 */
package com.fennolin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.HashSet;

import net.sf.json.JSONObject;

import org.junit.Test;

public class StuProgressInfoTest {

	private static StuProgressInfo progress(String userName, long orgsetId) {
		StuProgressInfo progress = new StuProgressInfo();
		progress.setUserName(userName);
		progress.setOrgsetId(orgsetId);
		return progress;
	}

	@Test
	public void jsonViewAndEqualityOnUserName() {
		StuProgressInfo tom = progress("tom", 5L);
		tom.setStatStucsLearnedHour(2.5);
		JSONObject json = JSONObject.fromObject(tom.getStuProgressInfo());
		assertEquals("tom", json.getString("userName"));
		assertEquals(5L, json.getLong("orgsetId"));
		assertEquals(2.5, json.getDouble("statStucsLearnedHour"), 0);
		// Fields never set show as 0.0 in the JSON rather than being left out.
		assertEquals(0.0, json.getDouble("progressFaceCourseHour"), 0);

		// orgsetId is ignored by equals and hashCode: "tom" with 5 and with 6 are equal and share
		// one set slot.
		assertEquals(tom, progress("tom", 6L));
		assertFalse(tom.equals(progress("jerry", 5L)));
		assertEquals(1, new HashSet<>(Arrays.asList(tom, progress("tom", 6L))).size());
	}
}
