/*
 * Caches the ISO code of the country the device is in, fed by the system country detector.
 * addCountryDetector registers a shared listener that overwrites the cache on each detection, and
 * removeCountryDetector unregisters it. getCurrentCountryIso returns the cached code and asks the
 * detector directly only when nothing is cached yet.
 */
package com.android.mms.config.util;

import android.content.Context;
import android.location.Country;
import android.location.CountryDetector;
import android.location.CountryListener;

public class CountryDetectionManager {
    private static CountryDetector sCountryDetector = null;
    private static String sCountryIso = null;

    private static CountryListener sCountryListener = new CountryListener() {
        public synchronized void onCountryDetected(Country country) {
            sCountryIso = country.getCountryIso();
        }
    };

    public static void addCountryDetector(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
        sCountryDetector = (CountryDetector)context.getSystemService(Context.COUNTRY_DETECTOR);
        // Detections arrive on the context's main looper, so sCountryIso is written from that
        // thread.
        sCountryDetector.addCountryListener(sCountryListener, context.getMainLooper());
    }

    public static void removeCountryDetector(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
        if (sCountryDetector != null) {
            sCountryDetector.removeCountryListener(sCountryListener);
            sCountryDetector = null;
        }
    }

    public static String getCurrentCountryIso() {
        // Gives null until a detection succeeds while a detector is registered; a cached code is
        // kept after removal.
        if (sCountryIso == null && sCountryDetector != null) {
            Country country = sCountryDetector.detectCountry();
            if (country != null) {
                sCountryIso = country.getCountryIso();
            }
        }
        return sCountryIso;
    }
}
