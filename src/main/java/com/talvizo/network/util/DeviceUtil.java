/*
 * Produces a device identifier for request signing. It uses the telephony device id when
 * READ_PHONE_STATE is granted, and otherwise a string built from build properties. getDeviceId
 * calls getDeviceFallbackId whenever the telephony value is null or empty.
 */
package com.talvizo.network.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtil {

    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                deviceId = ((TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE)).getDeviceId();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getDeviceFallbackId();
        }
        return deviceId;
    }

    public static String getDeviceFallbackId() {
        List<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(Build.MANUFACTURER);
        stringArrayList.add(Build.MODEL);
        stringArrayList.add(Build.SERIAL);
        StringBuilder b = new StringBuilder();
        // Joins the parts with an underscore between each pair but none after the last, so maker
        // M, model X and serial S give M_X_S.
        for (int i = 0; i < stringArrayList.size(); i++) {
            b.append(stringArrayList.get(i));
            if (i < stringArrayList.size() - 1) {
                b.append("_");
            }
        }
        return b.toString();
    }
}
