/*
 * Stand-in for the AAChartCore chart view, a renderer, which is not rebuilt here: it keeps the
 * model it is given to draw and shows its background colour.
 */
package com.github.AAChartModel.AAChartCore.AAChartCreator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AAChartView extends View {
    private AAChartModel model;

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void aa_drawChartWithChartModel(AAChartModel model) {
        this.model = model;
        setBackgroundColor(Color.parseColor(model.backgroundColor));
    }

    public AAChartModel getChartModel() {
        return model;
    }
}
