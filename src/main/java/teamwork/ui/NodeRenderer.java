/*
 * Draws each revert-tree row as a checkbox, a name label with an icon, and a grey trail of parent
 * folder names. One panel instance is reused for every row. getTreeCellRendererComponent resets
 * all three parts from the node on each call and returns the panel itself.
 */
package teamwork.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import app.bug.FileNode;
import app.bug.Node2;

class NodeRenderer extends JPanel implements TreeCellRenderer {
    private JCheckBox checkBox = new JCheckBox();
    private JLabel nameLabel;
    private JLabel pathLabel;
    final RevertDialog owner;

    public NodeRenderer(RevertDialog revertDialog) {
        this.owner = revertDialog;
        this.checkBox.setOpaque(false);
        this.nameLabel = new JLabel();
        this.pathLabel = new JLabel();
        this.pathLabel.setForeground(new Color(96, 96, 96));
        setOpaque(false);
        setLayout(new GridBagLayout());
        GridBagConstraints cc = new GridBagConstraints();
        cc.gridx = 0;
        // The constraints object is reused, so all three cells share this weight; only the path
        // cell also fills horizontally.
        cc.weightx = 1.0d;
        add(this.checkBox, cc);
        cc.gridx++;
        add(this.nameLabel, cc);
        cc.gridx++;
        // The path label stretches to the row
        // width.
        cc.fill = GridBagConstraints.HORIZONTAL;
        add(this.pathLabel, cc);
    }

    /**
     * ToggleClickListener compares click positions against this width to decide whether the
     * checkbox was hit. The value is the width from the last layout, which is zero before any
     * layout.
     */
    public double getCheckBoxWidth() {
        return this.checkBox.getWidth();
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // These defaults clear every part for values that are not BaseRevisionNodes, because the
        // shared panel still holds the previous row's state.
        boolean visible = false;
        boolean isSelected = false;
        Icon icon = null;
        String path = null;
        if (value instanceof BaseRevisionNode) {
            BaseRevisionNode rn = (BaseRevisionNode) value;
            CheckNode cn = rn.getCheckNode();
            FileNode node = cn.getRevision();
            // The root CheckNode has no revision, so the root row hides its checkbox.
            visible = node != null;
            isSelected = cn.isSelected();
            icon = rn.getIcon();
            if (node != null) {
                Node2 parent = node.getParent();
                // Walks up the FileNode parents to build the trail, and any non-FileNode ancestor
                // ends the walk as the literal Root. Example: a file in folder src whose parent is
                // not a FileNode gives " - src <- Root".
                while (parent != null) {
                    String name2 = null;
                    if (parent instanceof FileNode) {
                        FileNode x = (FileNode) parent;
                        name2 = x.getName();
                        parent = x.getParent();
                    } else {
                        name2 = "Root";
                        parent = null;
                    }
                    if (path == null) {
                        path = " - " + name2;
                    } else {
                        path = path + " <- " + name2;
                    }
                }
            }
        }
        this.checkBox.setVisible(visible);
        this.checkBox.setSelected(isSelected);
        this.nameLabel.setIcon(icon);
        // The text comes from the node's toString, which is the revision name, or the dialog title
        // on the root.
        this.nameLabel.setText("" + value);
        this.pathLabel.setText(path);
        return this;
    }
}
