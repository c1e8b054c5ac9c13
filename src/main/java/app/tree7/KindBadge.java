/*
 * Paints a short colored kind tag for a tree row, such as C for a class or Pk for a package, using
 * the item that the owning panel last received through showItem; until an item is set it draws no
 * letters.
 */
package app.tree7;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

class KindBadge extends JComponent {

	private final Color classColor, fieldColor, methodColor, parameterColor, packageColor, typeColor, propertyColor;
	final NodeRenderer renderer;
	final NodePanel panel;

	KindBadge(NodePanel panel, NodeRenderer renderer) {
		super();
		classColor = new Color(0x00,0x60,0x00);
		fieldColor = new Color(0x00,0x40,0x40);
		methodColor = new Color(0x00,0x00,0x60);
		parameterColor = new Color(0x60,0x00,0x20);
		packageColor = new Color(0x80,0x40,0);
		typeColor = new Color(0x80,0x80,0);
		propertyColor = new Color(0,0x80,0x80);
		this.panel = panel;
		this.renderer = renderer;
	} //-- constructor --//

	@Override
	public void paintComponent(Graphics context) {
		super.paintComponent(context);
		if (panel.item != null) {
			String newLetter;
			Color color;
			// The kind tests run in this order, and an item whose kind was never marked gets a
			// white question mark.
			if (panel.item.isClass()) {
				newLetter = "C";
				color = classColor;
			} else if (panel.item.isAttribute()) {
				newLetter = "F";
				color = fieldColor;
			} else if (panel.item.isOperation()) {
				newLetter = "M";
				color = methodColor;
			} else if (panel.item.isParameter()) {
				newLetter = "Pa";
				color = parameterColor;
			} else if (panel.item.isPackage()) {
				newLetter = "Pk";
				color = packageColor;
			} else if (panel.item.isTag()) {
				newLetter = "Tp";
				color = typeColor;
			} else if (panel.item.isDiagram()) {
				newLetter = "Pp";
				color = propertyColor;
			} else {
				newLetter = "?";
				color = Color.WHITE;
			}
			// The baseline sits two pixels above the font height, so with a 15-pixel font height
			// the letters are drawn at y=13 and y=12.
			int maximumHeight = context.getFontMetrics().getHeight();
			context.setColor(color);
			// Draw the letters four times, shifted, to make them bold.
			context.drawString(newLetter, 2, maximumHeight - 2);
			context.drawString(newLetter, 2, maximumHeight - 2 - 1);
			context.drawString(newLetter, 1, maximumHeight - 2);
			context.drawString(newLetter, 1, maximumHeight - 2 - 1);
		}
	} //-- paintComponent --//

} //-- KindBadge --//
