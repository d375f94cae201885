/*
 * Holds the reply after a machine is scanned: machine and order ids, site name, personal and
 * enterprise balances, package price options, the default coupon, usable coupons, a recharge
 * switch and a member flag. dataConversionVariable fills most of these from a netdata_old
 * response, converting each package option and each coupon through its own dataConversionVariable.
 * getCountcouponlist reads the global AppConfig.versionFlag to choose between the stored count and
 * the size of couponsResps. Its answer therefore depends on that flag as well as on this object.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class FBMachineServiceResponseModel extends FBBaseResponseModel {

    private String machineId = "";                                      //洗衣机ID

    /**
     * Stays null unless the old model carries coupon info during conversion.
     */
    private FBRedEnvelopeDataInfo defaultCouponsResp = null;                //默认使用的优惠券

    private String orderId = "";                                        //添加订单ID

    private String nodeName = "";                                      // 网点名称	String

    /**
     * Filled during conversion from the old model's balance.
     */
    private double userBalance = 0.0;                                      //余额

    /**
     * Not set by conversion; only setUserEnterprise writes it.
     */
    private double userEnterprise = 0.0;                                      //企业余额

    /**
     * After conversion always a list, empty when the old model has no package list.
     */
    private List<FBPacklistDataInfo> packagePriceResps = null;          //套餐优惠列表数据

    /**
     * Raw count from the server, returned by getCountcouponlist only when AppConfig.versionFlag is
     * 1.
     */
    private int countcouponlist = 0;                                   //可用优惠券张数

    /**
     * After conversion always a list, empty when the old model has no coupons; getCountcouponlist
     * counts it when the version flag is not 1.
     */
    private ArrayList<FBRedEnvelopeDataInfo> couponsResps = null;           //有优惠券优惠列表数据

    /**
     * Conversion overwrites the default 2 with the old model's enable type, taken as is with no
     * mapping.
     */
    private int rechargSwitch = 2;  //充值开关  int	N	充值开关 1:显示，2:不显示

    /**
     * Not set by conversion; only setTotalBalance writes it.
     */
    private double totalBalance = 0.0;                                      //总余额，用于充值时显示

    /**
     * Not set by conversion, so it stays 1 unless setMemberFlag is called.
     */
    private int memberFlag = 1;                                             //是否为会员标识，1 开通  0未开通

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public FBRedEnvelopeDataInfo getDefaultCouponsResp() {
        return defaultCouponsResp;
    }

    public void setDefaultCouponsResp(FBRedEnvelopeDataInfo defaultCouponsResp) {
        this.defaultCouponsResp = defaultCouponsResp;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }

    public List<FBPacklistDataInfo> getPackagePriceResps() {
        return packagePriceResps;
    }

    public void setPackagePriceResps(List<FBPacklistDataInfo> packagePriceResps) {
        this.packagePriceResps = packagePriceResps;
    }

    /**
     * When AppConfig.versionFlag equals 1, the stored server count is returned. Otherwise the
     * count is the size of couponsResps, or 0 when that is null or empty. E.g. page size 10 with
     * three converted coupons gives 3, whatever countcouponlist holds.
     */
    public int getCountcouponlist() {
        if(AppConfig.versionFlag==1){
            return countcouponlist;
        }else{
            if(couponsResps!=null && couponsResps.size()>0){
                return couponsResps.size();
            }else{
                return  0;
            }
        }
    }

    public void setCountcouponlist(int countcouponlist) {
        this.countcouponlist = countcouponlist;
    }

    public ArrayList<FBRedEnvelopeDataInfo> getCouponsResps() {
        return couponsResps;
    }

    public void setCouponsResps(ArrayList<FBRedEnvelopeDataInfo> couponsResps) {
        this.couponsResps = couponsResps;
    }

    public int getRechargSwitch() {
        return rechargSwitch;
    }

    public void setRechargSwitch(int rechargSwitch) {
        this.rechargSwitch = rechargSwitch;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }

    public double getUserEnterprise() {
        return userEnterprise;
    }

    public void setUserEnterprise(double userEnterprise) {
        this.userEnterprise = userEnterprise;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        com.garvaria.network.netdata_old.scan.FBMachineServiceResponseModel oldModel = (com.garvaria.network.netdata_old.scan.FBMachineServiceResponseModel) responseModel;
        if (oldModel == null) {
            return;
        }

        setMachineId(oldModel.getMachineId());

        // Builds a new default coupon only when the old model has one; otherwise the field keeps
        // its earlier value.
        if (oldModel.getCouponlistInfo() != null) {
            defaultCouponsResp = new FBRedEnvelopeDataInfo();
            defaultCouponsResp.dataConversionVariable(oldModel.getCouponlistInfo());
        }
        setOrderId(oldModel.getOrderId());
        setNodeName(oldModel.getNodeName());
        setUserBalance(oldModel.getBalance());

        // Both lists are replaced with new empty lists before filling, so a second conversion does
        // not add to the first one's entries.
        packagePriceResps = new ArrayList<>();
        countcouponlist=oldModel.getCountcouponlist();
        couponsResps = new ArrayList<>();
        // The old enable type is copied straight into rechargSwitch, so it must already use 1 for
        // show and 2 for hide.
        rechargSwitch=oldModel.getEnableType();

        List<com.garvaria.network.netdata_old.scan.FBPacklistDataInfo> fbPacklistDataInfosOld = oldModel.getPacklist();
        if (fbPacklistDataInfosOld != null) {
            for (com.garvaria.network.netdata_old.scan.FBPacklistDataInfo fbPacklistDataInfoOld : fbPacklistDataInfosOld) {
                FBPacklistDataInfo packagePriceResp = new FBPacklistDataInfo();
                packagePriceResp.dataConversionVariable(fbPacklistDataInfoOld);
                packagePriceResps.add(packagePriceResp);
            }
        }

        // Each old coupon becomes a new FBRedEnvelopeDataInfo, added in the old list's order.
        List<com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeDataInfo> couponListOld = oldModel.getCouponlists();
        if (couponListOld != null) {
            for (com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeDataInfo fbRedEnvelopeDataInfoOld : couponListOld) {
                FBRedEnvelopeDataInfo fbRedEnvelopeDataInfo = new FBRedEnvelopeDataInfo();
                fbRedEnvelopeDataInfo.dataConversionVariable(fbRedEnvelopeDataInfoOld);
                couponsResps.add(fbRedEnvelopeDataInfo);
            }
        }

    }
}
