package app.checkout;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/** The status bar's border: a line in the shadow colour along its top, where the split pane above ends. */
class SplitPaneShadowBorder extends AbstractBorder {
	final TeamworkPanel owner;

	SplitPaneShadowBorder(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(1, 0, 0, 0);
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(UIManager.getColor("controlShadow"));
		g.drawLine(x, y, x + width - 1, y);
	}
}
