/* Stand-in for the AlertView library's click listener: position -1 is the cancel button,
   0.. the destructive buttons then the others. Written from this app's callers. */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
