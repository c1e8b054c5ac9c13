package app.tree7;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * One shared panel renders every cell, so each call must set all of its state.
 */
class NodeRenderer implements TreeCellRenderer {

	private final NodePanel panelRenderer;
	private final Color blackColor, lightGreen, darkGreen, lightBlue, darkBlue, lightRed, darkRed;
	private final Color selectedBackground;
	private final Border pinkBorder;
	final TreeView treeView;

	/**
	 * @param view external reference
	 */
	NodeRenderer(TreeView view) {
		treeView = view;
		panelRenderer = new NodePanel(this);
		blackColor = Color.BLACK;
		lightGreen = new Color(0x00,0xc0,0x00);
		darkGreen = new Color(0x00,0x80,0x00);
		lightBlue = new Color(0x00,0x00,0xc0);
		darkBlue = new Color(0x00,0x00,0x80);
		lightRed = new Color(0xc0,0x00,0x00);
		darkRed = new Color(0x80,0x00,0x00);
		selectedBackground = new Color(0xde,0xde,0xde,0x80);
		pinkBorder = BorderFactory.createMatteBorder(0,0,1,0, Color.PINK);
	} //-- constructor --//

	/**
	 * Sets the value of the current tree cell to value.
	 * @param tree instantiating instance
	 * @param value node value
	 * @param isSelected mouse selection flag
	 * @param expanded branch visibility flag
	 * @param leaf branch leaf node flag
	 * @param row table row number
	 * @param hasFocus focus flag
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		NodePanel node = panelRenderer;
		if (value instanceof DefaultMutableTreeNode) {
			Object content = ((DefaultMutableTreeNode)value).getUserObject();
			if (content instanceof TreeItem) {
				TreeItem item = (TreeItem)content;
				node.showItem(item);
				Color color;
				// Uppercase state symbols get the darker shade and lowercase the lighter one of
				// the same hue; any other symbol is black.
				switch (item.getSymbol()) {
					case 'C':	color = darkGreen;	break;
					case 'D':	color = darkRed;	break;
					case 'U':	color = darkBlue;	break;
					case 'c':	color = lightGreen;	break;
					case 'd':	color = lightRed;	break;
					case 'u':	color = lightBlue;	break;
					default: color = blackColor;
				}
				node.setForeground(color);
				// Underline the items that match the search text.
				if (item.isMatched()) {
					if (node instanceof JComponent)
						node.setBorder(pinkBorder);
				} else {
					if (node instanceof JComponent)
						node.setBorder(null);
				}
			}
		}
		// The shared panel keeps the last background, so both cases are set each time.
		if ((!isSelected) && (!hasFocus))
			node.setBackground(Color.WHITE);
		else node.setBackground(selectedBackground);
		return node;
	} //-- getTreeCellRendererComponent --//

} //-- NodeRenderer --//
