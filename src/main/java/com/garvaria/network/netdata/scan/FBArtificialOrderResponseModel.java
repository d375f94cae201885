/*
 * Holds the reply for a manual order: package name, price and services, the coupon used by
 * default, the other usable coupons, the order id and bookable time slots. dataConversionVariable
 * fills the package, coupon and coupon-count fields from a response object of the netdata_old
 * package. It converts each nested service item and coupon through that item's own
 * dataConversionVariable. periodDealWith splits rList into amList and pmList, so it must run after
 * rList is set and before the AM and PM lists are read; until then both lists stay null.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FBArtificialOrderResponseModel extends FBBaseResponseModel {

    private String packageName = "";                                     //套餐名称

    private double servicePrice = 0.0;                                    //套餐价格

    /**
     * Null until set or until dataConversionVariable runs; after conversion it is always a list,
     * empty when the old model has no service items.
     */
    private List<FBServiceItemsDataInfo> pacakgeServiceDOs = null;                 //套餐服务

    private String orderId = "";                                      //添加人工下单订单ID

    /**
     * Filled by periodDealWith from rList; a value set here is replaced the next time
     * periodDealWith runs on a non-empty rList.
     */
    private List<FBJobsTimeResponseModel> amList = null;						//AM 时段
    private List<FBJobsTimeResponseModel> pmList = null;						//PM 时段

    private FBRedEnvelopeDataInfo defaultCouponsResp = null;                //默认使用的优惠券
    /**
     * After conversion this is never null: it is an empty list when the old model's coupon list is
     * null.
     */
    private ArrayList<FBRedEnvelopeDataInfo> couponsResps = null;           //有优惠券优惠列表数据

    /**
     * Copied from the old model's coupon count, so it can differ from the size of couponsResps.
     */
    private int scanCoupons = 0;                                         //扫码洗衣时的优惠券

    private int packageId = 0;												//套餐ID
    private int memberFlag = 1;                                             //是否为会员标识，1 开通  0未开通

    private int nodeId = 0;
    private String nodeName = "";
    private double userEnterprise = 0.00;
    private String bindCarNo = "";

    private String diffOrderId = "";                                        //区别订单ID
    private String remark = "";                                             //备注
    private double totalBalance = 0.0;                                      //总余额
    /**
     * Raw time slots before splitting; periodDealWith reads this list and leaves it unchanged.
     */
    private List<FBJobsTimeResponseModel> rList = null;

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public List<FBServiceItemsDataInfo> getPacakgeServiceDOs() {
        return pacakgeServiceDOs;
    }

    public void setPacakgeServiceDOs(List<FBServiceItemsDataInfo> pacakgeServiceDOs) {
        this.pacakgeServiceDOs = pacakgeServiceDOs;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public FBRedEnvelopeDataInfo getDefaultCouponsResp() {
        return defaultCouponsResp;
    }

    public void setDefaultCouponsResp(FBRedEnvelopeDataInfo defaultCouponsResp) {
        this.defaultCouponsResp = defaultCouponsResp;
    }

    public ArrayList<FBRedEnvelopeDataInfo> getCouponsResps() {
        return couponsResps;
    }

    public void setCouponsResps(ArrayList<FBRedEnvelopeDataInfo> couponsResps) {
        this.couponsResps = couponsResps;
    }

    public int getScanCoupons() {
        return scanCoupons;
    }

    public void setScanCoupons(int scanCoupons) {
        this.scanCoupons = scanCoupons;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }

    public List<FBJobsTimeResponseModel> getAmList() {
        return amList;
    }

    public void setAmList(List<FBJobsTimeResponseModel> amList) {
        this.amList = amList;
    }

    public List<FBJobsTimeResponseModel> getPmList() {
        return pmList;
    }

    public void setPmList(List<FBJobsTimeResponseModel> pmList) {
        this.pmList = pmList;
    }

    public double getUserEnterprise() {
        return userEnterprise;
    }

    public void setUserEnterprise(double userEnterprise) {
        this.userEnterprise = userEnterprise;
    }

    public String getBindCarNo() {
        return bindCarNo;
    }

    public void setBindCarNo(String bindCarNo) {
        this.bindCarNo = bindCarNo;
    }

    public String getDiffOrderId() {
        return diffOrderId;
    }

    public void setDiffOrderId(String diffOrderId) {
        this.diffOrderId = diffOrderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public List<FBJobsTimeResponseModel> getrList() {
        return rList;
    }

    public void setrList(List<FBJobsTimeResponseModel> rList) {
        this.rList = rList;
    }

    /**
     * Rebuilds amList and pmList as new lists from rList. A null or empty rList returns early and
     * keeps the previous lists, which are null by default. Only reserveType 1 goes to amList;
     * every other value, 0 or not, goes to pmList. For example, slots with types 1, 0, 1, 2 give
     * two AM entries and two PM entries, each in rList order.
     */
    public void periodDealWith(){
        if(rList == null || rList.isEmpty()){
            return;
        }
        int count = rList.size();
        // These locals hide the fields of the same names, so the fields change only through the
        // two setter calls at the end.
        List<FBJobsTimeResponseModel> amList = new ArrayList<>();
        List<FBJobsTimeResponseModel>  pmList = new ArrayList<>();
        for (int i = 0; i < count; i++){
            FBJobsTimeResponseModel model=rList.get(i);
            if(model.getReserveType() == 1){
                amList.add(model);
            }else{
                pmList.add(model);
            }
        }
        setAmList(amList);
        setPmList(pmList);
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        // A null argument casts to null and returns with nothing changed; an argument of any other
        // class throws ClassCastException here.
        com.garvaria.network.netdata_old.scan.FBArtificialOrderResponseModel oldModel = (com.garvaria.network.netdata_old.scan.FBArtificialOrderResponseModel) responseModel;
        if (oldModel == null) {
            return;
        }

        setPackageName(oldModel.getPackageName());
        // The old model's package price becomes servicePrice.
        setServicePrice(oldModel.getPackagePrice());

        // Replaced on every call, so converting twice replaces the services rather than appending
        // to them.
        pacakgeServiceDOs = new ArrayList<>();
        List<com.garvaria.network.netdata_old.scan.FBServiceItemsDataInfo> fbServiceItemsDataInfosOld = oldModel.getServiceEnts();
        if (fbServiceItemsDataInfosOld != null) {
            for (com.garvaria.network.netdata_old.scan.FBServiceItemsDataInfo fbServiceItemsDataInfoOld : fbServiceItemsDataInfosOld) {
                FBServiceItemsDataInfo fbServiceItemsDataInfo = new FBServiceItemsDataInfo();
                fbServiceItemsDataInfo.dataConversionVariable(fbServiceItemsDataInfoOld);
                pacakgeServiceDOs.add(fbServiceItemsDataInfo);
            }
        }

        // With no coupon info in the old model this field is left as it was, null by default.
        if (oldModel.getCouponInfo() != null) {
            defaultCouponsResp = new FBRedEnvelopeDataInfo();
            defaultCouponsResp.dataConversionVariable(oldModel.getCouponInfo());
        }

        // Also replaced on every call, before the old coupons are copied in.
        couponsResps = new ArrayList<>();
        List<com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeDataInfo> couponListOld = oldModel.getCouponList();
        if (couponListOld != null) {
            for (com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeDataInfo fbRedEnvelopeDataInfoOld : couponListOld) {
                FBRedEnvelopeDataInfo fbRedEnvelopeDataInfo = new FBRedEnvelopeDataInfo();
                fbRedEnvelopeDataInfo.dataConversionVariable(fbRedEnvelopeDataInfoOld);
                couponsResps.add(fbRedEnvelopeDataInfo);
            }
        }
        // Only the package, service, coupon and count fields are filled here; order id, time
        // slots, node, balance and remark keep their defaults or earlier values.
        scanCoupons=oldModel.getCouponNum();
    }
}
