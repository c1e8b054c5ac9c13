package app.ui.tree;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;

/**
 * The cell of a diagram selection tree, shared by its renderer and its editor: a check box (where
 * the cell is checkable) followed by the item's icon and label.
 */
public class CellBase extends JPanel {

	private final JCheckBox checkBox = new JCheckBox();
	private final JLabel label = new JLabel();

	public CellBase(boolean checkable) {
		super(new BorderLayout());
		setOpaque(false);
		checkBox.setOpaque(false);
		checkBox.setVisible(checkable);
		label.setOpaque(true);
		add(checkBox, BorderLayout.WEST);
		add(label, BorderLayout.CENTER);
	}

	public JCheckBox getCheckBox() {
		return checkBox;
	}

	/** Shows the item: its tick, icon and label, in the tree's selection colours where selected. */
	protected void configure(TreeDiagramItem item, boolean selected, boolean focused, JTree tree, boolean expanded) {
		checkBox.setSelected(item.isChecked());
		label.setIcon(item.getIcon());
		label.setText(item.getLabel());
		label.setFont(tree.getFont());
		Color background = selected ? UIManager.getColor("Tree.selectionBackground") : tree.getBackground();
		Color foreground = selected ? UIManager.getColor("Tree.selectionForeground") : tree.getForeground();
		label.setBackground(background);
		label.setForeground(foreground);
		label.setBorder(focused ? UIManager.getBorder("Tree.editorBorder") : null);
		checkBox.setEnabled(tree.isEnabled());
	}
}
