/*
 * Paints the label's background with the owner table's shared row image, stretched to the label's
 * height at the image's own width, before the label's icon is drawn.
 */
package app.license.ui;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

class ImageBackgroundLabel extends JLabel {

	final EditionTablePanel owner;
	
	ImageBackgroundLabel(EditionTablePanel _owner, Icon icon, int alignment) {
		super(icon, alignment);
		owner = _owner;
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (owner.tileImage == null) {
			owner.tileImage = LicenseResources
					.getHighlightedRowIcon().getImage();
		}
		int y = 0;
		int myHeight = getHeight();
		// stretch the background image to the label's height
		g.drawImage(owner.tileImage, 0, y, owner.tileImage
				.getWidth(null), myHeight, null);

		// Called last so that the icon paints over the background image.
		super.paintComponent(g);
	}
}
