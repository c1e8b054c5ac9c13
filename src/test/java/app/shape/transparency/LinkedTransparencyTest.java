package app.shape.transparency;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.shapes.ShapeList;

public class LinkedTransparencyTest {

	/** The slider starts from the first shape's alpha and tries new alphas on the preview's copy only. */
	@Test
	public void startsFromFirstShapeAndLeavesShapesUntouched() {
		ShapeList shapes = new ShapeList();
		ShapeList shape = new ShapeList();
		shape.setAlpha(0.25F);
		shapes.getItems().add(shape);
		TransparencyDialog dialog = new TransparencyDialog(shapes);
		PreviewPanel preview = new PreviewPanel(dialog, shapes);
		LinkedTransparency transparency = new LinkedTransparency(dialog, shapes, preview);

		assertEquals(75, transparency.getMaxTransparency());
		transparency.setTransparency(30);
		assertEquals(30, transparency.getTransparency());
		assertEquals(0.25F, shape.getAlpha(), 1e-6);
	}
}
