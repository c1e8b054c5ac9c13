/*
 * Renders every tree row as a panel holding a check box, a name label with the node's icon, and a
 * grey label naming the item's ancestors. One instance serves all rows, so each call resets all
 * three parts. CheckToggleListener reads this panel's check box width to tell clicks on the box
 * from other clicks.
 */
package app.filetree2;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

class NodeRenderer extends JPanel implements TreeCellRenderer {
	
	private JCheckBox checkBox = new JCheckBox();
	private JLabel nameLabel, pathLabel;

	final RevertDialog owner;
	
	public NodeRenderer(RevertDialog owner) {
		super();
		this.owner = owner;
		
		checkBox.setOpaque(false);
		this.nameLabel = new JLabel();
		this.pathLabel = new JLabel();
		pathLabel.setForeground(new Color(96,96,96));
		
		setOpaque(false);
		
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		// The weight set here stays on all three cells; only the path label, added after fill is
		// set, stretches across its cell.
		c.weightx = 1;
		add(checkBox, c);
		c.gridx++;
		add(nameLabel, c);
		c.gridx++;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(pathLabel, c);
	}
	
	public double getCheckWidth() {
		return checkBox.getWidth();
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		
		Icon icon = null;
		boolean checked = false;
		boolean visible = false;
		String path = null;

		if (value instanceof BaseTreeNode) {
			BaseTreeNode node = (BaseTreeNode) value;
			ChangeNode node2 = node.loadChildren();
			
			VersionedItem item = node2.getItem();
			
			// Only the root node has no item, so its row shows no check box and no path.
			visible = item != null;
			
			checked = node2.isChecked();
			icon = node.getIcon();
			
			if (item != null) {
				
				// Walks up the parents. Each VersionedItem parent adds its name, and the first
				// other parent ends the chain as Root. Example: a file in folder src, whose parent
				// is another model, gives " - src <- Root"; a file directly under that model gives
				// " - Root".
				ProjectItemModel parent = item.getParent();
				
				while (parent != null) {
					
					String name;
					
					if (parent instanceof VersionedItem) {
						VersionedItem v1 = (VersionedItem) parent;
						name = v1.getName16();
						parent = v1.getParent();
					}
					else {
						name = "Root";
						parent = null;
					}
					
					if (path == null) {
						path = " - " + name;
					}
					else {
						path += " <- " + name;
					}
				}
			}
		}
		
		checkBox.setVisible(visible);
		checkBox.setSelected(checked);
		
		nameLabel.setIcon(icon);
		// Uses the node's toString, which is the item name or the root label; a null value shows
		// as "null".
		nameLabel.setText("" + value);
		pathLabel.setText(path);
		
		return this;
	}
}
