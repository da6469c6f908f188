package com.wellafen.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J1: the start, from the launcher Spalsh, through the language pack, to the main screen. */
public class StartTest extends ServerTest {
    @Test
    public void splashStoresTheLanguagePackAndOpensTheMainScreen() throws Exception {
        Spalsh splash = Robolectric.buildActivity(Spalsh.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        SharedPreferences prefs = context().getSharedPreferences("Login", 0);
        assertTrue(new JSONObject(prefs.getString("arraylang", "{}")).has("settings"));
        assertTrue(prefs.getString("categories", "").startsWith("["));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertTrue(tabs.getTabCount() > 1);
    }
}
