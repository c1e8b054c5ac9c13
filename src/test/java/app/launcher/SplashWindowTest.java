package app.launcher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SplashWindowTest {

	@Test
	public void boundsBelowTheMinimumAreIgnored() {
		SplashWindow splash = new SplashWindow();
		splash.setMinimumBounds(200, 200);
		splash.setBoundsUnchecked(100, 100, 600, 600);
		splash.setBounds(100, 100, 150, 400);
		assertEquals(600, splash.getWidth());
		splash.setBounds(100, 100, 300, 250);
		assertEquals(300, splash.getWidth());
		assertEquals(250, splash.getHeight());
		splash.dispose();
	}
}
