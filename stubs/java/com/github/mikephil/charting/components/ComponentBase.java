/* Stand-in for MPAndroidChart (plain: views and data holders that keep what they are given): what every chart part has. Written from this app's callers. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
