/*
 * Mutable pair of public int fields, start and end, both set by the constructor.
 */
package com.garvaria.module.mine.data;

public class IntPair {

    public int start;
    public int end;

    public IntPair(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
