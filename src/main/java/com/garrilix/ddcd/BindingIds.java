package com.garrilix.ddcd;

public class BindingIds {

    /**
     * BR ids, copied once when this class is loaded.
     */
    public static final int allId;

    public static final int clickId;

    public static final int vmId;

    static {
        allId = BR._all;
        clickId = BR.click;
        vmId = BR.vm;
    }

}
