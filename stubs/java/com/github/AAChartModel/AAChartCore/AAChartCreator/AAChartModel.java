/*
 * Stand-in for the AAChartCore chart model, a renderer's, which is not rebuilt here: it keeps
 * what it is given.
 */
package com.github.AAChartModel.AAChartCore.AAChartCreator;

/**
 * This stub keeps only these ten chart options, and each setter just stores its value and returns
 * the model, whereas the real AAChartCore model offers many more options.
 */
public class AAChartModel {
    public String zoomType;
    public String chartType;
    public String title;
    public String subtitle;
    public String backgroundColor;
    public String[] categories;
    public Boolean dataLabelsEnabled;
    public Float yAxisGridLineWidth;
    public String yAxisTitle;
    public AASeriesElement[] series;

    public AAChartModel zoomType(String zoomType) {
        this.zoomType = zoomType;
        return this;
    }

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public AAChartModel backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean dataLabelsEnabled) {
        this.dataLabelsEnabled = dataLabelsEnabled;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float yAxisGridLineWidth) {
        this.yAxisGridLineWidth = yAxisGridLineWidth;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }
}
