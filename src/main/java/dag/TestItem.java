package dag;

import java.awt.Graphics;

import app.toolbar5.AbstractToolBarItem;
import app.toolbar5.ToolBarItem;

/**
 * Toolbar item drawn as a box with both diagonals, registered under NAME.
 */
public class TestItem extends AbstractToolBarItem {

	public static final String NAME = "TestItem";

	public TestItem() {
		typeName = NAME;
	}

	@Override
	public void paint(Graphics g, int w, int h) {
		// Width and height minus one keep the right and bottom edges inside a w by h area.
		g.drawRect(0, 0, w - 1, h - 1);
		g.drawLine(0, 0, w - 1, h - 1);
		g.drawLine(w - 1, 0, 0, h - 1);
	}

	// copies this item together with a copy of its info
	@Override
	public ToolBarItem copy2() {
		TestItem copy = new TestItem();
		copy.setInfo(getInfo().copy());
		return copy;
	}
	
	// creates a fresh item of the same type
	public ToolBarItem copy() {
		// Unlike copy2, the new item carries no info from this one.
		return new TestItem();
	}

}
