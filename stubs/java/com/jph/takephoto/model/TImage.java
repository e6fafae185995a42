/* Stand-in for the TakePhoto library's TImage: the picked photo's file and its compressed copy.
   Written from this app's callers. */
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed copy, or the original when compression is off. */
    public String getCompressPath() {
        return compressPath;
    }
}
