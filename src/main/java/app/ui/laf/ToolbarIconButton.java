/*
 * Toggle button fixed to a square the size of the title bar row height. Before painting, it
 * optionally turns on text and shape anti-aliasing according to the
 * SmartToolbar.itemTextAntiAliasing UI default.
 */
package app.ui.laf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.UIManager;

import app.dock.TitleBarButton;

public class ToolbarIconButton extends ToggleButton {

	public ToolbarIconButton() {
		super();
	}

	public ToolbarIconButton(Action a) {
		super(a);
	}

	public ToolbarIconButton(Icon icon) {
		super(icon);
	}

	public ToolbarIconButton(String text, Icon icon) {
		super(text, icon);
	}

	public ToolbarIconButton(String text) {
		super(text);
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#setIcon(javax.swing.Icon)
	 */
	@Override
	public void setIcon(Icon defaultIcon) {
		super.setIcon(defaultIcon);
		// The size ignores the icon: any icon, null included, leaves a ROW_HEIGHT square, and all
		// three size hints are pinned to it. The inherited setIcon still updates the disabled icon
		// first.
		setSize(TitleBarButton.ROW_HEIGHT, TitleBarButton.ROW_HEIGHT);

		setPreferredSize(getSize());
		setMinimumSize(getSize());
		setMaximumSize(getSize());
	}

	@Override
	public void setToolTipText(final String s) {
		super.setToolTipText(s);
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g) {
		// The flag is read from UIManager on each paint, so a change takes effect at the next
		// repaint.
		if (UIManager.getBoolean("SmartToolbar.itemTextAntiAliasing")) {
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}

		super.paint(g);
	}
}
