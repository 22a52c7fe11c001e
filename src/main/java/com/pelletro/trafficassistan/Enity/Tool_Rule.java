/*
 * Plain holder for two Integer values and a flag, with no checks; the no-argument constructor
 * leaves both Integers null and the flag false, so callers that unbox them must set them first.
 */
package com.pelletro.trafficassistan.Enity;

public class Tool_Rule {
    private Integer nums;
    private Integer sort;
    private boolean isnrepart;

    public Tool_Rule(Integer nums, Integer sort, boolean isnrepart) {
        this.nums = nums;
        this.sort = sort;
        this.isnrepart = isnrepart;
    }

    public Tool_Rule() {
    }

    public Integer getNums() {
        return nums;
    }

    public void setNums(Integer nums) {
        this.nums = nums;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public boolean isNIsrepart() {
        return isnrepart;
    }

    public void setNIsrepart(boolean is_repart) {
        this.isnrepart = is_repart;
    }
}
