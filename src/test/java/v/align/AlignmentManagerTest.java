package v.align;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.document.Document2;
import app.options.CanvasTool;
import app.rect.RectItem;
import app.stencil.frame.DiagramHost;
import app.util.CursorPosition;

public class AlignmentManagerTest {

	/** Align Left moves each selected shape to the left edge of the selection; one shape alone is not aligned to itself. */
	@Test
	public void alignLeftMovesTheSelectionToItsLeftEdge() {
		final Document2 document = new Document2();
		RectItem first = new RectItem();
		first.setRect(10, 20, 30, 30);
		RectItem second = new RectItem();
		second.setRect(100, 60, 20, 20);
		AlignmentManager manager = new AlignmentManager(new DiagramHost() {
			public Document2 getDiagram() { return document; }
			public CursorPosition getSize() { return null; }
			public boolean isEditable() { return true; }
			public CanvasTool getOptions() { return null; }
		});

		document.getEditSession().add(first);
		assertFalse(manager.canAlignTo(AlignActionCodes.RELATIVE_TO_SELECTION));
		document.getEditSession().add(second);
		assertTrue(manager.canAlignTo(AlignActionCodes.RELATIVE_TO_SELECTION));

		manager.align(AlignActionCodes.ALIGN_LEFT, AlignActionCodes.RELATIVE_TO_SELECTION);

		assertEquals(10, second.getRect().getX(), 0.001);
		assertEquals(60, second.getRect().getY(), 0.001);
		assertEquals(10, first.getRect().getX(), 0.001);
	}
}
