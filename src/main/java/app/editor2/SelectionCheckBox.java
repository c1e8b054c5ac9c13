/*
 * A label-less checkbox for one row that paints its own checked or unchecked artwork, scaled to a
 * square the height of the component. Each state keeps a cached scaled icon. The checkbox shares
 * the panel's font and key bindings, and its SelectionItemListener pushes toggles to the row's
 * highlight.
 */
package app.editor2;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.icons.CheckedBoxIcon;
import app.icons.UncheckedBoxIcon;
import app.icons.IconFactory;

// a modified checkbox without labels and fixed artwork
final class SelectionCheckBox extends JCheckBox {
	public SelectionCheckBox(ConfirmationPanel panel, ConfirmationItem row) {
		super();
		this.panel = panel;
		this.row = row;
		setFont(panel.fontSettings.getFont());
		setOpaque(false);
		// tieup with keyboard actions
		addKeyListener(panel.keyBindings);
		panel.keyHandler.track(this);
		// Top-left alignment keeps the box at the row's first line when the row grows taller.
		setVerticalAlignment(SwingConstants.TOP);
		setHorizontalAlignment(SwingConstants.LEFT);
		addItemListener(new SelectionItemListener(this, panel));
	}
	final ConfirmationPanel panel;
	final ConfirmationItem row;
	
	private final ResizableIcon selectedIcon = new CheckedBoxIcon();
	private final ResizableIcon unselectedIcon = new UncheckedBoxIcon();
	private Icon selectedCache = null;
	private Icon unselectedCache = null;
	
	@Override
	protected void paintComponent(Graphics g) {
		// The height is used for both sides, so the drawn box is always square.
		int w = getHeight();
		if(isSelected()) {
			// The icon is rescaled only when the height changes. A 20 px tall box reuses its 20x20
			// icon until the height changes.
			if(selectedCache == null || selectedCache.getIconWidth() != w)
				selectedCache = IconFactory.scaleIcon(selectedIcon, w, w);
			// super.paintComponent is not called, so only the icon is drawn, and setOpaque(false)
			// leaves the background to the parent.
			selectedCache.paintIcon(this, g, 0, 0);
		}
		else {
			if(unselectedCache == null || unselectedCache.getIconWidth() != w) {
				unselectedCache = IconFactory.scaleIcon(unselectedIcon, w, w);
			}
			unselectedCache.paintIcon(this, g, 0, 0);
		}
	}
	
}
