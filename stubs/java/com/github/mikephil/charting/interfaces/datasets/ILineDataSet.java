/* Stand-in for MPAndroidChart (plain: views and data holders that keep what they are given): a line's points and colour as LineData and LineChart read them. Written from this app's
   callers. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();
}
