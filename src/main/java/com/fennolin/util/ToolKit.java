/*
 * Static helpers for rounding, current-date parts, weekday and week-start calculation, HTML
 * escaping, line-break stripping and date differences. getWeek and getWeekBegin share one weekday
 * formula, and their no-argument forms feed it today's values from getYear, getMonth and getDay.
 * calcDate and getMonth(String) are instance methods, so they need a ToolKit object.
 */
package com.fennolin.util;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 工具类
 *
 */
public class ToolKit {

	/**
	 * Rounds the decimal text of the value, so 2.675 gives 2.68.
	 */
	public static double return2bit(double f) {
		// 保留两位小数，四舍五入
		BigDecimal b = new BigDecimal(Double.toString(f));
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static float return2bit(float f) {
		// Float.toString keeps the short decimal form, so 2.016f rounds from "2.016" to 2.02,
		// which main prints.
		BigDecimal b = new BigDecimal(Float.toString(f));
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}
	public static void main(String[] args) {
		System.out.println(return2bit(2.016f));
	}
	/**
	 * 获取当前的年
	 * 
	 * @return
	 */
	public static String getYear() {
		return new SimpleDateFormat("yyyy").format(new Date());
	}

	/**
	 * 获取当前的月
	 * 
	 * @return
	 */
	public static String getMonth() {
		return new SimpleDateFormat("MM").format(new Date());
	}

	/**
	 * 获取当前日
	 * 
	 * @return
	 */
	public static String getDay() {
		return new SimpleDateFormat("dd").format(new Date());
	}

	/**
	 * 计算当前日期为星期几
	 */
	public static String getWeek() {
		// Integer.valueOf drops the leading zero of the "MM" and "dd" text, turning "03" into 3.
		int year = Integer.valueOf(getYear());
		int month = Integer.valueOf(getMonth());
		int day = Integer.valueOf(getDay());
		return getWeek(year, month, day);
	}

	/**
	 * 计算任意日期为星期几
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public static String getWeek(int year, int month, int day) {
		// 1月、2月视为上一年的13月、14月
		if (month == 1) {
			// Counting these months at the end of the previous year puts any leap day last, so the
			// month terms below need no leap correction.
			month = 13;
			year -= 1;
		}
		if (month == 2) {
			month = 14;
			year -= 1;
		}
		// 结果为0表示星期一，6表示星期日
		int week = (day + 2 * month + 3 * (month + 1) / 5 + year + year / 4
				- year / 100 + year / 400) % 7;
		// The week value adds day, 2*month + 3*(month+1)/5 for the days of earlier months modulo
		// 7, and year + year/4 - year/100 + year/400 for years and Gregorian leap days, all with
		// integer division; a negative sum would reach default and return the empty string.
		String weekstr = "";
		switch (week) {
		case 0:
			weekstr = "星期一";
			break;
		case 1:
			weekstr = "星期二";
			break;
		case 2:
			weekstr = "星期三";
			break;
		case 3:
			weekstr = "星期四";
			break;
		case 4:
			weekstr = "星期五";
			break;
		case 5:
			weekstr = "星期六";
			break;
		case 6:
			weekstr = "星期日";
			break;
		default:
			break;
		}
		return weekstr;
	}

	/**
	 * 计算本周一是怎么一个日期
	 * 
	 * @return
	 */
	public static Date getWeekBegin() {
		int year = Integer.valueOf(getYear());
		int month = Integer.valueOf(getMonth());
		int day = Integer.valueOf(getDay());
		return getWeekBegin(year, month, day);
	}

	/**
	 * 计算本周一是怎么一个日期
	 * 
	 * @return
	 */
	public static Date getWeekBegin(int year, int month, int day) {
		if (month == 1) {
			month = 13;
			year -= 1;
		}
		if (month == 2) {
			month = 14;
			year -= 1;
		}
		// Same weekday count as getWeek: the number of days since Monday, 0 on a Monday and 6 on a
		// Sunday.
		int week = (day + 2 * month + 3 * (month + 1) / 5 + year + year / 4
				- year / 100 + year / 400) % 7;
		// Noon of the given date (months 13 and 14 roll over into the next year), so that a
		// daylight saving change cannot move the result to another day. The offset is at most
		// 6*86400000 ms, which fits in an int.
		Date date = new Date(year - 1900, month - 1, day, 12, 0);
		Date weekBegin = new Date(date.getTime() - week * 60 * 60 * 24 * 1000);
		// 去掉时分秒
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Formatting and reparsing as yyyy-MM-dd sets the time to midnight in the default
			// zone; if parsing failed, the noon value would be returned.
			weekBegin = sdf.parse(sdf.format(weekBegin));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return weekBegin;
	}

	/**
	 * 替换回车换行
	 * 
	 */

	public static String replaceBR(String s) {
		// 替换回车，换行,制表符
		if (s != null) {
			// Both line-break characters are removed and tabs become one space, so "a\r\nb\tc"
			// becomes "ab c".
			s = s.replace("\n", "");
			s = s.replace("\r", "");
			s = s.replace("\t", " ");
		}
		return s;
	}

	/**
	 * 转换成html
	 * 
	 * @param s
	 * @return
	 */
	public static String htmEncode(String s) {
		StringBuffer stringbuffer = new StringBuffer();
		// s.length() throws NullPointerException for null, unlike replaceBR, which passes null
		// through.
		int j = s.length();
		for (int i = 0; i < j; i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<':
				stringbuffer.append("&lt;");
				break;

			case '>':
				stringbuffer.append("&gt;");
				break;

			case '&':
				stringbuffer.append("&amp;");
				break;

			case '"':
				stringbuffer.append("&quot;");
				break;

			case '©':
				stringbuffer.append("&copy;");
				break;

			case '®':
				stringbuffer.append("&reg;");
				break;

			case '¥':
				stringbuffer.append("&yen;");
				break;

			case '€':
				stringbuffer.append("&euro;");
				break;

			case '™':
				stringbuffer.append("&#153;");
				break;

			case '\r':
				// Only a \r\n pair becomes <br>, with i++ skipping the \n; a lone \r is dropped,
				// while a lone \n reaches default and is kept.
				if (i < j - 1 && s.charAt(i + 1) == '\n') {
					stringbuffer.append("<br>");
					i++;
				}
				break;

			case ' ':
				// Each pair of spaces becomes " &nbsp;", so three spaces give " &nbsp; ".
				if (i < j - 1 && s.charAt(i + 1) == ' ') {
					stringbuffer.append(" &nbsp;");
					i++;
					break;
				}
				// 单个空格原样保留

			default:
				stringbuffer.append(c);
				break;
			}
		}

		return stringbuffer.toString();
	}

