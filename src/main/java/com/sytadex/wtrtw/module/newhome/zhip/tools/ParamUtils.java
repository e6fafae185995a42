/*
 * Immutable pair of Strings, read by IntentUtils as an extra's name and value.
 */
package com.sytadex.wtrtw.module.newhome.zhip.tools;

public class ParamUtils {

    public static class NameValue {
        public final String name;
        public final String value;

        public NameValue(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
