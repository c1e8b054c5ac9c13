/*
 * Renders branch-tree cells with the standard tree renderer, then replaces the icon with one
 * chosen by the BranchSource. The renderer is passed the node's wrapped domain object and expanded
 * state, not the node itself.
 */
package app.lanralia;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

class BranchTreeCellRenderer implements TreeCellRenderer
{
  private final DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();
  private final BranchSource icons;

  public BranchTreeCellRenderer(BranchSource icons)
  {
    this.icons = icons;
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focused)
  {
    // The default renderer supplies the text, colours and selection look; only the icon is
    // overridden below.
    Component comp = defaultRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focused);
  
    if(comp instanceof JLabel)
    {
      JLabel label = ((JLabel)comp);
      if(value instanceof DefaultMutableTreeNode)
      {
        Object item = ((DefaultMutableTreeNode)value).getUserObject();
        // Nodes whose user object is not a TreeItem keep the default renderer's icon. A null from
        // getIcon leaves the cell with no icon.
        if(item instanceof TreeItem)
        {
          label.setIcon(icons.getIcon(((TreeItem)item).getItem(), expanded));
        }
      }
    }

    return comp;
  }
}
