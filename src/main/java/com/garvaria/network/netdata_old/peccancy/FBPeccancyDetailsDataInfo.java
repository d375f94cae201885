/*
 * Holds one detail record: five integer amounts and counters, three strings for info, area and
 * date, and an integer state. Each accessor stores or returns its field unchanged, so callers see
 * the defaults of 0 and "" until a setter runs.
 */
package com.garvaria.network.netdata_old.peccancy;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBPeccancyDetailsDataInfo extends FBBaseResponseModel {

    private int count = 0;
    private int fen = 0;
    private String info = "";
    private int money = 0;
    private String occur_area = "";
    private String occur_date = "";
    private int state = 0;
    /**
     * total_money and total_score are ints here, while FBPeccancyDetailsResponseModel keeps
     * total_money as a double and FBPeccancyResponseModel keeps both as strings. Moving values
     * between these classes needs a conversion, and this field cannot hold a fractional amount.
     */
    private int total_money = 0;
    private int total_score = 0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFen() {
        return fen;
    }

    public void setFen(int fen) {
        this.fen = fen;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getOccur_area() {
        return occur_area;
    }

    public void setOccur_area(String occur_area) {
        this.occur_area = occur_area;
    }

    public String getOccur_date() {
        return occur_date;
    }

    public void setOccur_date(String occur_date) {
        this.occur_date = occur_date;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTotal_money() {
        return total_money;
    }

    public void setTotal_money(int total_money) {
        this.total_money = total_money;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }
}
