/*
 * Tree cell editor that lets a user tick the check box on a LayoutItem row of the owning panel's
 * tree. isCellEditable decides from the mouse event whether editing starts and positions the
 * editor panel. getTreeCellEditorComponent then loads the row's node, item, check state, icon and
 * text into one reused panel. A check-box click goes through CheckBoxActionListener to the panel
 * and then stopCellEditing, while a left press on the icon or text only ends editing.
 */
package app.dependents;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

import app.ui.BoundsEditor;
import app.filter.FilterField;
import app.filter.FilteredNode;
import app.tree.TreeItem;

class ItemCellEditor implements TreeCellEditor {
  public JCheckBox getCheckBox() {
    return this.checkBox;
  }

  /**
   * Returns null for a null value. Otherwise it caches the node and its LayoutItem for
   * CheckBoxActionListener and getCellEditorValue, and returns the shared panel.
   */
  public Component getTreeCellEditorComponent(JTree tree, Object value,
      boolean isSelected,
      boolean expanded,
      boolean leaf, int row) {
    Component retValue = null;
    if (value!=null) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
      TreeItem item = (TreeItem)node.getUserObject();
      this.treeNode = node;
      // The cast is unchecked; isCellEditable only starts editing on rows whose data is a
      // LayoutItem.
      this.item = (LayoutItem)item.getData();
      this.checkBox.setSelected(this.item.isExpanded());
      Icon ic;
      // An expanded row shows its open icon and falls back to the normal icon when none is set.
      if (expanded) {
        ic = item.getOpenIcon();
        if (ic==null) {
          ic = item.getIcon();
        }
      } else {
        ic = item.getIcon();
      }
      this.iconLabel.setIcon(ic);
      retValue = this.panel;
      this.textLabel.setBackground(UIManager.getColor("Tree.selectionBackground"));
      this.textLabel.setForeground(UIManager.getColor("Tree.selectionForeground"));
      this.textLabel.setText((item instanceof FilteredNode ?
              FilterField.getDisplayText((FilteredNode)item, true):item.getText()));
      BoundsEditor.prepare(this.panel);
    }
    return retValue;
  }

  public void addCellEditorListener(CellEditorListener l) {
    this.listeners.add(l);
  }

  public void cancelCellEditing() {
    // Loops over a copy, so a listener that removes itself during the callback does not disturb
    // the loop.
    Object[] lnr = this.listeners.toArray();
    int lsize = lnr.length;
    ChangeEvent e = new ChangeEvent(this);
    for (int idx = 0; idx<lsize; idx++) {
      ((CellEditorListener)lnr[idx]).editingCanceled(e);
    }
  }

  /**
   * Returns the row's existing TreeItem; treeNode is null until getTreeCellEditorComponent has
   * run.
   */
  public Object getCellEditorValue() {
    return this.treeNode.getUserObject();
  }

  /**
   * Only mouse events can start editing. A plain click anywhere on the row qualifies; with Shift
   * or Ctrl held, the click must fall in a strip at the row's left edge as wide as the check box,
   * and modifier clicks elsewhere return false. The row's data must then be an enabled LayoutItem.
   */
  public boolean isCellEditable(EventObject anEvent) {
    boolean edit = false;
    if (anEvent instanceof MouseEvent) {
      final MouseEvent m = (MouseEvent)anEvent;
      boolean chkValues = !m.isShiftDown()&&!m.isControlDown();
      int x = m.getX();
      int y = m.getY();
      if (!chkValues) {
        TreePath treePath = this.owner.tree.getPathForLocation(x, y);
        if (treePath!=null) {
          Rectangle rect = this.owner.tree.getPathBounds(treePath);
          if (rect!=null) {
            // Example: row bounds at x=40 with a check box 20 wide give a strip covering x=40
            // through x=59.
            rect.width = this.checkBox.getPreferredSize().width;
            chkValues = rect.contains(x, y);
          }
        }
      }
      if (chkValues) {
        // The path is looked up here again because the first lookup runs only for modifier clicks.
        TreePath treePath = this.owner.tree.getPathForLocation(x, y);
        if (treePath!=null) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode)treePath.getLastPathComponent();
          Object data = ((TreeItem)node.getUserObject()).getData();
          if (data instanceof LayoutItem) {
            if (((LayoutItem)data).isEnabled()) {
              edit = true;
              // The event goes to a BoundsEditor whose applyBounds moves this editor's panel.
              EditorBoundsUpdater updater = new EditorBoundsUpdater(this);
              updater.updateFor(m);
            }
          }
        }
      }
    }
    return edit;
  }

  public void removeCellEditorListener(CellEditorListener l) {
    this.listeners.remove(l);
  }

  public boolean shouldSelectCell(EventObject anEvent) {
    return true;
  }

  /**
   * Always reports success, since there is no typed value to check.
   */
  public boolean stopCellEditing() {
    Object[] lnr = this.listeners.toArray();
    int lsize = lnr.length;
    ChangeEvent e = new ChangeEvent(this);
    for (int idx = 0; idx<lsize; idx++) {
      ((CellEditorListener)lnr[idx]).editingStopped(e);
    }
    return true;
  }

  private JLabel iconLabel;

  private JLabel textLabel;

  JPanel panel;

  JCheckBox checkBox;

  private ArrayList listeners;

  DefaultMutableTreeNode treeNode;

  LayoutItem item;

  final LayoutTreePanel owner;

  ItemCellEditor(LayoutTreePanel owner) {
    this.owner = owner;
    this.listeners = new ArrayList(10);
    this.panel = new JPanel();
    this.panel.setLayout(new BorderLayout());
    JPanel iPanel = new JPanel();
    iPanel.setLayout(new BorderLayout());
    this.panel.add(BorderLayout.WEST, iPanel);
    this.iconLabel = new JLabel();
    this.textLabel = new JLabel();
    this.textLabel.setOpaque(true);
    EditorMouseListener ml;
    // One mouse listener serves both labels, so a left press on either one ends editing.
    this.textLabel.addMouseListener(ml = new EditorMouseListener(this, this.owner));
    this.iconLabel.addMouseListener(ml);
    this.panel.setOpaque(false);
    iPanel.setOpaque(false);
    this.checkBox = new JCheckBox();
    // Three pixels of right padding separate the check box from the icon.
    this.checkBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 3));
    this.checkBox.setOpaque(false);
    iPanel.add(BorderLayout.WEST, this.checkBox);
    iPanel.add(BorderLayout.CENTER, this.iconLabel);
    this.panel.add(BorderLayout.CENTER, this.textLabel);
    this.textLabel.setBorder(UIManager.getBorder("List.focusCellHighlightBorder"));
    this.checkBox.addActionListener(new CheckBoxActionListener(this, this.owner));
  }

}
