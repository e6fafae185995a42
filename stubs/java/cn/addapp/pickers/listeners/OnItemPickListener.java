/* Stand-in for the AndroidPicker library's item listener: called with the index and item
   confirmed in a SinglePicker. Written from this app's callers. */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
