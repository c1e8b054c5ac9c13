/*
 * A JPanel that reports preferredOverride, when set, as both its preferred and minimum size.
 * SyncGridBagLayout sets it only around layout passes, and getNaturalPreferredSize still gives the
 * real size to SizeProxyComponent.
 */
package app.format.panel;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class OverrideSizePanel extends JPanel {
	Dimension preferredOverride = null;
	
	public OverrideSizePanel() {
		super();
	}
	
	public OverrideSizePanel(LayoutManager layout) {
		super(layout);
	}
	
	public Dimension getPreferredSize() {
		if (preferredOverride != null) {
			return preferredOverride;
		} else {
			return super.getPreferredSize();
		}
	}
	
	public Dimension getMinimumSize() {
		if (preferredOverride != null) {
			return preferredOverride;
		} else {
			return super.getMinimumSize();
		}
	}
	
	final Dimension getNaturalPreferredSize() {
		return super.getPreferredSize();
	}
	
	private Dimension getNaturalMinimumSize() {
		return super.getMinimumSize();
	}
}
