/*
 * Maps one flat JSON object onto a 45-field record. The static createFromJSON creates an instance
 * and copies every field through its setter, using getString for strings and getBoolean for the
 * two flags. All other members are getters and setters that only read or write the private fields.
 * Keys are read in a fixed order, and the first JSONException ends parsing, so the returned object
 * may be partly filled: unread strings stay null and unread flags stay false.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoInfoTabChild implements VO{

		private String activationTime;
		private String actor;
		private String appId;
		private String briefDescription;
		private String category;
		private String categoryCode;
		private String categoryText;
		private String commentNum;
		private String country;
		private String createDate;
		private String createName;
		private String currency;
		private String customizetabId;
		private String dataLable;
		private String date;
		private String detailDescription;
		private String director;
		private String duration;
		/**
		 * Primitive booleans, so enable and isNew default to false. A parse that fails before
		 * "enable" leaves both false rather than unknown.
		 */
		private boolean enable;
		private String id;
		/**
		 * Exposed through the boolean accessors isNew() and setNew(). createFromJSON reads it from
		 * the key "isNew".
		 */
		private boolean isNew;
		private String memberName;
		private String merchantId;
		private String modifyName;
		private String modifyTime;
		private String phone;
		private String picture1;
		private String picture2;
		/**
		 * Prices, ratings, counts and dates are all kept as the strings getString returned.
		 * Nothing in the class parses them as numbers or dates.
		 */
		private String preferentialPrice;
		private String price;
		private String rating1;
		private String rating1Lable;
		private String rating2;  
		private String rating2Lable;
		private String readingTimes;
		private String sequence;
		private String showDate;
		private String subCategory;
		private String subCategoryText;
		private String title;
		private String type;
		private String URL;
		private String unit;
		private String userName;
		private String version;
		
		/**
		 * Reads each key in the order written below, which differs from field order. The first
		 * JSONException is printed and ends parsing, and the partly filled object is returned.
		 * Example: with "actor" missing, URL and activationTime are set, actor and every later
		 * string stay null, and enable and isNew stay false.
		 */
		public static PhotoInfoTabChild createFromJSON(JSONObject json){
			PhotoInfoTabChild child =new PhotoInfoTabChild();
			// Only JSONException is caught. A null json throws a NullPointerException at the first
			// getString, and that exception reaches the caller.
			try {
				// URL is read first, so a later missing key doesn't clear it. Only a missing "URL"
				// leaves every field unset.
				child.setURL(json.getString("URL"));
				child.setActivationTime(json.getString("activationTime"));
				child.setActor(json.getString("actor")); 
				 
			
				child.setAppId(json.getString("appId"));
				
				child.setBriefDescription(json.getString("briefDescription"));
				child.setCategory(json.getString("category"));
				child.setCategoryCode(json.getString("categoryCode"));
				child.setCategoryText(json.getString("categoryText"));
				child.setCommentNum(json.getString("commentNum"));
				child.setCountry(json.getString("country"));
				child.setCreateDate(json.getString("createDate"));
				child.setCreateName(json.getString("createName"));
				child.setCurrency(json.getString("currency"));
				child.setCustomizetabId(json.getString("customizetabId"));
				child.setDataLable(json.getString("dataLable"));
				child.setDate(json.getString("date"));
				child.setDetailDescription(json.getString("detailDescription"));
				child.setDirector(json.getString("director"));
				child.setDuration(json.getString("duration"));
				
				// getBoolean takes a boolean or the strings "true" and "false". Anything else
				// throws here, leaving id and every later field unset.
				child.setEnable(json.getBoolean("enable"));
				child.setId(json.getString("id"));
				// A failure here leaves id and enable set, but isNew false and every string from
				// memberName on null.
				child.setNew(json.getBoolean("isNew"));
				
				child.setMemberName(json.getString("memberName"));
				child.setMerchantId(json.getString("merchantId"));
				child.setModifyName(json.getString("modifyName"));
				child.setModifyTime(json.getString("modifyTime"));
				child.setPhone(json.getString("phone"));
				child.setPicture1(json.getString("picture1"));
				child.setPicture2(json.getString("picture2"));
				child.setPreferentialPrice(json.getString("preferentialPrice"));
				child.setPrice(json.getString("price"));
				child.setRating1(json.getString("rating1"));
				child.setRating1Lable(json.getString("rating1Lable"));
				child.setRating2(json.getString("rating2"));
				child.setRating2Lable(json.getString("rating2Lable"));
				child.setReadingTimes(json.getString("readingTimes"));
				child.setSequence(json.getString("sequence"));
				child.setShowDate(json.getString("showDate"));
				child.setSubCategory(json.getString("subCategory"));
				child.setSubCategoryText(json.getString("subCategoryText")); 
				child.setTitle(json.getString("title"));
				child.setType(json.getString("type"));
				 
				child.setUnit(json.getString("unit"));
				
				child.setUserName(json.getString("userName"));
				// version is the last key read, so it is set only when every earlier key parsed.
				child.setVersion(json.getString("version"));
			 
			} catch (JSONException e) {
				e.printStackTrace(); 
			}
			// Whenever the method returns normally, the result is the freshly built object and
			// never null, even if parsing stopped early.
			return child;
		}
		/**
		 * The getters below only return the stored fields, so each yields null for a key
		 * createFromJSON never reached.
		 */
		public String getActivationTime() {
			return activationTime;
		}
		public String getActor() {
			return actor;
		}
		public String getAppId() {
			return appId;
		}
		public String getBriefDescription() {
			return briefDescription;
		}
		public String getCategory() {
			return category;
		}
		public String getCategoryCode() {
			return categoryCode;
		}
		public String getCategoryText() {
			return categoryText;
		}
		public String getCommentNum() {
			return commentNum;
		}
		public String getCountry() {
			return country;
		}
		public String getCreateDate() {
			return createDate;
		}
		public String getCreateName() {
			return createName;
		}
		public String getCurrency() {
			return currency;
		}
		public String getCustomizetabId() {
			return customizetabId;
		}
		public String getDataLable() {
			return dataLable;
		}
		public String getDate() {
			return date;
		}
		public String getDetailDescription() {
			return detailDescription;
		}
		public String getDirector() {
			return director;
		}
		public String getDuration() {
			return duration;
		}
	 
		public String getId() {
			return id; 
		}
		public String getMemberName() {
			return memberName;
		}
		public String getMerchantId() {
			return merchantId;
		}
		public String getModifyName() {
			return modifyName;
		}
		public String getModifyTime() {
			return modifyTime;
		}
		public String getPhone() {
			return phone;
		}
		public String getPicture1() {
			return picture1;
		}
		public String getPicture2() {
			return picture2;
		}
		public String getPreferentialPrice() {
			return preferentialPrice;
		}
		public String getPrice() {
			return price;
		}
		public String getRating1() {
			return rating1;
		}
		public String getRating1Lable() {
			return rating1Lable;
		}
		public String getRating2() {
			return rating2;
		}
		public String getRating2Lable() {
			return rating2Lable;
		}
		public String getReadingTimes() {
			return readingTimes;
		}
		public String getSequence() {
			return sequence;
		}
		public String getShowDate() {
			return showDate;
		}
		public String getSubCategory() {
			return subCategory;
		}
		public String getSubCategoryText() {
			return subCategoryText;
		}
		public String getTitle() {
			return title;
		}
		public String getType() {
			return type;
		}
		public String getURL() {
			return URL;
		}
		public String getUnit() {
			return unit;
		}
		public String getUserName() {
			return userName;
		}
		public String getVersion() {
			return version;
		}
		/**
		 * Returns false both when the JSON said false and when parsing ended before "enable".
		 * False alone can't tell the two cases apart.
		 */
		public boolean isEnable() {
			return enable;
		}
		/**
		 * Same ambiguity as isEnable: false may also mean the "isNew" key was never read.
		 */
		public boolean isNew() {
			return isNew;
		}
		/**
		 * Setters assign without validation. createFromJSON goes through them, so changing one
		 * also changes parsing.
		 */
		public void setActivationTime(String activationTime) {
			this.activationTime = activationTime;
		}
		public void setActor(String actor) {
			this.actor = actor;
		}
		public void setAppId(String appId) {
			this.appId = appId;
		}
		public void setBriefDescription(String briefDescription) {
			this.briefDescription = briefDescription;
		}
		public void setCategory(String category) {
			this.category = category;
		}
		public void setCategoryCode(String categoryCode) {
			this.categoryCode = categoryCode;
		}
		public void setCategoryText(String categoryText) {
			this.categoryText = categoryText;
		}
		public void setCommentNum(String commentNum) {
			this.commentNum = commentNum;
		}
		public void setCountry(String country) {
			this.country = country;
		}
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
		public void setCreateName(String createName) {
			this.createName = createName;
		}
		public void setCurrency(String currency) {
			this.currency = currency;
		}
		public void setCustomizetabId(String customizetabId) {
			this.customizetabId = customizetabId;
		}
		public void setDataLable(String dataLable) {
			this.dataLable = dataLable;
		}
		public void setDate(String date) {
			this.date = date;
		}
		public void setDetailDescription(String detailDescription) {
			this.detailDescription = detailDescription;
		}
		public void setDirector(String director) {
			this.director = director;
		}
		public void setDuration(String duration) {
			this.duration = duration;
		}
		public void setEnable(boolean enable) {
			this.enable = enable;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setMemberName(String memberName) {
			this.memberName = memberName;
		}
		public void setMerchantId(String merchantId) {
			this.merchantId = merchantId;
		}
		public void setModifyName(String modifyName) {
			this.modifyName = modifyName;
		}
		public void setModifyTime(String modifyTime) {
			this.modifyTime = modifyTime;
		}
		/**
		 * The parameter shadows the field isNew, hence the this prefix.
		 */
		public void setNew(boolean isNew) {
			this.isNew = isNew;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public void setPicture1(String picture1) {
			this.picture1 = picture1;
		}
		public void setPicture2(String picture2) {
			this.picture2 = picture2;
		}
		public void setPreferentialPrice(String preferentialPrice) {
			this.preferentialPrice = preferentialPrice;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setRating1(String rating1) {
			this.rating1 = rating1;
		}
		public void setRating1Lable(String rating1Lable) {
			this.rating1Lable = rating1Lable;
		}
		public void setRating2(String rating2) {
			this.rating2 = rating2;
		}
		public void setRating2Lable(String rating2Lable) {
			this.rating2Lable = rating2Lable;
		}
		public void setReadingTimes(String readingTimes) {
			this.readingTimes = readingTimes;
		}
		public void setSequence(String sequence) {
			this.sequence = sequence;
		}
		public void setShowDate(String showDate) {
			this.showDate = showDate;
		}
		public void setSubCategory(String subCategory) {
			this.subCategory = subCategory;
		}
		public void setSubCategoryText(String subCategoryText) {
			this.subCategoryText = subCategoryText;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setType(String type) {
			this.type = type;
		}
		/**
		 * No this prefix is needed, because the parameter url differs in case from the field URL.
		 */
		public void setURL(String url) {
			URL = url;
		}
		public void setUnit(String unit) {
			this.unit = unit;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		/**
		 * Like every setter here, accepts null, which is also the field's value before parsing
		 * reaches it.
		 */
		public void setVersion(String version) {
			this.version = version;
		}
		
		
}
