/*
 * Response wrapping groups as an ArrayList of FBGroupRespsResponseModel; result is null until set,
 * and getResult returns that same list object.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;

/**
 * 获取企业下的分组以及分组下的成员信息请求
 */
public class FBCompanyGroupResponseModel  extends FBBaseResponseModel {

    private ArrayList<FBGroupRespsResponseModel> result = null;

    public ArrayList<FBGroupRespsResponseModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<FBGroupRespsResponseModel> result) {
        this.result = result;
    }
}
