/*
 * Tree cell renderer with two reused panels. Rows whose TreeItem holds a LayoutItem show a check
 * box, icon and label; all other rows show only an icon and label. The check box mirrors the
 * item's expanded flag, and the row is greyed out when the item is disabled. Rows holding a
 * Diagram3 are bold. Text for FilteredNode items comes from FilterField.getDisplayText, and the
 * colors and focus border follow the UIManager tree and list settings.
 */
package app.dependents;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import app.diagram.Diagram3;
import app.filter.FilterField;
import app.filter.FilteredNode;
import app.tree.TreeItem;

class ItemCellRenderer implements TreeCellRenderer {
  /**
   * Returns null when the node has no user object. Otherwise it returns the same panel instance
   * for every row of its kind, refilled on each call.
   */
  public Component getTreeCellRendererComponent(JTree tree,
      Object value,
      boolean sel,
      boolean expanded,
      boolean leaf, int row, boolean hasFocus) {
    Component retValue = null;
    final JLabel textLabel;

    Object obj = ((DefaultMutableTreeNode)value).getUserObject();
    if (obj!=null) {
      TreeItem item = (TreeItem)obj;
      Object obj2 = item.getData();
      String msg = (item instanceof FilteredNode ?
              FilterField.getDisplayText((FilteredNode)item, true):item.getText());
      // Rows without focus get a one-pixel empty border instead of the focus highlight border.
      Border border = (!hasFocus ?
              BorderFactory.createEmptyBorder(1, 1, 1, 1):
              UIManager.getBorder("List.focusCellHighlightBorder"));
      if (obj2 instanceof LayoutItem) {
        LayoutItem litem = (LayoutItem)obj2;
        // The check box shows the item's expanded flag, the same flag that the editor and the
        // space key change.
        this.checkBox.setSelected(litem.isExpanded());
        retValue = this.groupPanel;
        this.groupLabel.setText(msg);
        this.groupIcon.setIcon(item.getIcon());
        this.groupLabel.setBorder(border);
        textLabel = this.groupLabel;
        // A disabled item greys out the box, icon and label, and ItemCellEditor.isCellEditable
        // refuses to start editing on it.
        boolean b = litem.isEnabled();
        this.checkBox.setEnabled(b);
        this.groupIcon.setEnabled(b);
        this.groupLabel.setEnabled(b);
      } else {
        this.leafLabel.setText(msg);
        Icon ic;
        // Same open-icon fallback as the editor: an open icon when expanded, else the normal icon.
        if (expanded) {
          ic = item.getOpenIcon();
          if (ic==null) {
            ic = item.getIcon();
          }
        } else {
          ic = item.getIcon();
        }
        this.leafIcon.setIcon(ic);
        retValue = this.leafPanel;
        this.leafLabel.setBorder(border);
        // Derived on each call from the label's current font, so only the style flips between bold
        // and plain.
        this.leafLabel.setFont(this.leafLabel.getFont().deriveFont((obj2 instanceof Diagram3 ? Font.BOLD:Font.PLAIN)));
        textLabel = this.leafLabel;
      }
      // Only the text label is painted, because the panels are not opaque and the tree background
      // shows around the icon and check box.
      if (!sel) {
        textLabel.setBackground(UIManager.getColor("Tree.background"));
        textLabel.setForeground(UIManager.getColor("Tree.foreground"));
      } else {
        textLabel.setBackground(UIManager.getColor("Tree.selectionBackground"));
        textLabel.setForeground(UIManager.getColor("Tree.selectionForeground"));
      }
    }
    return retValue;
  }

  private JLabel leafLabel;

  private JLabel leafIcon;

  private JLabel groupLabel;

  private JLabel groupIcon;

  private JCheckBox checkBox;

  private JPanel groupPanel;

  private JPanel leafPanel;

  final LayoutTreePanel owner;

  ItemCellRenderer(LayoutTreePanel owner) {
    this.owner = owner;
    this.leafLabel = new JLabel();
    this.leafIcon = new JLabel();
    this.leafLabel.setOpaque(true);
    this.checkBox = new JCheckBox();
    // Uses the same padding as the editor's check box.
    this.checkBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 3));
    this.checkBox.setOpaque(false);
    this.groupLabel = new JLabel();
    this.groupIcon = new JLabel();
    this.groupLabel.setOpaque(true);
    this.groupPanel = new JPanel();
    this.groupPanel.setOpaque(false);
    this.groupPanel.setLayout(new BorderLayout());
    JPanel iPanel = new JPanel();
    iPanel.setOpaque(false);
    iPanel.setLayout(new BorderLayout());
    iPanel.add(BorderLayout.WEST, this.checkBox);
    iPanel.add(BorderLayout.CENTER, this.groupIcon);
    this.groupPanel.add(BorderLayout.WEST, iPanel);
    this.groupPanel.add(BorderLayout.CENTER, this.groupLabel);
    this.leafPanel = new JPanel();
    this.leafPanel.setLayout(new BorderLayout());
    this.leafPanel.setOpaque(false);
    this.leafPanel.add(BorderLayout.WEST, this.leafIcon);
    this.leafPanel.add(BorderLayout.CENTER, this.leafLabel);
  }

}
