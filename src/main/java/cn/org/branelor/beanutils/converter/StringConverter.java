/*
 * BeanUtils Converter that ignores the requested type: null, or a value whose toString is empty,
 * becomes null; anything else becomes its toString.
 */
package cn.org.branelor.beanutils.converter;

import org.apache.commons.beanutils.Converter;

/**
 * null和空字符串都转为null,其余取toString()
 */
public final class StringConverter implements  Converter { 
	
    public Object convert(Class type, Object value) {
        if ((value == null) || ("".equals(value.toString()))) return null;
        else return value.toString();
    }

}
