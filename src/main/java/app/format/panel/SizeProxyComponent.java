/*
 * An empty component whose preferred and minimum sizes are its OverrideSizePanel's natural
 * preferred size. The grid therefore reserves that panel's room while the panel itself is
 * positioned separately.
 */
package app.format.panel;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

class SizeProxyComponent extends JComponent {
	private final OverrideSizePanel source;
	
	public SizeProxyComponent(OverrideSizePanel source) {
		this.source = source;
	}
	
	public Dimension getPreferredSize() {
		return source.getNaturalPreferredSize();
	}
	
	public Dimension getMinimumSize() {
		return source.getNaturalPreferredSize();
	}
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	}
}
