/*
 * Registers StringConverter as the global commons-beanutils converter for String, then expects
 * null and the empty string to give null, while a blank stays as it is and a StringBuilder becomes
 * its text.
 */
package cn.org.branelor.beanutils.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.commons.beanutils.ConvertUtils;
import org.junit.Test;

public class StringConverterTest {

	@Test
	public void registeredConverterTurnsEmptyIntoNullAndKeepsTheRest() {
		ConvertUtils.register(new StringConverter(), String.class);
		assertNull(ConvertUtils.convert((Object) null, String.class));
		assertNull(ConvertUtils.convert("", String.class));
		assertEquals(" ", ConvertUtils.convert(" ", String.class));
		assertEquals("abc", ConvertUtils.convert(new StringBuilder("abc"), String.class));
	}
}
