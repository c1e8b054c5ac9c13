/*
 * A GridBagLayout for DualHeaderPanel that makes the footer panel report the header's preferred
 * size while measuring and laying out. After laying out, it drops that override, restores the
 * footer's own size and re-pins both panels through updateVisibility.
 */
package app.format.panel;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;

final class SyncGridBagLayout extends GridBagLayout {
	final DualHeaderPanel owner;
	
	SyncGridBagLayout(DualHeaderPanel owner) {
		this.owner = owner;
	}
	
	public void layoutContainer(Container parent) {
		owner.headerComponent.setSize(owner.headerComponent.getPreferredSize());
		
		owner.headerPanel.setSize(owner.headerPanel.getPreferredSize());
		owner.headerPanel.preferredOverride = owner.headerComponent.getPreferredSize();
		super.layoutContainer(parent);
		// Cleared before the setSize below, because otherwise the footer would take the header's
		// size.
		owner.headerPanel.preferredOverride = null;
		owner.headerPanel.setSize(owner.headerPanel.getPreferredSize());
		owner.updateVisibility();
	}
	
	public Dimension preferredLayoutSize(Container parent) {
		owner.headerPanel.preferredOverride = owner.headerComponent.getPreferredSize();
		Dimension size = super.preferredLayoutSize(parent);
		owner.headerPanel.preferredOverride = null;
		return size;		
	}
}
