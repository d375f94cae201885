/*
 * Describes one car brand in a brand listing: its Chinese name, image link, pinyin and two long
 * numbers, id and carId, both defaulting to 0. Instances fill the full brand list and the hot-car
 * list of FBCarBrandResponseModel.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 汽车品牌响应数据
 *
 */
public class FBCarBrandItemResponseModel extends FBBaseResponseModel {

    private long carId = 0L;
    private String car_brand = ""; //  汽车品牌中文
    private String car_url = ""; // 汽车品牌图片链接
    private String car_piny = ""; // 汽车品牌拼音
    private long id = 0L; // 当前汽车品牌的编号

    /**
     * carId and id are independent fields, so setting one leaves the other at its default of 0.
     */
    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public String getCar_url() {
        return car_url;
    }

    public void setCar_url(String car_url) {
        this.car_url = car_url;
    }

    public String getCar_piny() {
        return car_piny;
    }

    public void setCar_piny(String car_piny) {
        this.car_piny = car_piny;
    }

    /**
     * id is the brand's own number, per its field comment, and is kept apart from carId.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
