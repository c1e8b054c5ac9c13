/*
 * Decorates the default list label for the two logical-diagram choices with icons from the shared
 * IconRegistry; DiagramKind installs it on its Class/AlvoTor combo box.
 */
package app.diagram.types2;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import app.project.IconRegistry;

/**
 * Shows class and AlvoTor icons for the logical-diagram choice list.
 */
class ClassDiagramRenderer extends DefaultListCellRenderer
{
	final DiagramKind owner;
	
	ClassDiagramRenderer(DiagramKind o)
	{
		owner = o;
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (c instanceof JLabel)
		{
			JLabel jl = (JLabel)c;
			ImageIcon icon = null;
			// Matching uses the exact display string, so renaming an entry in DiagramKind's list
			// needs a change here too; other values get no icon.
			if ("Class Diagram".equals(value))
			{
				icon = IconRegistry.getInstance().getIcon("ClassDiagram");
			}
			else if ("AlvoTor Diagram".equals(value))
			{
				icon = IconRegistry.getInstance().getIcon("AlvoTorDiagram");
			}
			jl.setIcon(icon);
		}
		return c;
	}

}
