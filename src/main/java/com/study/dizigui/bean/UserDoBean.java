/*
 * Holds a user profile: ids, nickname, phone, portrait link, school year, sex, a deleted flag and
 * three long times. Only getDefaultNickName derives a value; it calls WeChatUtils.isPhoneNumber to
 * choose between a masked and the raw nickname. Every other member stores or returns a field.
 */
package com.study.dizigui.bean;

import com.study.dizigui.support.WeChatUtils;

import java.io.Serializable;

public class UserDoBean implements Serializable
{

	private String userApplicationId;
	private long   userCreateTime;
	private String userId;
	private boolean userIsDeleted;
	private String  userNickName;
	private String  userPhone;
	private String  userPortraitUrl;
	/**
	 * Kept as a String; nothing here parses or checks it.
	 */
	private String  userSchoolYear;
	/**
	 * Starts at -1 rather than Java's default 0, so a bean never given a value reads -1, not 0.
	 */
	private int     userSex=-1;
	private long   userUpdateTime;
	private long   userValidityTime;

	// Masks the middle digits when the nickname is a phone number
	public String getDefaultNickName()
	{
		// StringBuilder.replace swaps the characters at indexes 3 to 6 for four asterisks and
		// keeps the length, e.g. 13812345678 becomes 138****5678. A nickname that fails the check
		// is returned unchanged.
		if(WeChatUtils.isPhoneNumber(userNickName))
			return new StringBuilder(userNickName).replace(3,7,"****").toString();
		else
			return userNickName;
	}
	public String getUserApplicationId()
	{
		return userApplicationId;
	}

	public long getUserCreateTime()
	{
		return userCreateTime;
	}

	public String getUserId()
	{
		return userId;
	}

	public String getUserNickName()
	{
		return userNickName;
	}

	public String getUserPhone()
	{
		return userPhone;
	}

	public String getUserPortraitUrl()
	{
		return userPortraitUrl;
	}

	public String getUserSchoolYear()
	{
		return userSchoolYear;
	}

	public int getUserSex()
	{
		return userSex;
	}

	public long getUserUpdateTime()
	{
		return userUpdateTime;
	}

	public long getUserValidityTime()
	{
		return userValidityTime;
	}

	public boolean isUserIsDeleted()
	{
		return userIsDeleted;
	}

	public void setUserApplicationId(String userApplicationId)
	{
		this.userApplicationId = userApplicationId;
	}

	public void setUserCreateTime(long userCreateTime)
	{
		this.userCreateTime = userCreateTime;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void setUserIsDeleted(boolean userIsDeleted)
	{
		this.userIsDeleted = userIsDeleted;
	}

	public void setUserNickName(String userNickName)
	{
		this.userNickName = userNickName;
	}

	public void setUserPhone(String userPhone)
	{
		this.userPhone = userPhone;
	}

	public void setUserPortraitUrl(String userPortraitUrl)
	{
		this.userPortraitUrl = userPortraitUrl;
	}

	public void setUserSchoolYear(String userSchoolYear)
	{
		this.userSchoolYear = userSchoolYear;
	}

	public void setUserSex(int userSex)
	{
		this.userSex = userSex;
	}

	public void setUserUpdateTime(long userUpdateTime)
	{
		this.userUpdateTime = userUpdateTime;
	}

	public void setUserValidityTime(long userValidityTime)
	{
		this.userValidityTime = userValidityTime;
	}
}
