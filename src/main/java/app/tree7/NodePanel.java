/*
 * Lays out one reusable tree row, with a kind badge on the west side and a label filling the rest;
 * showItem swaps in each item's text and kind before the row is painted.
 */
package app.tree7;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;

class NodePanel extends JComponent {

	private final int iconWidth = 15;
	private final int iconHeight = 15;
	private JComponent badge;

	private JLabel label;

	TreeItem item;
	final NodeRenderer renderer;

	/**
	 * @param host external reference
	 */
	public NodePanel(NodeRenderer host) {
		super();
		renderer = host;
		setLayout(new BorderLayout());
		label = new JLabel();
		badge = new KindBadge(this, host);
		label.setOpaque(true);
		setOpaque(true);
		// The badge is one pixel larger than the 15-pixel icon size each way, giving 16 by 16.
		badge.setPreferredSize(new Dimension(iconWidth + 1, iconHeight + 1));
		add(label);
		add(badge, BorderLayout.WEST);
	} //-- constructor --//

	public void showItem(TreeItem item) {
		this.item = item;
		label.setText(item.toString());
	} //-- showItem --//

	/**
	 * Colors go only to the label, so the badge keeps its own kind colors.
	 */
	@Override
	public void setForeground(Color color) { label.setForeground(color); }

	@Override
	public void setBackground(Color color) { label.setBackground(color); }

} //-- NodePanel --//
