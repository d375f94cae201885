/*
 * Holds one page of recharge records plus the current page number and the total page count.
 * dataConversionVariable copies from the old-package recharge response. It takes the two page
 * numbers, then builds a fresh list by creating a new FBRechargeRecordDataInfo for each old entry
 * and letting that item convert itself.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FBRechargeRecordResponseModel extends FBBaseResponseModel
{
    // 列表
	private List<FBRechargeRecordDataInfo> list;
    
    // 当前页
    private int pageIndex;
    
    // 总页数
    private int pageTotal;

    
    // 初始化
    public FBRechargeRecordResponseModel()
    {
		// list stays null until setList is called or dataConversionVariable runs with a non-null
		// source, so callers must handle a null list.
		list = null;
		pageIndex = 0;
		pageTotal = 0;
    }

    
    public List<FBRechargeRecordDataInfo> getList()
    {
        return list;
    }

    
    public void setList(List<FBRechargeRecordDataInfo> list)
    {
        this.list = list;
    }

    
    public int getPageIndex()
    {
        return pageIndex;
    }

    
    public void setPageIndex(int pageIndex)
    {
        this.pageIndex = pageIndex;
    }

    
    public int getPageTotal()
    {
        return pageTotal;
    }

    
    public void setPageTotal(int pageTotal)
    {
        this.pageTotal = pageTotal;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel obj)
    {
    	com.garvaria.network.netdata_old.wallet.FBRechargeRecordResponseModel responseModel = (com.garvaria.network.netdata_old.wallet.FBRechargeRecordResponseModel)obj;
    	if (responseModel == null)
    		return;
    	
    	// A new list replaces any earlier one before the source list is checked. A source with a
    	// null list therefore yields an empty list, not null, and its page numbers are still
    	// copied.
    	this.list = new ArrayList<FBRechargeRecordDataInfo>();
    	
    	this.pageIndex = responseModel.getPageNumber();
    	this.pageTotal = responseModel.getTotalPage();
    	
    	List<com.garvaria.network.netdata_old.wallet.FBRechargeRecordDataInfo> dataList = responseModel.getList();
    	if (dataList == null)
    		return;
    	
    	// Output order follows the source list. A null element casts to null and makes the item
    	// return early, so it appears as an item holding only defaults.
    	for(com.garvaria.network.netdata_old.wallet.FBRechargeRecordDataInfo data : dataList)
    	{
    		FBRechargeRecordDataInfo item = new FBRechargeRecordDataInfo();
    		item.dataConversionVariable(data);
    		
    		this.list.add(item);
    	}
    }
}
