/*
 * Binds Score1 race results to rows holding detail texts and a line chart of per-kilometre data.
 * convert fills the texts and plots km_labels against km_data; touching wkfzqm replots km_data
 * with a red fill, and touching wkqmxs replots km_data2 with a blue fill. The chart, the trigger
 * views, the current point and the data set are adapter fields shared by all rows, so each bind or
 * touch first points mLineChart at its own row, because initview and setData act on whatever
 * mLineChart holds.
 */
package com.sytadex.wtrtw.adapter;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.entity.adapter.Score1;

import java.util.ArrayList;
import java.util.List;

public class GameScoreAdapter1 extends BaseQuickAdapter<Score1,BaseViewHolder> implements OnChartGestureListener, OnChartValueSelectedListener {
    public GameScoreAdapter1(@LayoutRes int layoutResId, @Nullable List<Score1> data) {
        super(layoutResId, data);
    }
    /**
     * Holds the chart of whichever row was bound or touched last; every draw call reads it.
     */
    LineChart mLineChart;
    TextView wkfzqm;
    TextView wkqmxs;


    float xValue;
    float yValue;

    @Override
    protected void convert(final BaseViewHolder helper, final Score1 item) {
        Log.e("marathon_type",item.marathon_type);
        Log.e("event_name",item.event_name);
        Log.e("goodscore_id",item.goodscore_id);
        Log.e("finish_id",item.finish_id);
        Log.e("rank_id",item.rank_id);
        Log.e("bin_id",item.bin_id);

        Log.e("km_labels",String.valueOf(item.km_labels));
        Log.e("km_data",String.valueOf(item.km_data));
        Log.e("km_data2",String.valueOf(item.km_data2));

        // Each bind re-points the shared fields at this row's views before initview configures the
        // chart.
        mLineChart = helper.getView(R.id.chart);
        wkfzqm = helper.getView(R.id.wkfzqm);
        wkqmxs = helper.getView(R.id.wkqmxs);
        initview();

        ArrayList<Entry> values = new ArrayList<Entry>();
        ArrayList kmLabels = item.km_labels;
        ArrayList kmData = item.km_data;
        // Labels are Strings parsed as x and data are Doubles taken as y, paired by index: labels
        // 5 and 10 with data 0.5 and 1.2 give points (5, 0.5) and (10, 1.2). km_data needs at
        // least as many elements as km_labels, or get throws. If either list is null or empty,
        // setData is not called and the chart keeps any data it already held.
        if(kmLabels!=null && kmLabels.size()>0 && kmData!=null && kmData.size()>0){
            for (int i=0;i<kmLabels.size();i++) {
                xValue = Float.parseFloat(((String) kmLabels.get(i)));
                yValue=((Double) kmData.get(i)).floatValue();

                values.add(new Entry(xValue,yValue));
                // Runs once per point with the growing list: the first call creates the data set
                // and later calls replace its values, so after the loop the set holds every point
                // with a red fill (type 1).
                setData(values,1);

            }
        }

        // An empty rank_id shows the no-rank text, and the date line joins year, month and day
        // with their unit characters.
        helper.setText(R.id.wkssmc, item.event_name)
                .setText(R.id.wksslx,item.marathon_type)
                .setText(R.id.wkqscj,item.finish_id)
                .setText(R.id.wkjcj,item.goodscore_id)
                .setText(R.id.wkbsmc,TextUtils.isEmpty(item.rank_id)?"暂无":"第"+item.rank_id)
                .setText(R.id.wkcshm,item.bin_id)
                .setText(R.id.text_date,item.year+"年"+item.month+"月"+item.day+"日");

        // These views report clicks to the adapter's item-child-click listener; the touch
        // listeners below work independently of that.
        helper.addOnClickListener(R.id.wkfzqm)
                .addOnClickListener(R.id.wkqmxs)
                .addOnClickListener(R.id.chart);

        // onTouch runs for every event of a touch, such as down, move and up, and rebuilds the
        // chart each time. It captures this row's helper and item, and returning false leaves the
        // event unconsumed so normal click handling still runs.
        wkfzqm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touched row's chart, not the last bound one.
                mLineChart = helper.getView(R.id.chart);
                ArrayList<Entry> values = new ArrayList<Entry>();
                ArrayList kmLabels = item.km_labels;
                ArrayList kmData = item.km_data;
                if(kmLabels!=null && kmLabels.size()>0 && kmData!=null && kmData.size()>0){
                    for (int i=0;i<kmLabels.size();i++) {
                        xValue = Float.parseFloat(((String) kmLabels.get(i)));
                        yValue=((Double) kmData.get(i)).floatValue();

                        values.add(new Entry(xValue,yValue));
                        setData(values,1);
                        Log.e("wkfzqm","wkfzqm");
                    }
                }
                // Calling initview after the data resets the axis ranges and invalidates the
                // chart, so the new points are redrawn.
                initview();
                return false;
            }
        });

        wkqmxs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLineChart = helper.getView(R.id.chart);
                initview();
                ArrayList<Entry> values = new ArrayList<Entry>();
                ArrayList kmLabels = item.km_labels;
                ArrayList kmData2 = item.km_data2;
                // km_data2 replaces km_data as y, and it too needs at least as many elements as
                // km_labels.
                if(kmLabels!=null && kmLabels.size()>0 && kmData2!=null && kmData2.size()>0){
                    for (int i=0;i<kmLabels.size();i++) {
                        xValue = Float.parseFloat(((String) kmLabels.get(i)));
                        yValue=((Double) kmData2.get(i)).floatValue();

                        values.add(new Entry(xValue,yValue));
                        setData(values, 0);
                        Log.e("wkqmxs","wkqmxs");

                    }
                }

                initview();
                return false;
            }

        });
    }


    /**
     * Configures the current mLineChart: this adapter as gesture and value listener, drag and
     * pinch zoom, and fixed axes of 0 to 50 on x and 0 to 20 on y rather than ranges fitted to the
     * data, with no right axis. Each call overwrites the same settings and clears left-axis limit
     * lines, so it can run on every bind and touch.
     */
    private void initview() {
        mLineChart.setOnChartGestureListener(this);
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.setDrawGridBackground(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(true);
        LimitLine llXAxis = new LimitLine(10f, "标记");
        llXAxis.setLineWidth(4f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis.setTextSize(10f);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAxisMaximum(50f);
        xAxis.setAxisMinimum(0f);
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        //设置y轴最大值
        leftAxis.setAxisMaximum(20f);
        leftAxis.setAxisMinimum(0f);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.invalidate();
    }

    /**
     * The current chart's first data set, reassigned by every setData call.
     */
    LineDataSet set1;


    /**
     * Reuses data set 0 when the chart already has data, replacing its values and only changing
     * the fill; otherwise it builds a new dashed, filled set styled at creation. type 1 gives a
     * red fill and type 0 a blue one, while any other value leaves the fill as it was.
     */
    private void setData(ArrayList<Entry> values,int type) {
        Log.e("aaaaaa11111aa",String.valueOf(type));
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            // Both notifications are needed: the first recomputes the data's min and max, and the
            // second makes the chart recompute its axes and offsets for the new values.
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
            Log.e("aaaaaa222222aa",String.valueOf(type));

            if (type==1){
                set1.setFillColor(Color.RED);
                Log.e("redjkhjkhjkh","redjhkghjgjhfg");
            }

            if (type==0){
                set1.setFillColor(Color.BLUE);
                Log.e("blueyufyfy","bluekljhjkh");
            }

                } else {
                    set1 = new LineDataSet(values, "个人数据分析");
                    set1.enableDashedLine(10f, 5f, 0f);
                    set1.enableDashedHighlightLine(10f, 5f, 0f);
                    // 改变折线的颜色
                    set1.setColor(Color.BLACK);
                    set1.setCircleColor(Color.BLACK);
                    set1.setLineWidth(1f);
                    set1.setCircleRadius(3f);
                    set1.setDrawCircleHole(false);
                    set1.setValueTextSize(9f);
                    set1.setDrawFilled(true);
                    set1.setFormLineWidth(1f);
                    set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                    set1.setFormSize(15f);
                    Log.e("aaaaaa333333aa",String.valueOf(type));
                    // Below API 18 the fill is black whatever the type.
                    if (Utils.getSDKInt() >= 18) {
                        if(type==1){
                            set1.setFillColor(Color.RED);
                            Log.e("redjkhjkhjkh","redjhkghjgjhfg");
                        }

                        if (type==0){
                            set1.setFillColor(Color.BLUE);
                            Log.e("blueyufyfy","bluekljhjkh");
                        }

                    }
                    else {
                        set1.setFillColor(Color.BLACK);
                    }
                    // The new set becomes the chart's only data set, which is what the reuse
                    // branch finds at index 0 on the next call.
                    ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                    dataSets.add(set1); // add the datasets
                    // create a data object with the datasets
                    LineData data = new LineData(dataSets);
                    // set data
                    mLineChart.setData(data);
                }
            }

            /**
             * These gesture and selection callbacks are called because initview registers the
             * adapter; each body is empty, so the chart's own drag and zoom handle gestures.
             */
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }

            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
    }
