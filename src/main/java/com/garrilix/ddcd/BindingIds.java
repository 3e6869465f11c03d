/*
 * Republishes the BR binding variable ids _all, click and vm as public constants.
 */
package com.garrilix.ddcd;

public class BindingIds {

    public static final int _all;

    public static final int click;

    public static final int vm;

    static {
        _all = BR._all;
        click = BR.click;
        vm = BR.vm;
    }

}
