/*
 * Carries a map of integer keys to integer values, handed over whole by the constructor or the
 * setter.
 */
package com.lorvorix.kaka.event;

import java.util.HashMap;

/**
 * 通知无法减少数量的event
 */
public class CanNotReduceEvent {
    /**
     * The caller's map object itself is stored and returned, so later changes to it show through
     * the getter.
     */
    private HashMap<Integer,Integer> numHashMap;

    public CanNotReduceEvent(HashMap<Integer, Integer> numHashMap) {
        this.numHashMap = numHashMap;
    }

    public HashMap<Integer, Integer> getNumHashMap() {
        return numHashMap;
    }

    public void setNumHashMap(HashMap<Integer, Integer> numHashMap) {
        this.numHashMap = numHashMap;
    }
}
