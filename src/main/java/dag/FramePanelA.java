/*
 * Dock content reporting a 100 by 150 floating size and a 300 by 300 docked size.
 */
package dag;

import java.awt.Dimension;

import app.dock2.DockContent;

final class FramePanelA extends DockContent {

	@Override
	public Dimension getFloatingSize() {
		return new Dimension(100, 150);
	}

	@Override
	public Dimension getDockedSize() {
		return new Dimension(300, 300);
	}
}
