/*
 * Checks how DomainType maps a host name, an org list string or a site number to one sub-site's
 * values: domain number, category id, redirect path, title, position and host prefix. Anything
 * that does not match falls back to the domain 0 entry.
 */
package com.fennolin.util;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class DomainTypeTest {

	private final DomainType domainType = new DomainType();

	@Test
	public void subSiteByHostName() {
		// "sfjd.x" gives domain 1 and category -20, and getDomainMap bundles redirectPath, csPid
		// and domain for the same match.
		assertEquals(Integer.valueOf(1), domainType.getDomain("sfjd.x"));
		assertEquals(Long.valueOf(-20), domainType.getPcategory("sfjd.x"));
		Map map = domainType.getDomainMap("sfjd.x");
		assertEquals("/sfjd", map.get("redirectPath"));
		assertEquals(Long.valueOf(-20), map.get("csPid"));
		assertEquals(Integer.valueOf(1), map.get("domain"));

		// Both "gongzheng.x" and the short "gz.x" resolve to the -30 entry.
		assertEquals(Integer.valueOf(3), domainType.getDomain("gongzheng.x"));
		assertEquals(Long.valueOf(-30), domainType.getPcategory("gz.x"));
		assertEquals("/gongzheng", domainType.getDomainMap("gongzheng.x").get("redirectPath"));
	}

	@Test
	public void unknownHostFallsBackToFlhy() {
		assertEquals(Integer.valueOf(0), domainType.getDomain("abc.x"));
		assertEquals(Long.valueOf(-10), domainType.getPcategory("abc.x"));
		Map map = domainType.getDomainMap("abc.x");
		// The fallback entry has an empty redirect path, not null.
		assertEquals("", map.get("redirectPath"));
		assertEquals(Long.valueOf(-10), map.get("csPid"));
		assertEquals(Integer.valueOf(0), map.get("domain"));
	}

	@Test
	public void subSiteByOrgList() {
		// Org lists are ids wrapped in bars, such as "|-20|".
		assertEquals("鉴定人", domainType.getPositionByAllorg("|-20|"));
		assertEquals("公证学院", domainType.getTitleByAllorg("|-30|"));
		assertEquals(Integer.valueOf(15), domainType.getDomainByAllorg("|-160|"));
		assertEquals("北京青少年法治学院", domainType.getTitleByAllorg("|-160|"));
	}

	@Test
	public void orgListFirstGroupInChainWinsAndNoMatchGivesFlhy() {
		// When a list holds two groups, the one DomainType checks first wins, not the one written
		// first: "-30" leads the string, yet the "-20" values come back.
		assertEquals("鉴定人", domainType.getPositionByAllorg("|-30|-20|"));
		assertEquals("司鉴学院", domainType.getTitleByAllorg("|-30|-20|"));
		assertEquals(Integer.valueOf(1), domainType.getDomainByAllorg("|-30|-20|"));
		// "-10" must not match inside "-100"
		assertEquals(Integer.valueOf(9), domainType.getDomainByAllorg("|-100|"));
		assertEquals("律师", domainType.getPositionByAllorg("|-999|"));
		assertEquals("律师学院", domainType.getTitleByAllorg("|-10|"));
		// Without the bars, "-20" matches nothing and falls back to 0.
		assertEquals(Integer.valueOf(0), domainType.getDomainByAllorg("-20"));
	}

	@Test
	public void subSiteByNumber() {
		// Number lookups take the domain value itself, so 3 gives the host prefix "gz".
		assertEquals("公证员", domainType.getPosition(3));
		assertEquals("/jinrong", domainType.getRedirectPath(2));
		assertEquals(Long.valueOf(-50), domainType.getCSId(4));
		assertEquals("北京青少年法治学院", domainType.getTitle(15));
		assertEquals("gz", domainType.getDomain_Start(3));
	}

	@Test
	public void unknownOrNullNumberFallsBackToFlhy() {
		assertEquals("律师", domainType.getPosition(99));
		assertEquals("", domainType.getRedirectPath(99));
		assertEquals(Long.valueOf(-10), domainType.getCSId(99));
		assertEquals("律师学院", domainType.getTitle(99));
		assertEquals("www", domainType.getDomain_Start(99));
		// A null number falls back like an unknown one instead of throwing.
		assertEquals("律师学院", domainType.getTitle(null));
		assertEquals("www", domainType.getDomain_Start(null));
	}
}
