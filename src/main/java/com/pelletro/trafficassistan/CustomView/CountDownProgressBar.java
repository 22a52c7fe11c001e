/*
 * Draws a square progress ring with a centred clock-style label, driven by a ValueAnimator that
 * counts an integer from 0 up to maxValue. setDuration builds or restarts that animator, and each
 * frame writes currentValue and calls invalidate. onDraw then turns currentValue into the arc's
 * sweep angle in drawCircle and into an HH:MM:SS or finished label in drawText. Colours, text
 * size, ring width and gradient use come from XML attributes in the constructor or from the
 * setters. stop and Continue act on the animator, so they need setDuration to have run first.
 */
package com.pelletro.trafficassistan.CustomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelletro.trafficassistan.R;

/**
 * @Description 倒计时自定义进度条，颜色、文字大小、圆环宽度、是否渐变可通过自定义属性配置
 */
public class CountDownProgressBar extends View {
    private Paint circlePaint;//声明画笔
    private int firstColor = Color.LTGRAY;//背景圆环的颜色
    private int secondColor = Color.BLUE;//进度圆弧的颜色
    /**
     * Progress runs in units from 0 to this value: the animator ends here, a full circle is this
     * many units, and reaching it exactly switches the label to the finished text.
     */
    private int maxValue = 20000;
    private int centerTextSize = (int) dip2px(40.0f);
    private int circleWidth = (int) dip2px(6.0f);//圆环的宽度
    private Paint textPaint;
    /**
     * Current progress in maxValue units, written by each animation frame or by setCurrentValue,
     * which does not redraw on its own.
     */
    private int currentValue;
    private ValueAnimator animator;
    /**
     * Holds the length passed to setDuration plus 1000 ms; drawText uses only its whole seconds,
     * while the animator runs for the length as passed.
     */
    private int duration;//动画时间
    private OnFinishListener listener;//倒计时结束事件监听
    private int centerTextColor = 0xFF0000FF;
    private boolean isShowGradient = false;//是否使用渐变色彩
    /**
     * Chooses the label: true shows the time left, false the time elapsed.
     */
    private boolean isCountdown = false;
    private float alphaAngle;
    private int[] colorArray = new int[]{Color.parseColor("#2773FF"), Color.parseColor("#27C0D2"), Color.parseColor("#40C66E")}; //渐变颜色数组

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }


    public CountDownProgressBar(Context context) {
        this(context, null);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes absent from the XML are never visited by the loop, so those fields keep the
        // defaults they are declared with.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownProgressBar, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 4:
                    firstColor = a.getColor(attr, Color.LTGRAY);
                    break;
                case 6:
                    secondColor = a.getColor(attr, Color.BLUE);
                    break;
                case 1:
                    centerTextColor = a.getColor(attr, Color.BLUE);
                    break;
                case 2:
                    centerTextSize = a.getDimensionPixelSize(attr, (int) dip2px(40.0f));
                    break;
                case 3:
                    circleWidth = a.getDimensionPixelSize(attr, (int) dip2px(6.0f));
                    break;
                case 5:
                    isShowGradient = a.getBoolean(attr, false);
                    break;
            }
        }
        a.recycle();
        //进度条画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);//反锯齿
        circlePaint.setDither(true);//防抖动
        circlePaint.setStrokeWidth(circleWidth);//设置圆环的宽度

        //中心文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);//反锯齿
        textPaint.setDither(true);//防抖动
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size is the smallest of screen width, screen height and both spec sizes,
        // whatever the spec modes, so the view is always square: a 1080 by 2340 screen with specs
        // of 900 and 1200 gives 900 by 900.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = Math.min(widthPixels, widthSpecSize);
        int heightSize = Math.min(heightPixels, heightSpecSize);
        int finalSize = Math.min(widthSize, heightSize);
        setMeasuredDimension(finalSize, finalSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画圆环
        int center = getWidth() / 2;
        // Pulls the ring in by half the stroke width plus 20 px so the stroke stays inside the
        // view: a 600 px view with an 18 px ring gives center 300 and radius 300 - 9 - 20 = 271.
        int radis = center - circleWidth / 2 - 20;
        drawCircle(canvas, center, radis);
        //画文字
        drawText(canvas, center);
    }

    private void drawCircle(Canvas canvas, int center, int radius) {
        //画背景圆
        circlePaint.setShader(null);
        circlePaint.setColor(firstColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(center, center, radius, circlePaint);

        //圆弧范围
        RectF oval = new RectF(center - radius, center - radius ,center + radius, center + radius);
        // The gradient runs diagonally between two inset corners of the view and, once set as the
        // shader, overrides secondColor for the arc.
        if (isShowGradient) {
            LinearGradient linearGradient = new LinearGradient(circleWidth, circleWidth, getMeasuredWidth() - circleWidth,
                    getMeasuredHeight() - circleWidth, colorArray, null, Shader.TileMode.MIRROR);
            circlePaint.setShader(linearGradient);
        }
        //shadow
        circlePaint.setShadowLayer(10, 10, 10, colorArray[2]);

        circlePaint.setColor(secondColor);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);//头帽圆角
        // Sweep is the share of maxValue in degrees, drawn clockwise from -90, the top of the
        // ring: a currentValue of 5000 gives 5000 * 360 / 20000 = 90 degrees, a quarter ring.
        alphaAngle = currentValue * 360.0f / (maxValue * 1.0f);
        canvas.drawArc(oval, -90, alphaAngle, false, circlePaint);
    }


    private void drawText(Canvas canvas, int center) {
        int time;
        if (isCountdown) {
            // Integer maths on whole seconds: with setDuration(10000) the field holds 11000, so
            // duration / 1000 is 11, and at currentValue 10000 both branches give 10000 * 11 /
            // 20000 = 5 seconds.
            time = (maxValue - currentValue) * (duration / 1000) / maxValue;
        } else {
            time = (currentValue) * (duration / 1000) / maxValue;
        }
        String text;
        // Only an exact match with maxValue shows the finished text at the plain size; every other
        // value shows the time at four thirds of it, so 3725 seconds reads 01:02:05.
        if (maxValue == currentValue) {
            textPaint.setTextSize(centerTextSize);
            text = "完成";
        } else {
            int shi = time / 3600;
            int fen = time % 3600 / 60;
            int miao = time % 60;
            text = String.format("%02d", shi) + ":" + String.format("%02d", fen) + ":" + String.format("%02d", miao);
            textPaint.setTextSize(centerTextSize + centerTextSize / 3);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(centerTextColor);
        textPaint.setStrokeWidth(0f);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Places the baseline so the middle of the font's top-to-bottom box sits on center: with
        // top -40 and bottom 10 it lands 25 - 10 = 15 px below center.
        int baseline = center + (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        canvas.drawText(text, center, baseline, textPaint);
    }

    /**
     * The argument is taken in dp and converted with the view's own display metrics before it
     * becomes the stroke width.
     */
    public void setCircleWidth(int circleWidth) {
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth,
                getResources().getDisplayMetrics());
        circlePaint.setStrokeWidth(this.circleWidth);
        invalidate();
    }

    /**
     * drawCircle sets the paint colour from the fields on every frame, so the stored field is what
     * decides the colour after the redraw.
     */
    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        circlePaint.setColor(firstColor);
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        circlePaint.setColor(secondColor);
        invalidate();
    }

    public void setIsCountDown(boolean isCountdown) {
        this.isCountdown = isCountdown;
        invalidate();
    }

    /**
     * The array feeds the gradient and, through index 2, the arc's shadow colour, so it needs at
     * least three entries.
     */
    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }



    /**
     * Each call cancels any running animation and starts again from 0 with a new finish callback.
     * The animator and its update listener are made only on the first call; the listener reads the
     * callback through the field, so the latest call's callback is the one fired.
     */
    public void setDuration(int duration, OnFinishListener listener) {
        this.listener = listener;
        this.duration = duration + 1000;
        if (animator != null) {
            animator.cancel();
        } else {
            animator = ValueAnimator.ofInt(0, maxValue);
            animator.cancel();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentValue = (int) animation.getAnimatedValue();
                    invalidate();
                    // onFinish fires only from the update whose value equals maxValue, the last
                    // value of the 0-to-maxValue run.
                    if (maxValue == currentValue && CountDownProgressBar.this.listener != null) {
                        CountDownProgressBar.this.listener.onFinish();
                    }
                }
            });
            //动画的插值器
            animator.setInterpolator(new LinearInterpolator());
        }
        // The animator gets the length as passed, without the extra 1000 ms kept in the field.
        animator.setDuration(duration);
        animator.start();
    }

    // pause
    public void stop() {
        animator.pause();
    }

    // continue
    public void Continue() {
        animator.resume();
    }

    /**
     * Resets progress to 0 and redraws; unlike stop and Continue it can run before any
     * setDuration, since it checks for a missing animator.
     */
    public void Cancle() {
        currentValue = 0;
        if (animator != null) {
            animator.cancel();
        }
        invalidate();
    }

    /**
     * 置空倒计时结束事件
     */
    public void setOnFinishListener() {
        // Only the finish callback goes; the progress updates go on, and a later setDuration sets
        // a new callback.
        listener = null;
    }

    /**
     * 倒计时结束事件监听接口
     */
    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Converts px to dp with the system density, rounding to nearest: at density 3, 90 px gives
     * (int)(0.5 + 30) = 30.
     */
    public static int px2dip(int paramInt) {
        float f = Resources.getSystem().getDisplayMetrics().density;
        return (int) (0.5F + paramInt / f);
    }

    /**
     * convert dp to its equivalent px
     * <p>
     * 将dp转换为与之相等的px
     */
    public static float dip2px(float dipValue) {

        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adds 0.5 so callers that cast to int round to nearest: 6 dp at density 2.75 gives 16.5 +
        // 0.5, cast to 17. Uses the system density, not the view's context.
        return (dipValue * scale + 0.5f);
    }
}
