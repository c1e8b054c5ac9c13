package app.ui.usecase;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.flags.KFlagShape;
import app.icons.IconFactory;

/**
 * {@link Icon} which paints its shape only while
 * {@link UseCaseListPanel#secondaryFlagShown} is true, otherwise paints nothing.
 */
class KFlagGatedIcon implements Icon {

	private final Icon icon;
	final UseCaseListPanel panel;

	KFlagGatedIcon(UseCaseListPanel panel) {
		this.panel=panel;
		// Scaled to 20 by 20. Reports its size even when hidden, so the layout does not shift as
		// the flag toggles.
		this.icon=IconFactory.createScaledIcon(new KFlagShape(),20,20);
	}

	@Override
	public int getIconWidth() {
		return icon.getIconWidth();
	}

	@Override
	public int getIconHeight() {
		return icon.getIconHeight();
	}

	@Override
	public void paintIcon(Component c,Graphics g,int x,int y) {
		// The flag is read at paint time, so a change only shows after a repaint.
		if (panel.secondHighlight)
			icon.paintIcon(c,g,x,y);
	}

}
