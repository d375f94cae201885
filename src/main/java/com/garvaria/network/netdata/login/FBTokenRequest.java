/*
 * Token request carrying only the platform source, which defaults to 2 unless setSource replaces
 * it.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 获取token类
 */
public class FBTokenRequest extends FBBaseRequestModel {
    //平台区分 1 北京， 2上海
    private int source = 2;
    public int getSource(){
        return source;
    }
    public void setSource(int source){
        this.source=source;
    }
}
