/*
 * Holds one line of gift details that pairs a subsidy part (date, remark, amount, status) with a
 * withdrawal part (date, remark, status, amount). It is a plain holder. Every value enters through
 * a setter, and no conversion method is defined here.
 */
package com.garvaria.network.netdata.withdraw;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBGiftDetailsDataInfo extends FBBaseResponseModel
{
	// 补贴日期
	private String subsidyDate;
	
	// 补贴描述
	private String subsidyRemark;
	
	// 补贴面额
	private double subsidyVal;
	
	// 补贴状态
	private int susidySta;

	// 提现日期
	private String withdrawDate;
	
	// 提现描述
	private String withdrawRemark;
	
	// 提现状态
	private int withdrawSta;
	
	// 提现面额
	private double withdrawVal;

	// 初始化
	public FBGiftDetailsDataInfo()
	{
		// Unlike the wallet classes, both status fields start at 0, not 1; strings start empty and
		// amounts at 0.00.
		subsidyDate = "";
		subsidyRemark = "";
		subsidyVal = 0.00;
		susidySta = 0;
		withdrawDate = "";
		withdrawRemark = "";
		withdrawSta = 0;
		withdrawVal = 0.00;
	}

	
	public String getSubsidyDate()
	{
		return subsidyDate;
	}

	
	public void setSubsidyDate(String subsidyDate)
	{
		this.subsidyDate = subsidyDate;
	}

	
	public String getSubsidyRemark()
	{
		return subsidyRemark;
	}

	
	public void setSubsidyRemark(String subsidyRemark)
	{
		this.subsidyRemark = subsidyRemark;
	}

	
	public double getSubsidyVal()
	{
		return subsidyVal;
	}

	
	public void setSubsidyVal(double subsidyVal)
	{
		this.subsidyVal = subsidyVal;
	}

	
	/**
	 * The accessors follow the field name susidySta, so callers must use getSusidySta and
	 * setSusidySta.
	 */
	public int getSusidySta()
	{
		return susidySta;
	}

	
	public void setSusidySta(int susidySta)
	{
		this.susidySta = susidySta;
	}

	
	public String getWithdrawDate()
	{
		return withdrawDate;
	}

	
	public void setWithdrawDate(String withdrawDate)
	{
		this.withdrawDate = withdrawDate;
	}

	
	public String getWithdrawRemark()
	{
		return withdrawRemark;
	}

	
	public void setWithdrawRemark(String withdrawRemark)
	{
		this.withdrawRemark = withdrawRemark;
	}

	
	public int getWithdrawSta()
	{
		return withdrawSta;
	}

	
	public void setWithdrawSta(int withdrawSta)
	{
		this.withdrawSta = withdrawSta;
	}

	
	/**
	 * Amounts here are doubles, whereas FBUserWithdrawRequestModel holds its withdrawVal as an
	 * int.
	 */
	public double getWithdrawVal()
	{
		return withdrawVal;
	}

	
	public void setWithdrawVal(double withdrawVal)
	{
		this.withdrawVal = withdrawVal;
	}
	
}
