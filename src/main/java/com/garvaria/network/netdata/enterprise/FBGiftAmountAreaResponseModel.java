/*
 * Wraps a list of strings under its own result field, which starts as null.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;
import java.util.List;

/**
 * 功能描述 返回数据
 */
public class FBGiftAmountAreaResponseModel extends FBBaseResponseModel {

    private List<String> result = null;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
