package ui.linestyle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StrokeDemoTest {

	@Test
	public void theDashesSplitTheTotalLengthAtThePoints() {
		StrokeDemo demo = new StrokeDemo();
		demo.setValues(new float[] {0.3f, 0.6f, 0.9f});
		demo.getWidthModel().setValue(Float.valueOf(100));
		assertArrayEquals(new float[] {30, 30, 30, 10}, demo.getValues(), 0.001f);
		demo.setValues(null);
		assertEquals(0f, demo.getWidthModel().getNumber().floatValue(), 0f);
		assertArrayEquals(new float[] {0}, demo.getValues(), 0f);
	}

	@Test
	public void theSpinnerStepsAfterValuesAreSet() {
		StrokeDemo demo = new StrokeDemo();
		demo.setValues(new float[] {0.5f, 0.25f});
		assertEquals(1.75f, demo.getWidthModel().getNextValue());
	}
}
