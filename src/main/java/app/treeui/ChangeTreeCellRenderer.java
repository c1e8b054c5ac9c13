package app.treeui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.converter.ExcelImporter;
import app.diagram.DiagramElement;
import app.project.IconProvider;
import app.project.IconProvider;
import app.markup.Node2;
import app.model.ModelElement3;

/**
 * Renders change nodes with their icons and translates newline chars to a pilcrow.
 */
class ChangeTreeCellRenderer extends DefaultTreeCellRenderer
{
	final ChangeTree owner;

	ChangeTreeCellRenderer(ChangeTree owner)
	{
		super();
		this.owner=owner;
	}

	/**
	 * Picks the icon for change nodes from the diagram type, the container,
	 * the model element or the label, in that order.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus)
	{
		// Stays null for anything that is not a change node, so such rows show no icon.
		ImageIcon icn= null;

		if (value instanceof ChangeNode)
		{
			Node2 n=((ChangeNode)value).isSelected();

			// Nodes of kind 'b' take their icon from their "Type" property; other nodes try
			// container, then model element, then label.
			if (n.getKind()=='b')
			{
				// Icon by the node's type property
				String type=n.getPropertyValue("Type");

				if (type!=null)
				{
					icn=IconProvider.getInstance().getIcon(type);
				}
			}
			else
			{
				DiagramElement e=n.getContainer();

				if (e!=null)
				{
					icn=IconProvider.getInstance().getIcon(e);
				}

				// The model element and label are tried only when the container gave no icon.
				if (icn==null)
				{
					ModelElement3 m=n.getModelElement();

					if (m!=null)
					{
						icn=IconProvider.getInstance().getIcon(m);
					}
					else
					{
						String label=ExcelImporter.toDisplayName(n.getLabel());

						if (label!=null)
						{
							icn=IconProvider.getInstance().getIcon(label);
						}
					}
				}
			}
		}

		if (value!=null)
		{
			String str=value.toString();

			if (str!=null)
			{
				// The text replaces the value so the base renderer shows one line with pilcrows,
				// e.g. "a\nb" becomes "a¶b".
				value=str.replace('\n', ChangeTree.PILCROW);
			}
		}

		Component node=super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// Set after the base call, which would otherwise put back its default icon.
		this.setIcon(icn);

		return node;
	}
}
