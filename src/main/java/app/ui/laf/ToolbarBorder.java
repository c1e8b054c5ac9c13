/*
 * Border for category panels that draws a light left edge and a dark right edge. A bottom line is
 * added only under the last visible panel of the panel's pane. Its insets are zero, so it takes no
 * layout space.
 */
package app.ui.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.border.AbstractBorder;

import app.dock.CategoryPane;
import app.dock.CategoryPanel;

public class ToolbarBorder extends AbstractBorder {
	private final Color lightColor = new Color(192, 192, 192);
	private final Color darkColor = new Color(128, 128, 128);

	private final Insets insets = new Insets(0,0,0,0);

	private Component lastComponent;

	public ToolbarBorder() {
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		if(lastComponent == null || lastComponent != c) {
			lastComponent = c;
			c.setSize(width, height);
		}

		g.setColor(lightColor);
		g.drawLine(x, y, x, y+height);

		g.setColor(darkColor);
		g.drawLine(x+width-1, y, x+width-1, y+height);

		if(c instanceof CategoryPanel) {
			CategoryPanel tab = (CategoryPanel) c;
			CategoryPane column = tab.getRibbon();

			if(column != null) {
				CategoryPanel lastTab = null;
				Iterator iter = column.getCategoryIterator();
				CategoryPanel tmpTab;
				// lastTab tracks the latest visible panel. If another visible panel follows this
				// one, lastTab is cleared and the loop stops. For visible A, B, C and tab B, the
				// loop stops at C with null and no line is drawn.
				while(iter.hasNext()){
					tmpTab = (CategoryPanel) iter.next();

					if(tmpTab.isComponentVisible()) {
						if(lastTab == tab) {
							lastTab = null;
							break;
						}
						else{
							lastTab = tmpTab;
						}
					}
				}

				if(lastTab == tab) {
					g.drawLine(x, y+height-1, x+width, y+height-1);
				}
			}
		}
	}

	/**
	 * Returns the insets of the border.
	 * @param c the component for which this border insets value applies
	 */
	public Insets getBorderInsets(Component c) {
		return insets;
	}
}
