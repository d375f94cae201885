/*
 * Mutable holder for a level, name, points and count, read and written through plain getters and
 * setters. A new instance starts with zeros and an empty name, and every setter stores its
 * argument unchanged, null name included.
 */
package com.garvaria.module.mine.data;

public class AccountInfo {

    private int level = 0;
    private String name = "";
    private int points = 0;
    private int count = 0;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
