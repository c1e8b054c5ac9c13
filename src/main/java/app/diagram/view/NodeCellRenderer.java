/*
 * Renders each tree node from its TreeDiagramItem through the shared CellBase component, passing
 * selection and focus along, and shows the check box only for nodes holding a diagram, as
 * NodeCellEditor does.
 */
package app.diagram.view;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import app.ui.tree.CellBase;
import app.ui.tree.TreeDiagramItem;
import app.diagram.Diagram2;

public class NodeCellRenderer extends CellBase implements TreeCellRenderer
{
	public NodeCellRenderer()
	{
		super(true);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focused)
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

		TreeDiagramItem data = (TreeDiagramItem) node.getUserObject();

		configure(data, selected, focused, tree, expanded);

		Object contained = data.getContent();

		getCheckBox().setVisible(contained instanceof Diagram2);

		return this;
	}
}
