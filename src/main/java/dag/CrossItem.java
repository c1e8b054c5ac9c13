package dag;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import app.toolbar5.AbstractToolBarItem;
import app.toolbar5.ToolBarItem;

/**
 * Toolbar item drawn as a framed cross, registered in the demos under NAME.
 */
public class CrossItem extends AbstractToolBarItem {
	
	public static final String NAME = "CrossItem";
	
	public CrossItem() {
		typeName = NAME;
	}
	
	@Override
	public Dimension getSize() {
		return new Dimension(100, 100);
	}
	
	// copies this item together with a copy of its info
	@Override
	public ToolBarItem copy2() {
		CrossItem copy = new CrossItem();
		copy.setInfo(getInfo().copy());
		return copy;
	}

	@Override
	public void paint(Graphics g, int w, int h) {
		g.setColor(Color.BLACK);
		g.drawRect(0, 0, w - 1, h - 1);
		g.drawLine(0, 0, w - 1, h - 1);
		g.drawLine(w - 1, 0, 0, h - 1);
		// Center lines split the box at w/2 and h/2; for a 100 by 100 item both cross at 50.
		g.drawLine(w/2, 0, w/2, h - 1);
		g.drawLine(0, h/2, w, h/2);
	}
	
	// creates a fresh item of the same type
	public ToolBarItem copy() {
		// Unlike copy2, the new item carries no info from this one.
		return new CrossItem();
	}

}