	/**
	 * 计算本月一号是怎么一个日期
	 * 
	 * @return
	 */
	public static Date getMonthBegin() {
		Date date = new Date();
		// The deprecated Date(year, month, day) constructor gives midnight of the first day of the
		// current month in the default time zone.
		return new Date(date.getYear(), date.getMonth(), 1);
	}

	public long calcDate(String dateBegin, String dateEnd) {
		long quot = 0l;
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date1 = ft.parse(dateBegin);
			Date date2 = ft.parse(dateEnd);
			// Cut to whole minutes toward zero, so 90 seconds gives 1 and an end before the start
			// gives a negative count; a parse failure leaves 0.
			quot = date2.getTime() - date1.getTime();
			quot = quot / 1000 / 60;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return quot;
	}

	public String getMonth(String month) {
		String monthString = "";
		if (month.equals("1")) {
			monthString = "一月";
		} else if (month.equals("2")) {
			monthString = "二月";
		} else if (month.equals("3")) {
			monthString = "三月";
		} else if (month.equals("4")) {
			monthString = "四月";
		} else if (month.equals("5")) {
			monthString = "五月";
		} else if (month.equals("6")) {
			monthString = "六月";
		} else if (month.equals("7")) {
			monthString = "七月";
		} else if (month.equals("8")) {
			monthString = "八月";
		} else if (month.equals("9")) {
			monthString = "九月";
		} else if (month.equals("10")) {
			monthString = "十月";
		} else if (month.equals("11")) {
			monthString = "十一月";
		} else if (month.equals("12")) {
			monthString = "十二月";
		} else {
			// Only the exact strings "1" to "12" map to month names; "01" comes back unchanged,
			// and a null month throws.
			monthString = month;
		}
		return monthString;
	}
	/**
	 * 返回两个Date相隔的天数
	 */
    public static int daysBetween(Date date1,Date date2)
    {  
       Calendar cal = Calendar.getInstance();   
       cal.setTime(date1);    
       // Adding the zone and daylight offsets turns each instant into local clock time, so both
       // dates are compared as wall-clock readings.
       long time1 = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
       cal.setTime(date2);       
       long time2 = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
       // Whole 24-hour periods of local clock time, truncated toward zero, so a day shortened by a
       // clock change still counts as 1. A span beyond int range makes parseInt throw.
       long between_days=(time2-time1)/(1000*3600*24); 
       return Integer.parseInt(String.valueOf(between_days));           
    }
}
