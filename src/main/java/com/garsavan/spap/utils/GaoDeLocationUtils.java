package com.garsavan.spap.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * 定位
 * <p>
 * One position fix for the face-to-face group and friend pages. getInstance keeps one helper for
 * the app and takes the callback of the latest caller; startLocation hands over the freshest last
 * known position at once when there is one, otherwise asks the network and GPS providers for a
 * single update, and destroyLocation stops waiting (the pages call it in onDestroy). The location
 * permission is asked for before startLocation.
 */
public class GaoDeLocationUtils {

    private static GaoDeLocationUtils instance;

    private final LocationManager mLocationManager;
    private LocationCallback mCallback;
    private boolean mWaiting;

    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private GaoDeLocationUtils(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized GaoDeLocationUtils getInstance(Context context, LocationCallback callback) {
        if (instance == null) {
            instance = new GaoDeLocationUtils(context);
        }
        instance.mCallback = callback;
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (mLocationManager == null) {
            return;
        }
        try {
            Location best = null;
            List<String> providers = mLocationManager.getProviders(true);
            for (String provider : providers) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                deliver(best);
                return;
            }
            mWaiting = true;
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (providers.contains(provider)) {
                    mLocationManager.requestLocationUpdates(provider, 0, 0, mListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            mWaiting = false;
        }
    }

    public void destroyLocation() {
        mWaiting = false;
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mListener);
        }
    }

    private void deliver(Location location) {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mListener);
        }
        mWaiting = false;
        if (mCallback != null && location != null) {
            mCallback.onSuccess(location);
        }
    }

    public interface LocationCallback {
        void onSuccess(Location location);
    }
}
