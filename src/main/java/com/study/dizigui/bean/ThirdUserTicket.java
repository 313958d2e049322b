/*
 * Holds a third-party login ticket: status and error fields plus a DataBean that pairs a token
 * record with a user record.
 */
package com.study.dizigui.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThirdUserTicket implements Serializable
{

	public DataBean data;
	public String errorId;
	public String errorMsg;
	public Integer statusCode;
	public int timeStamp;

	public static class DataBean implements Serializable
	{

		@SerializedName("thirdTokenDo")
		public ThirdTokenDoBean thirdTokenDo;
		@SerializedName("userDo")
		public UserDoBean userDo;

	}
}
