/*
 * Parses a tree of categories from JSON. Each node copies its scalar keys into fields and then
 * parses every object in its "childen" array into a child node by calling createFromJSON
 * recursively. Unlike the other parsers in this package, it lets JSONException escape, so one bad
 * node anywhere fails the whole tree. Field types differ from CategoryVO: enable is a boolean, and
 * sequence and version are ints.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandCategory {
	/**
	 * Child nodes of this category, each itself a BrandCategory. The list is empty for a leaf
	 * after parsing and null only on an object built by hand.
	 */
	private ArrayList brandCategoryChildList;
	private String activationTime;
	private String briefDescription;
	private String code;
	private String createDate;
	private String createName;
	private String customizeTabId;
	private String id;
	private String itemName;
	private String level;
	private String modifyName;
	private String modifyTime;
	private String parentCode;
	private String sysTabName;
	private boolean enable;
	private int sequence;
	private int version;

	/**
	 * Nothing is caught here. A missing or mistyped key at any depth propagates to the caller, and
	 * no partial tree is returned. createName is not read, so getCreateName is null on parsed
	 * nodes.
	 */
	public static BrandCategory createFromJSON(JSONObject json) throws JSONException {
		BrandCategory brandCategory = new BrandCategory();
		brandCategory.setBriefDescription(json.getString("briefDescription"));
		brandCategory.setActivationTime(json.getString("activationTime"));
		brandCategory.setCode(json.getString("code"));
		brandCategory.setCreateDate(json.getString("createDate"));
		brandCategory.setCustomizeTabId(json.getString("customizeTabId"));
		brandCategory.setEnable(json.getBoolean("enable"));
		brandCategory.setId(json.getString("id"));
		brandCategory.setItemName(json.getString("itemName"));
		brandCategory.setLevel(json.getString("level"));
		brandCategory.setModifyName(json.getString("modifyName"));
		brandCategory.setModifyTime(json.getString("modifyTime"));
		brandCategory.setParentCode(json.getString("parentCode"));
		// sequence and version use getInt, so a value that getInt cannot read as an int fails the
		// parse.
		brandCategory.setSequence(json.getInt("sequence"));
		brandCategory.setSysTabName(json.getString("sysTabName"));
		brandCategory.setVersion(json.getInt("version"));
		ArrayList childList=new ArrayList();
		// The key is spelled childen and getJSONArray requires it, so every node, leaves included,
		// must carry the key, for instance as an empty array.
		JSONArray array=json.getJSONArray("childen");
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				// Recursion depth equals the nesting depth of the JSON, and children keep the
				// array order. For a root with two children each holding one child, calls run
				// root, first child, its child, second child, its child.
				childList.add(createFromJSON(array.getJSONObject(i)));
			}
		}
		brandCategory.setBrandCategoryChildList(childList);
	
		return brandCategory;
		
}
	public String getActivationTime() {
		return activationTime;
	}

	public ArrayList getBrandCategoryChildList() {
		return brandCategoryChildList;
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

	public int getSequence() {
		return sequence;
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public int getVersion() {
		return version;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setBrandCategoryChildList(ArrayList brandCategoryChildList) {
		this.brandCategoryChildList = brandCategoryChildList;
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

	public void setEnable(boolean enable) {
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

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
