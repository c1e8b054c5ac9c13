/*
 * Renders tree cells with the base TreeNodeRenderer but replaces its icon with the one the node
 * supplies.
 */
package app.filetree2;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

import app.branch.TreeNodeRenderer;

class NodeCellRenderer extends TreeNodeRenderer {
  final FileTree2 tree;
  
  public NodeCellRenderer(FileTree2 tree) {
    super();
    this.tree = tree;
  }
  
  @Override
  public Component getTreeCellRendererComponent(
                  JTree tree,
                  Object value,
                  boolean selected,
                  boolean expanded,
                  boolean leaf,
                  int row,
                  boolean hasFocus) {
    // The icon is fetched before the base call and set after it, so it overrides any icon the base
    // renderer chose. For values that are not FileNode2 the icon ends up null.
    Icon icon = null;
    if (value instanceof FileNode2) {
      FileNode2 fNode = (FileNode2)value;
      icon = fNode.getIcon(expanded);
    }
    Component c = super.getTreeCellRendererComponent(tree, value, selected,
                                          expanded, leaf, row, hasFocus);
    setIcon(icon);
    return c;
  }
}
