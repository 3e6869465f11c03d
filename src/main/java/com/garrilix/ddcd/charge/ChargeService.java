/*
 * Runs a service that listens for power, screen and battery broadcasts and passes charging changes
 * to EventBus subscribers as BatteryChangeEvent posts. The receiver is registered in onCreate and
 * removed in onDestroy, and its flags persist across broadcasts for as long as it stays
 * registered. On a power connection, if a charge animation file is configured and the
 * KEY_TO_MAIN_ACTIVITY setting is 1, it schedules ChargeAnimActivity to open.
 */
package com.garrilix.ddcd.charge;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.garrilix.common.bean.walk.BatteryChangeEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfig;
import unnamed.DelayedTask;
import unnamed.TaskScheduler;

public class ChargeService extends Service {

    /**
     * Any exception from startService, such as a refused background start, is printed and
     * swallowed, so callers never see a failure.
     */
    public static void startService(Context context) {
        try {
            Intent intent = new Intent(context, ChargeService.class);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.startService(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerPowerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPowerReceiver();
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, which runs onCreate
     * again and so registers the receiver again; the start intent itself is ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private PowerReceiver powerReceiver;

    private void registerPowerReceiver() {
        try {
            // Registration is skipped when a receiver already exists, so repeated calls never add
            // a second listener.
            if (powerReceiver != null) {
                return;
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            powerReceiver = new PowerReceiver();
            registerReceiver(powerReceiver, intentFilter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void unregisterPowerReceiver() {
        try {
            if (powerReceiver == null) {
                return;
            }
            unregisterReceiver(powerReceiver);
            // Cleared only after a successful unregister, so a later call returns early instead of
            // unregistering twice.
            powerReceiver = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private class PowerReceiver extends BroadcastReceiver {

        /**
         * 跳过多次
         */
        private boolean animShown;

        private boolean batteryFull;

        public PowerReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            Log.e("LockerScreen", "action = " + action);
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Posted once as the battery becomes full; not for the sticky state sent on register.
                boolean full = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0) == BatteryManager.BATTERY_STATUS_FULL;
                // batteryFull holds the last status, so a run of charging, full, full posts one
                // event; dropping below full and then reaching it again posts once more.
                if (full && !batteryFull && !isInitialStickyBroadcast()) EventBus.getDefault().post(new BatteryChangeEvent(2, true));
                batteryFull = full;
                return;
            }
            if (Intent.ACTION_POWER_CONNECTED.equals(action) || Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                // A connect posts type 4 and a disconnect posts type 5; neither returns here, so
                // both go on to the animation check below.
                EventBus.getDefault().post(new BatteryChangeEvent(Intent.ACTION_POWER_CONNECTED.equals(action) ? 4 : 5, true));
            }
            // An unset setting defaults to 1, which counts as enabled.
            int isOpen = AppConfig.getInt("KEY_TO_MAIN_ACTIVITY", 1);
            String chargeAnim = AppConfig.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "");
            // Only a power-connected broadcast can launch the animation, but every other
            // non-battery broadcast, screen ones included, also reaches this branch. A set
            // animShown is cleared by the next such broadcast, so after a connect and then a
            // screen off, a later connect launches the animation again.
            if (animShown || TextUtils.isEmpty(chargeAnim) || !Intent.ACTION_POWER_CONNECTED.equals(action) || isOpen != 1) {
                animShown = false;
                return;
            }
            animShown = true;
            TaskScheduler.schedule(new DelayedTask() {
                @Override
                public void run() {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context here is not an
                    // Activity.
                    Intent chargeDetailIntent = new Intent(context, ChargeAnimActivity.class);
                    chargeDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chargeDetailIntent);
                }
            }, 500L);
        }
    }
}
