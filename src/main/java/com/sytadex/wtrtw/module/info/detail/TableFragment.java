/*
 * Shows two line charts and two tip labels that share one text resource. When the initLogic hook
 * runs, both charts get the same axis setup and a fixed window of 0 to 360 across and 0 to 70 up,
 * with zoom turned off.
 */
package com.sytadex.wtrtw.module.info.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 配速表（一）
 */

public class TableFragment extends RunBaseFragment {

    public static final String[] days = {"50", "100", "150", "200", "250", "300", "350"};
    Bundle lpBundle;
    @BindView(R.id.lpLineChartView)
    LineChartView lpLineChartView;
    @BindView(R.id.lpLineChartView1)
    LineChartView lpLineChartView1;
    @BindView(R.id.lpTvTipTable)
    TextView lpTvTipTable;
    @BindView(R.id.lpTvTipTable1)
    TextView lpTvTipTable1;
    private LineChartData data;

    public static TableFragment newInstance(Bundle args) {
        TableFragment tableFragment = new TableFragment();
        tableFragment.setArguments(args);
        return tableFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_table;
    }

    @Override
    public void setLangView() {
        lpTvTipTable.setText(R.string.tip_table);
        lpTvTipTable1.setText(R.string.tip_table);
    }

    @Override
    protected void managerArguments() {
        lpBundle = getArguments();
    }

    @Override
    protected void initLogic() {
        setData();
        initChartViews();
    }

    private void setData() {

    }

    private void initChartViews() {
        // One LineChartData object is built and handed to both charts, so the two share the same
        // axes and settings.
        data = new LineChartData();

        Axis axisX = new Axis();
        // Only the Y axis drops its grid lines; the X axis keeps the library defaults, and both
        // axis lines are drawn white.
        Axis axisY = new Axis().setHasLines(false);

        axisX.setLineColor(Color.parseColor("#ffffff"));
        axisY.setLineColor(Color.parseColor("#ffffff"));

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        data.setBaseValue(Float.NEGATIVE_INFINITY);

        lpLineChartView.setLineChartData(data);
        lpLineChartView1.setLineChartData(data);

        // The viewport is copied from the chart's maximum and then overwritten on every side,
        // giving 0 to 360 on X and 0 to 70 on Y.
        Viewport v = new Viewport(lpLineChartView.getMaximumViewport());
        v.bottom = 0f;
        v.top = 70f;
        v.left = 0f;
        v.right = 360f;
        // Using the same viewport as both maximum and current, with zoom disabled, keeps the whole
        // range in view.
        lpLineChartView.setMaximumViewport(v);
        lpLineChartView.setCurrentViewport(v);
        lpLineChartView.setZoomEnabled(false);

        // The second chart gets a fresh Viewport copied from its own maximum, not the first
        // chart's object, and is given the same bounds.
        v = new Viewport(lpLineChartView1.getMaximumViewport());
        v.bottom = 0f;
        v.top = 70f;
        v.left = 0f;
        v.right = 360f;
        lpLineChartView1.setMaximumViewport(v);
        lpLineChartView1.setCurrentViewport(v);
        lpLineChartView1.setZoomEnabled(false);
    }
}
