/*
 * Shared code values for amount records: seven CZFS integers 1 to 7, terminal labels, transaction
 * category integers 0 to 2, unit labels and income and expense labels. new Integer always makes a
 * distinct object, so compare these with equals, not ==.
 */
package com.fennolin.util;

public class UserAmountType {
	public static Integer CZFS_XHCZ = new Integer(1);
	public static Integer CZFS_VIP = new Integer(2);
	public static Integer CZFS_SKCZ = new Integer(3);
	public static Integer CZFS_ZXCZ = new Integer(4);
	public static Integer CZFS_ZSDB = new Integer(5);
	public static Integer CZFS_SHB = new Integer(6);
	public static Integer CZFS_TKSR = new Integer(7);


	/**交易终端:电脑*/
	public static String JYZD_DN = "电脑";
	/**交易终端:手机*/
	public static String JYZD_SJ = "手机";

	/**交易类别:课时*/
	public static Integer JYLB_KS = new Integer(0);
	/**交易类别:点币*/
	public static Integer JYLB_DB = new Integer(1);
	/**交易类别:人民币*/
	public static Integer JYLB_RMB = new Integer(2);

	/**交易单位:点币*/
	public static String JYDW_DB = "点币";
	/**交易单位:人民币元*/
	public static String JYDW_RMBY = "元";
	/**交易单位:课时*/
	public static String JYDW_KS = "课时";

	/**收入*/
	public static String SR = "收入";
	/**支出*/
	public static String ZC = "支出";

}
