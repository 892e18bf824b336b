/*
 * Resets the device before each test and again after it, so nothing one test leaves behind reaches
 * the next.
 */
package com.fentaria.storeman;

import org.junit.After;
import org.junit.Before;

/** Each test starts like a new process on a device with the sample apps and usage access. */
public abstract class OnDevice {
    @Before
    public void setUpDevice() {
        TestDevice.reset();
        TestDevice.installSamples();
        TestDevice.setUsageAccess(true);
    }

    @After
    public void tearDownDevice() {
        TestDevice.reset();
    }
}
