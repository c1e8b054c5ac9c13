/*
 * Panel that paints a fixed set of icons in two rows, scaled with its width.
 */
package app.shapes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import ui.icons.TagIcon;

class IconPanel extends JPanel {
	final IconFrame owner;

	public IconPanel(IconFrame owner) {
		this.owner = owner;
		setBorder(BorderFactory.createLineBorder(Color.BLUE));
		setBackground(Color.WHITE);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

		int scale = 1;
		// Both axes use the width, so the icons keep their shape; the float cast avoids integer
		// division, so width 280 gives scale 2 and width 70 gives 0.5 rather than 0.
		g2.scale((float) getWidth() / 140 * scale, (float) getWidth() / 140 * scale);
		g2.setColor(Color.BLUE);

		// Icons are 18 wide and placed every 20 units, leaving 2 between them; the second row ends
		// at 138, inside 140.
		new RoundRectIcon().paintIcon(this, g2, 20, 20);
		new BagIcon().paintIcon(this, g2, 40, 20);
		new SpeakerIcon().paintIcon(this, g2, 60, 20);
		new ListIcon().paintIcon(this, g2, 80, 20);
		new MailIcon().paintIcon(this, g2, 100, 20);

		new SpeechBubbleIcon().paintIcon(this, g2, 20, 40);
		new NoteIcon().paintIcon(this, g2, 40, 40);
		new ClipIcon().paintIcon(this, g2, 60, 40);
		new SpinnerIcon().paintIcon(this, g2, 80, 40);
		new ArcIcon().paintIcon(this, g2, 100, 40);
		new TagIcon().paintIcon(this, g2, 120, 40);
	}
}
