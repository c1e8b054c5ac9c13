/*
 * Renders the four composite-structure conversion choices with matching icons from the shared
 * IconRegistry on top of the default list label; DiagramKind installs it on its selection combo
 * box.
 */
package app.diagram.types2;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import app.project.IconRegistry;

class DiagramTypeRenderer extends DefaultListCellRenderer
{
	final DiagramKind owner;
	
	DiagramTypeRenderer(DiagramKind o)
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
			// Values other than the four choice strings keep a null icon, and matching uses the
			// exact display text of DiagramKind's list.
			ImageIcon icon = null;
			if ("Composite Structure Diagram".equals(value))
			{
				icon = IconRegistry.getInstance().getIcon("CompositeStructureDiagram");
			}
			else if ("Block Definition Diagram".equals(value))
			{
				icon = IconRegistry.getInstance().getIcon("BlockDefinitionDiagram");
			}
			else if ("Internal Block Diagram".equals(value))
			{
				icon = IconRegistry.getInstance().getIcon("InternalBlockDiagram");
			}
			else if ("Parametric Diagram".equals(value))
			{
				icon = IconRegistry.getInstance().getIcon("ParametricDiagram");
			}
			jl.setIcon(icon);
		}
		return c;
	}
}
