/* Stand-in for the TakePhoto library's TResult: the photos of one pick. Written from this app's
   callers. */
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    public ArrayList<TImage> getImages() {
        return images;
    }
}
