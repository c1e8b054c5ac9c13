package app.shadow2;

import app.shape.Shape2;
import app.util.FrameTest;

/**
 * Only accept shape with format 
 * */
class HasFormatFilter implements FrameTest {

	/**
	 * Keeps only shapes that carry an effect, so applyFormat never adds a shadow to a shape
	 * without one.
	 */
	private final ShadowFormatPanel  owner;

	HasFormatFilter(ShadowFormatPanel  shadowFormatPanel) {
		owner = shadowFormatPanel;
	}

	/**
 * Accept.
 *
 * @param shape the shape
 * @return true, if the shape has an effect
 */
	public boolean accept(Shape2 shape) {
		return (shape.getEffect() != null);
	}
} // end HasFormatFilter
