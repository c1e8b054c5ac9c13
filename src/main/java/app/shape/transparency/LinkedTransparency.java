/*
 * A transparency model that also drives the preview: each new value is stored and then turned into
 * an alpha for the preview's shapes. Its maximum is derived from the first shape's alpha, falling
 * back to 100 if reading that shape fails.
 */
package app.shape.transparency;

import app.shapes.ShapeList;
import app.exception.ShapeException;
import app.shape.Shape2;
import app.util.Logger;

class LinkedTransparency extends ShapeTransparency {
	private final ShapeList shapes;
	private final PreviewPanel preview;
	final TransparencyDialog dialog;

	public LinkedTransparency(TransparencyDialog owner, ShapeList shapeList, PreviewPanel previewPanel) {
		super();
		dialog = owner;
		shapes = shapeList;
		preview = previewPanel;
	}

	public void setTransparency(int transparency) {
		super.setTransparency(transparency);
		preview.applyAlpha(1.0F - transparency / 100.0F);
	}

	public int getMaxTransparency() {
		try {
			Shape2 shape = shapes.get(0);
			// For example, an alpha of 0.75 gives 100 - 75 = 25, and TransparencyPanel starts its
			// slider and spinner at this value.
			return 100 - (int) (shape.getAlpha() * 100.0F);
		} catch (ShapeException e) {
			Logger.error(e);
			return super.getMaxTransparency();
		}
	}
}
