package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import app.tree.TreeItem;

/**
 * Draws and edits the rows of a ModelTree: a type folder as its icon and label, an element as a
 * check box that shows whether the tree has it checked, then its icon and label. Clicking the
 * check box of an element row checks or unchecks the element in the tree.
 */
class ItemCellRenderer extends AbstractCellEditor implements TreeCellRenderer, TreeCellEditor, ActionListener {

    final ModelTree tree;
    private final JPanel panel = new JPanel(new BorderLayout());
    private final JCheckBox checkBox = new JCheckBox();
    private final JLabel label = new JLabel();
    private Object editedValue;

    ItemCellRenderer(ModelTree tree) {
        this.tree = tree;
        panel.setOpaque(false);
        checkBox.setOpaque(false);
        label.setOpaque(true);
        checkBox.addActionListener(this);
    }

    private Component render(Object value, boolean selected, boolean expanded) {
        Object item = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : value;
        panel.removeAll();
        if (item instanceof TreeItem) {
            TreeItem treeItem = (TreeItem) item;
            label.setText(treeItem.getText());
            label.setIcon(expanded && treeItem.getOpenIcon() != null ? treeItem.getOpenIcon() : treeItem.getIcon());
            if (!(treeItem.getValue() instanceof ModelTypeEntry)) {
                checkBox.setSelected(tree.isSelected(item));
                panel.add(checkBox, BorderLayout.WEST);
            }
        } else {
            label.setText(item == null ? "" : item.toString());
            label.setIcon(null);
        }
        label.setBackground(selected ? UIManager.getColor("Tree.selectionBackground") : tree.getBackground());
        label.setForeground(selected ? UIManager.getColor("Tree.selectionForeground") : tree.getForeground());
        panel.add(label, BorderLayout.CENTER);
        return panel;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        return render(value, selected, expanded);
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
            boolean leaf, int row) {
        editedValue = ((DefaultMutableTreeNode) value).getUserObject();
        return render(value, true, expanded);
    }

    /** Only element rows are edited, by a click on their check box. */
    @Override
    public boolean isCellEditable(EventObject event) {
        if (!(event instanceof MouseEvent)) {
            return false;
        }
        MouseEvent mouse = (MouseEvent) event;
        TreePath path = tree.getPathForLocation(mouse.getX(), mouse.getY());
        if (path == null || !(path.getLastPathComponent() instanceof DefaultMutableTreeNode)) {
            return false;
        }
        Object item = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        if (!(item instanceof TreeItem) || ((TreeItem) item).getValue() instanceof ModelTypeEntry) {
            return false;
        }
        java.awt.Rectangle bounds = tree.getPathBounds(path);
        return mouse.getX() - bounds.x < checkBox.getPreferredSize().width;
    }

    public Object getCellEditorValue() {
        return editedValue;
    }

    public void actionPerformed(ActionEvent event) {
        if (editedValue != null) {
            tree.setSelected(editedValue, checkBox.isSelected(), !tree.singleSelect);
        }
        stopCellEditing();
    }
}
