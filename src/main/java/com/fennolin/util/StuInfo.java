/*
 * Student record that extends CasUserInfo with an account_id, starting at 0, and makes it the sole
 * identity: records with equal ids, or both null, are equal and hash alike, whatever their
 * inherited fields hold.
 */
package com.fennolin.util;

import java.util.Objects;

/**
 * 学生信息
 *
 */
public class StuInfo extends CasUserInfo {

	private static final long serialVersionUID = -3514012394817305236L;

	// 学生账户Id
	Integer account_id = 0;

	public Integer getAccount_id() {
		return account_id;
	}

	public void setAccount_id(Integer account_id) {
		this.account_id = account_id;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality rests on account_id alone.
		if (!(obj instanceof StuInfo)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		if (Objects.equals(this.account_id, ((StuInfo) obj).getAccount_id())) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same field that equals compares.
		return Objects.hashCode(this.account_id);
	}
}
