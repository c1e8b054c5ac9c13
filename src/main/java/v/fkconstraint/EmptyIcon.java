/*
 * Blank 16x16 icon that paints nothing, so every label keeps the same icon gap.
 */
package v.fkconstraint;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class EmptyIcon implements Icon {
	public void paintIcon(Component c, Graphics g, int x, int y) {
		//nothing
	}

	public int getIconWidth() {
		return 16;
	}

	public int getIconHeight() {
		return 16;
	}
}
