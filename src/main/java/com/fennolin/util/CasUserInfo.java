/*
 * Serializable holder of a user's account, profile, organization and member data, filled through
 * plain setters. Identity rests on accountId alone: equals and hashCode use only that field, so
 * two objects with the same id match in sets and maps whatever their other fields hold.
 * getCasUserInfo turns a subset of the fields into a JSON string with json-lib.
 */
package com.fennolin.util;

import java.io.Serializable;
import java.util.Objects;

import net.sf.json.JSONObject;

/**
 * 用户信息
 *
 */
public class CasUserInfo implements Serializable {

	private static final long serialVersionUID = 1313346017347917655L;

	// 账户Id
	Integer accountId = 0;
	// 真实名
	String realname;
	// 用户名
	String username;
	// 性别
	Integer sex;

	// 用户相片URL
	String photoUrl;

	// 教育机构
	Integer orgId;
	// 教育机构名称
	String orgname;
	// 会员Id
	Long memId;
	// 会员编号
	String memStastic;

	// 家庭地址
	String address;
		
	// 门户学生激活码
	String djNumber;

	public String getDjNumber() {
		return djNumber;
	}

	public void setDjNumber(String djNumber) {
		this.djNumber = djNumber;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMemStastic() {
		return memStastic;
	}

	public void setMemStastic(String memStastic) {
		this.memStastic = memStastic;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}
	
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public Long getMemId() {
		return memId;
	}

	public void setMemId(Long memId) {
		this.memId = memId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	@Override
	public boolean equals(Object obj) {
		// The instanceof test also returns false for null, and it runs before the identity check,
		// which gives the same answer either way.
		if (!(obj instanceof CasUserInfo)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		// Objects.equals treats two null ids as equal, so objects whose ids were both set to null
		// still match.
		if (Objects.equals(this.accountId, ((CasUserInfo) obj).getAccountId())) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same field that equals compares.
		return Objects.hashCode(this.accountId);
	}

	/**
	 * Puts eight fields into a JSONObject; address, memStastic and djNumber are not written.
	 */
	public String getCasUserInfo() {
		JSONObject casUserInfo = new JSONObject();
		casUserInfo.put("accountId", this.accountId);
		casUserInfo.put("realname", this.realname);
		casUserInfo.put("sex", this.sex);
		casUserInfo.put("photoUrl", this.photoUrl);
		casUserInfo.put("orgId", this.orgId);
		casUserInfo.put("orgname", this.orgname);
		casUserInfo.put("memId", this.memId);
		casUserInfo.put("username", this.username);
		return casUserInfo.toString();
	}
}
