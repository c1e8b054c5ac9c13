package app.property;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.layout.ShapeLayoutHolder;
import app.shape.ShapeLayout;
import app.ui.property.ChoiceModel;

public class TypedReferencePropertyTest {

	/** The property shows a duration constraint's orientation and writes the one chosen to its layout. */
	@Test
	public void theOrientationIsReadAndWrittenThroughTheLayout() {
		final ShapeLayout layout = new ShapeLayout();
		ShapeLayoutHolder holder = new ShapeLayoutHolder() {
			public ShapeLayout getDurationConstraintInfo(boolean create) { return layout; }
			public ShapeLayout getDurationLayout(boolean create) { return layout; }
			public void setGateShapeIds(String[] ids) { }
		};
		TypedReferenceProperty property = new TypedReferenceProperty(holder);

		assertEquals("Vertical", ((ChoiceModel) property.getValue()).getValue());
		property.setValue("Horizontal");
		assertEquals(1, layout.getOrientation());
		assertEquals("Horizontal", ((ChoiceModel) property.getValue()).getValue());
	}
}
