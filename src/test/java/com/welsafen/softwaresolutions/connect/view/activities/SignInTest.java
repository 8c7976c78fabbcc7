package com.welsafen.softwaresolutions.connect.view.activities;

import static org.junit.Assert.assertNotNull;

import com.welsafen.softwaresolutions.connect.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void signsInFromTheLauncherToTheMainScreen() {
        MainActivity_ main = AppDriver.signIn();
        assertNotNull(main);
    }
}
