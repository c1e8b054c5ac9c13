package app.util;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UiScaleTest {

	private final UiScale scale = UiScale.getInstance();
	private int initialized;

	@Before
	public void setUp() {
		scale.setScaleFactor(1.5f);
		scale.setEnabled(true);
	}

	@After
	public void tearDown() {
		scale.setInitializer(null);
		scale.reset();
		scale.setEnabled(true);
	}

	@Test
	public void sizesAreScaledByTheFactorAndRoundedToWholePixels() {
		assertEquals(15, scale.scale(10));
		assertEquals(5, scale.scale(3)); // 4.5 rounds up
		assertEquals(new Dimension(30, 15), scale.scale(new Dimension(20, 10)));
		assertEquals(new Insets(3, 5, 3, 5), scale.scaleInsets(2, 3, 2, 3));
		assertEquals(18f, scale.scale(new Font("Dialog", Font.PLAIN, 12)).getSize2D(), 0f);
		assertEquals(new Rectangle(10, 20, 100, 50), scale.unscale(scale.scale(new Rectangle(10, 20, 100, 50))));
	}

	@Test
	public void whileDisabledSizesStayAndTheInitializerWaitsForTheFirstEnabledUse() {
		// As app2/RN does: the task is registered, then scaling is turned off.
		scale.setInitializer(() -> initialized++);
		scale.setEnabled(false);
		assertEquals(10, scale.scale(10));
		assertEquals(0, initialized);
		scale.setEnabled(true);
		assertEquals(15, scale.scale(10));
		assertEquals(15, scale.scale(10));
		assertEquals(1, initialized);
	}
}
