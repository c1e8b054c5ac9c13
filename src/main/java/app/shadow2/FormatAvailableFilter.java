package app.shadow2;

import app.shape.Shape2;
import app.util.FrameTest;

/**
 * The filter to accept the shapes that have an effect
 *
 */
class FormatAvailableFilter implements FrameTest {

	/**
	 * Selects the first shape with an effect, whose shadow is then shown in the controls.
	 */
	private final ShadowFormatPanel  owner;

	FormatAvailableFilter(ShadowFormatPanel  shadowFormatPanel) {
		owner = shadowFormatPanel;
	}

	/**
 * Accept.
 *
 * @param local the shape
 * @return true, if the shape has an effect
 */
	public boolean accept(Shape2 local) {
		// Same test as HasFormatFilter; a shape without an effect is skipped.
		return (local.getEffect() != null);
	}
} // end FormatAvailableFilter
