/*
 * Request model holding two ints, an account type code and a withdrawal amount, both 0 until set.
 */
package com.garvaria.network.netdata.withdraw;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBUserWithdrawRequestModel extends FBBaseRequestModel
{
	// 提现账户类型
	private int accountType;
	
	// 提现金额
	private int withdrawVal;

	// 初始化
	public FBUserWithdrawRequestModel()
	{
		accountType = 0;
		withdrawVal = 0;
	}

	
	public int getAccountType()
	{
		return accountType;
	}

	
	public void setAccountType(int accountType)
	{
		this.accountType = accountType;
	}

	
	public int getWithdrawVal()
	{
		return withdrawVal;
	}

	
	/**
	 * withdrawVal is an int, so a double amount needs an explicit cast before this call, and the
	 * cast truncates toward zero: 12.75 becomes 12.
	 */
	public void setWithdrawVal(int withdrawVal)
	{
		this.withdrawVal = withdrawVal;
	}
	
}
