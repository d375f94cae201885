/*
 * Wraps the parsed upload reply; result stays null when the JSON lacks that field, and
 * FBUploadFile treats that as failure.
 */
package com.garvaria.network.upload.data;

import java.io.Serializable;
import java.util.List;

public class FBUploadFileResponseModel implements Serializable {

    private List<FBUploadFileDataInfo> result = null;

    public List<FBUploadFileDataInfo> getResult() {
        return result;
    }

    public void setResult(List<FBUploadFileDataInfo> result) {
        this.result = result;
    }
}
