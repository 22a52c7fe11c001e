/*
 * Stand-in for the AAChartCore series, a renderer's, which is not rebuilt here: a name and its
 * values.
 */
package com.github.AAChartModel.AAChartCore.AAChartCreator;

public class AASeriesElement {
    public String name;
    public Object[] data;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }
}
