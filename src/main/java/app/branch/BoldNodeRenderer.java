/*
 * Renders nodes of the project preview tree by letting a DefaultTreeCellRenderer build the label
 * and then adjusting it for StructureEntry values. Those get their own icon when they have one,
 * italic text when they are remote and plain text when they are local; the "..." placeholder child
 * gets no icon.
 */
package app.branch;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

class BoldNodeRenderer implements TreeCellRenderer
{
	private final DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer ();
	private Font plainFont = null;
	private Font italicFont = null;

	public Component getTreeCellRendererComponent (JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		Component c = defaultRenderer.getTreeCellRendererComponent (tree, value,
			isSelected, expanded, leaf, row, hasFocus);
		if (c instanceof JLabel)
		{
			JLabel l = (JLabel) c;
			// The first label's font is kept as the plain font before this renderer changes any
			// font. The default renderer reuses one label, so reading its font later could return
			// the italic font left by a remote entry.
			if (plainFont == null)
			{
				plainFont = l.getFont ();
				italicFont = plainFont.deriveFont (Font.ITALIC);
			}
			if (value instanceof DefaultMutableTreeNode)
			{
				Object o = ((DefaultMutableTreeNode) value).getUserObject ();
				if (o instanceof StructureEntry)
				{
					StructureEntry source = (StructureEntry) o;
					if (source.getIcon () != null)
						l.setIcon (source.getIcon ());
					if (source.isRemote ())
						l.setFont (italicFont);
					else
						l.setFont (plainFont);
				}
				else if ("...".equals (o))
					l.setIcon (null);
			}
		}
		return c;
	}
}
