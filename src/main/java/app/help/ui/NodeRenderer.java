/*
 * Draws each filter tree row with the icon chosen by its node and a scaled font. The cell font is
 * derived once from the renderer's default font and cached. Each render call then derives the
 * drawn font and the owning tree's row height from the current scaling option.
 */
package app.help.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.settings2.OptionsRegistry;
import app.util.UiScale;

/**
 * Can specify fonts
 */

class NodeRenderer extends DefaultTreeCellRenderer {

	/** The owner */
	final FilterTree owner;
	
	/** The cell font */
	private Font cellFont;


	/**
	 * Constructor NodeRenderer
	 */

	public NodeRenderer(FilterTree owner) {
		super();
		this.owner = owner;
		this.getCellFont(); // init proper cellFont
	}


	/**
	 * Returns the cell font
	 */

	private Font getCellFont() {
		if (this.cellFont == null) {
			this.cellFont = UiScale.getInstance().scaleFont(this.getFont());
		}
		return this.cellFont;
	}

	/**
	 * Returns the custom component for the node
	 */

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
			      boolean expanded, boolean leaf, int row, boolean hasFocus) {
		Icon exp = null;
		if (value instanceof FilterTreeNode) {
			exp = ((FilterTreeNode)value).getIcon(expanded);
		}
		Component component = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		Font font;
		if ((font = this.getCellFont()) != null) {
			// scale row height and font
			double scaling = OptionsRegistry.getInstance().getUiOptions().getScaling();
			// With scaling 1.5, the base height 18 becomes 27 before UiScale adjusts it.
			this.owner.setRowHeight(UiScale.getInstance().scale((int)(18 * scaling)));
			component.setFont(font.deriveFont((float)(font.getSize2D() * UiScale.getInstance().scaleFactor(scaling))));
		}
		// The icon is set after the super call, which assigns its own default icon. A node without
		// children yields null, so no icon shows.
		setIcon(exp);
		return component;
	}

}
