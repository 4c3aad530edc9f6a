/*
 * Holds one category record as seventeen text fields, each with a plain getter and setter and
 * nothing else. No parsing or conversion happens here. Whatever code fills it passes strings
 * straight through the setters, and the getters hand the same references back.
 */
package cn.tormerio.base.vo;

public class CategoryVO implements VO{
	private String activationTime;
	private String briefDescription;
	private String code;
	private String createDate;
	private String createName;
	private String customizeTabId;
	/**
	 * Kept as a string, unlike BrandCategory where enable is a boolean, so a caller must compare
	 * the text itself rather than test a flag.
	 */
	private String enable;
	private String id;
	private String itemName;
	private String level;
	private String modifyName;
	private String modifyTime;
	private String parentCode;
	private String projectId;
	/**
	 * Also a string, so ordering by it with String.compareTo is lexical: "10" sorts before "9".
	 */
	private String sequence;
	private String sysTabName;
	/**
	 * Text here as well, whereas BrandCategory keeps version as an int.
	 */
	private String version;
	public String getActivationTime() {
		return activationTime;
	}
	public String getBriefDescription() {
		return briefDescription;
	}
	public String getCode() {
		return code;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getCreateName() {
		return createName;
	}
	public String getCustomizeTabId() {
		return customizeTabId;
	}
	public String getEnable() {
		return enable;
	}
	public String getId() {
		return id;
	}
	public String getItemName() {
		return itemName;
	}
	public String getLevel() {
		return level;
	}
	public String getModifyName() {
		return modifyName;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public String getParentCode() {
		return parentCode;
	}
	public String getProjectId() {
		return projectId;
	}
	public String getSequence() {
		return sequence;
	}
	public String getSysTabName() {
		return sysTabName;
	}
	public String getVersion() {
		return version;
	}
	/**
	 * Setters store the given reference as is, with no null or format check, so any field never
	 * set stays null.
	 */
	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}
	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}
	public void setEnable(String enable) {
		this.enable = enable;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}
	public void setVersion(String version) {
		this.version = version;
	}

	
}
