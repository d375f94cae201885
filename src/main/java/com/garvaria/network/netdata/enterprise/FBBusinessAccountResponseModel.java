/*
 * Response carrying an enterprise's account figures as four doubles: two balance amounts and two
 * encouragement amounts, each split into a cost and a value. All four default to 0, so an unset
 * field reads as zero rather than missing.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 获取企业余额
 */
public class FBBusinessAccountResponseModel extends FBBaseResponseModel {

    /**
     * Pairs with balanceVal below, as encouragCost pairs with encouragVal.
     */
    private double balanceCost = 0;

    private double balanceVal = 0;

    private double encouragCost = 0;

    private double encouragVal = 0;

    public double getBalanceCost() {
        return balanceCost;
    }

    public void setBalanceCost(double balanceCost) {
        this.balanceCost = balanceCost;
    }

    public double getBalanceVal() {
        return balanceVal;
    }

    public void setBalanceVal(double balanceVal) {
        this.balanceVal = balanceVal;
    }

    public double getEncouragCost() {
        return encouragCost;
    }

    public void setEncouragCost(double encouragCost) {
        this.encouragCost = encouragCost;
    }

    public double getEncouragVal() {
        return encouragVal;
    }

    public void setEncouragVal(double encouragVal) {
        this.encouragVal = encouragVal;
    }
}
