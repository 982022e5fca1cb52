package com.pribebex.microgramlife;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: mvn -q test -Dtest=StartApp -Dsteps="tap iv_commodity; screen"
 * Prints the home screen, then the screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Driver d = Driver.start();
		// Printed before any step runs, so the home screen always comes first.
		System.out.println(d.screen());
		d.steps(System.getProperty("steps", ""));
	}
}
