/*
 * Request body that carries a list of integer ids in inforIdToArray. The list starts as null, and
 * the setter stores the caller's list reference as given.
 */
package com.garvaria.network.netdata.news;

import com.garvaria.network.request.FBBaseRequestModel;

import java.util.List;

public class FBDeleteCollectionRequestModel extends FBBaseRequestModel {

    private List<Integer> inforIdToArray = null;

    public List<Integer> getInforIdToArray() {
        return inforIdToArray;
    }

    public void setInforIdToArray(List<Integer> inforIdToArray) {
        this.inforIdToArray = inforIdToArray;
    }
}
