/*
 * Serializable record of one user's course hours and organization, keyed by userName: equals and
 * hashCode use only that field, so entries for the same user collapse in sets and maps.
 * getStuProgressInfo writes all four fields into a json-lib JSONObject and returns its string
 * form.
 */
package com.fennolin.util;

import java.io.Serializable;
import java.util.Objects;

import net.sf.json.JSONObject;

public class StuProgressInfo implements Serializable {
	
	private static final long serialVersionUID = 2045706837780527390L;
	
	// 体验课程学习完成速度
	double progressFaceCourseHour = 0.00;
	
	// 完成总共体验课程的时间
	double statStucsLearnedHour = 0.00;
	
	// 教育机构
	Long orgsetId;
	
	// 用户名
	String userName;

	public double getProgressFaceCourseHour() {
		return progressFaceCourseHour;
	}

	public void setProgressFaceCourseHour(double progressFaceCourseHour) {
		this.progressFaceCourseHour = progressFaceCourseHour;
	}

	public double getStatStucsLearnedHour() {
		return statStucsLearnedHour;
	}

	public void setStatStucsLearnedHour(double statStucsLearnedHour) {
		this.statStucsLearnedHour = statStucsLearnedHour;
	}

	public Long getOrgsetId() {
		return orgsetId;
	}

	public void setOrgsetId(Long orgsetId) {
		this.orgsetId = orgsetId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof StuProgressInfo)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		// Two objects whose userName is null are equal, since Objects.equals treats two nulls
		// alike.
		if (Objects.equals(this.userName, ((StuProgressInfo) obj).getUserName())) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same field that equals compares.
		return Objects.hashCode(this.userName);
	}
	
	public String getStuProgressInfo(){
		JSONObject stuProgressInfo = new JSONObject();
		stuProgressInfo.put("progressFaceCourseHour", this.progressFaceCourseHour);
		stuProgressInfo.put("statStucsLearnedHour", this.statStucsLearnedHour);
		stuProgressInfo.put("orgsetId", this.orgsetId);
		stuProgressInfo.put("userName", this.userName);
		return stuProgressInfo.toString();
	}
}
