/*
 * An immutable event value: both fields are set once in the constructor and read through getters,
 * so a posted instance cannot change while subscribers read it.
 */
package com.garrilix.common.bean.walk;

/** Posted on the EventBus when the charging state changes: status 2 full, 4 connected, 5 disconnected. */
public class BatteryChangeEvent {
    private final int status;
    private final boolean batteryChanging;

    /** batteryChanging: the power was just connected or disconnected (or the battery just became full). */
    public BatteryChangeEvent(int status, boolean batteryChanging) {
        this.status = status;
        this.batteryChanging = batteryChanging;
    }

    public int getStatus() { return status; }

    public boolean isBatteryChanging() { return batteryChanging; }
}
