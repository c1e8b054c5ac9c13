package app.colors;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * Renders the element colour tree: a group node by the name of the model element its diagram
 * element shows, a member node by its nickname.
 */
class ParameterSection extends DefaultTreeCellRenderer
{
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		if (value instanceof ModelGroupNode)
		{
			Object element = ((ModelGroupNode) value).getElement();
			ModelElement3 model = (element instanceof DiagramElement) ? ((DiagramElement) element).getModelElement() : null;
			setText((model != null) ? model.getNickname() : "");
		}
		return this;
	}
}
