/*
 * Holds the result of a version check and builds it from a JSON object whose five keys map one to
 * one onto the fields.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

import org.json.JSONObject;

public class AndroidVersion implements Serializable {

	/**
	 * Stays 0 when parsing fails at or before this key. The fields are public, so they can also be
	 * read or written without the accessors.
	 */
	public int status;
	public String version;//服务端存储的版本
	public String downloadPath;//升级的新版本Apk下载路径
	public String reason;
	public String upgradeMsg;//升级提示信息
	
	/**
	 * Reads the keys in the order status, version, downloadPath, reason, upgradeMsg and stops at
	 * the first one that is missing or of the wrong type. The exception is printed and swallowed,
	 * so the caller always gets an object back, possibly half filled. For example, with no
	 * "reason" key, status, version and downloadPath are set while reason and upgradeMsg stay
	 * null. A null json also lands in the catch and yields an object with status 0 and null
	 * strings.
	 */
	public static AndroidVersion getVersionJson(JSONObject json) {
		AndroidVersion version = new AndroidVersion();
		try {
			version.setStatus(json.getInt("status"));
			version.setVersion(json.getString("version"));
			version.setDownloadPath(json.getString("downloadPath"));
			version.setReason(json.getString("reason"));
			version.setUpgradeMsg(json.getString("upgradeMsg"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public String getReason() {
		return reason;
	}

	public int getStatus() {
		return status;
	}

	public String getUpgradeMsg() {
		return upgradeMsg;
	}

	public String getVersion() {
		return version;
	}

	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUpgradeMsg(String upgradeMsg) {
		this.upgradeMsg = upgradeMsg;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
