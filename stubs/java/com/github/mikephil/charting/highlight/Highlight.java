/* Stand-in for MPAndroidChart (plain: views and data holders that keep what they are given): a selected value (the stand-in selects none). Written from this app's callers. */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
