/*
 * Request body for editing an enterprise's logo, naming the enterprise by id and carrying the new
 * logo string. The id defaults to 0 and the logo to an empty string.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 编辑企业下的LOGO
 */
public class FBUpdateEnterpriseRequestModel extends FBBaseRequestModel {

    private String enterpriseLogo = "";

    private int enterpriseId = 0;

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
