/* Stand-in for MPAndroidChart (plain: views and data holders that keep what they are given): the line chart view. It keeps its settings and listeners (no gestures are recognised, so the
   listeners are never called) and draws each line, filled if asked, over the axes' ranges.
   Written from this app's callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps the settings it is given and draws each data set as a polyline, filled when asked, over a
 * grey background inset by a fixed padding. In this stub no axis labels, grid lines, legend,
 * description, circles or value labels are drawn, and the library draws all of these. The stub
 * handles no touch at all, so it never drags, zooms or highlights.
 */
public class LineChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener selectedListener;
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Called after the data's points changed. */
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public Description getDescription() { return description; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    /**
     * Both listeners are only stored and never called in this stub, unlike the library, which
     * reports gestures and value selection to them. The touch, drag, scale and pinch flags below
     * also change nothing here.
     */
    public void setOnChartGestureListener(OnChartGestureListener l) { gestureListener = l; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectedListener = l; }
    public void setDrawGridBackground(boolean draw) { drawGridBackground = draw; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 8 * getResources().getDisplayMetrics().density;
        float w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(pad, pad, pad + w, pad + h, paint);
        }
        if (data == null || w <= 0 || h <= 0) return;
        float x0 = or(xAxis.getAxisMinimum(), data.getXMin()), x1 = or(xAxis.getAxisMaximum(), data.getXMax());
        float y0 = or(axisLeft.getAxisMinimum(), data.getYMin()), y1 = or(axisLeft.getAxisMaximum(), data.getYMax());
        if (x1 <= x0) x1 = x0 + 1;
        if (y1 <= y0) y1 = y0 + 1;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = pad + (e.getX() - x0) / (x1 - x0) * w;
                float py = pad + h - (e.getY() - y0) / (y1 - y0) * h;
                if (i == 0) line.moveTo(px, py); else line.lineTo(px, py);
            }
            if (set instanceof LineDataSet && ((LineDataSet) set).isDrawFilledEnabled()) {
                Path fill = new Path(line);
                Entry first = set.getEntryForIndex(0), last = set.getEntryForIndex(set.getEntryCount() - 1);
                fill.lineTo(pad + (last.getX() - x0) / (x1 - x0) * w, pad + h);
                fill.lineTo(pad + (first.getX() - x0) / (x1 - x0) * w, pad + h);
                fill.close();
                int c = ((LineDataSet) set).getFillColor();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.argb(85, Color.red(c), Color.green(c), Color.blue(c)));
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(line, paint);
        }
    }

    private static float or(float axisValue, float dataValue) {
        return Float.isNaN(axisValue) ? dataValue : axisValue;
    }
}
