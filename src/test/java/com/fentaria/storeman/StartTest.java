package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.appslist.AppsDataRepository;
import app.appslist.AppsListFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.installSamples();
        TestDevice.setUsageAccess(true);
    }

    @After
    public void tearDown() {
        TestDevice.reset();
    }

    @Test
    public void loaderEndsInTheAppsList() {
        MainActivity activity = TestDevice.start().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view);
        assertTrue(String.valueOf(shown), shown instanceof AppsListFragment);
        assertEquals(3, AppsDataRepository.instance.apps.size());
    }
}
