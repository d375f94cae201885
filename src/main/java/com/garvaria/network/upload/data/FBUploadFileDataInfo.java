/*
 * Holds one upload result as two URL strings, both defaulting to empty; FBUploadFile reads only
 * save_url, which replaces the matching local path.
 */
package com.garvaria.network.upload.data;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBUploadFileDataInfo extends FBBaseResponseModel {

    private String save_url = "";
    private String download_url = "";

    public String getSave_url() {
        return save_url;
    }

    public void setSave_url(String save_url) {
        this.save_url = save_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
