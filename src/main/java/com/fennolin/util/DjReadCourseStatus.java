/*
 * Fixed set of statuses, each pairing an int code with a display label; codes do not follow
 * declaration order, so compare by getCode rather than ordinal.
 */
package com.fennolin.util;

/**
 * 数字化学习资源状态类型
 *
 */
public enum DjReadCourseStatus{
	ORIGIN_STATUS(1, "草稿"),
	// 等待审核
	WATING_STATUS(2, "审核中"),
	// 审核退回
	REFUSE_STATUS(4, "拒绝"),
	OPEN_STATUS(8, "已发布"),
	CLOSE_STATUS(7, "已下线");
	
	int code;
	
	String text;
	
	DjReadCourseStatus(int code, String text){
		this.code = code;
		this.text = text;
	}
	
	public int getCode(){
		return this.code;
	}
	
	public String getText(){
		return this.text;
	} 
	
}
