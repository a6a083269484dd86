/*
 * Launches the splash screen and waits for the bundled city list to land in Realm. It then checks
 * that the row count equals the number of entries in assets/city.json and stays the same after a
 * second import call.
 */
package com.a1a.onhp2.jn4;

import static org.junit.Assert.assertEquals;

import com.a1a.onhp2.jn4.bean.CityResult;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CityImportTest extends Jn4Test {

    @Test
    public void theSplashImportsTheCityListOnceForTheWeatherLookup() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Realm realm = Realm.getInstance(splash.getRealmConfig());
        RealmResults<CityResult> cities = realm.where(CityResult.class).findAll();
        // 3000 polls of 10 ms of real time allow about 30 s for the background import to show its
        // first rows; the loop never queries again.
        for (int i = 0; i < 3000 && cities.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // The import's write transaction has begun: a transaction of our own waits for its end.
        realm.executeTransaction(r -> { });
        int bundled;
        try (InputStream in = splash.getAssets().open("city.json")) {
            bundled = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)).length();
        }
        assertEquals(bundled, cities.size());
        // A second import must not add duplicates, so the count stays at the bundled size.
        splash.importCityData();
        assertEquals(bundled, cities.size());
        // Looking up a known city's code checks that the fields were mapped, not only that rows
        // were counted.
        assertEquals("101010100", realm.where(CityResult.class).equalTo("name", "北京").findFirst().realmGet$code());
    }
}
