package app.tree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import app.diagram.tree.OverlayIcon;

/**
 * Labels the {@link TreeItem} rows of a list, combo box or tree (a tree node's user object) with
 * the item's text and icon; an expanded node shows the item's open icon when it has one. The
 * item's overlay is drawn over its icon, and getNodeFont gives its row's font. Other values show
 * their text. Subclasses change a row's text through getLabel, getLabelText or
 * getNodeText (each base version hands on to the next, so overriding any one of them is seen), and
 * its colours through configure. One panel is reused for every row.
 */
public class BaseNodeLabeler extends JPanel implements ListCellRenderer, TreeCellRenderer {

    private static final Border NO_FOCUS_BORDER = BorderFactory.createEmptyBorder(1, 1, 1, 1);

    private final JLabel label = new JLabel();

    /** A combo box's renderer: the combo's own field (row -1) is not drawn as selected. */
    private final boolean comboBox;

    public BaseNodeLabeler() {
        this(false);
    }

    public BaseNodeLabeler(boolean comboBox) {
        super(new BorderLayout());
        this.comboBox = comboBox;
        add(label, BorderLayout.CENTER);
        setBorder(NO_FOCUS_BORDER);
    }

    public JLabel getLabel() {
        return label;
    }

    public JComponent getComponent() {
        return this;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        boolean selected = isSelected && !(comboBox && index < 0);
        label.setFont(list.getFont());
        label.setEnabled(list.isEnabled());
        setValue(value, selected, false);
        configure(selected, cellHasFocus,
                selected ? list.getSelectionBackground() : list.getBackground(),
                selected ? list.getSelectionForeground() : list.getForeground(), this, label);
        return this;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        label.setFont(tree.getFont());
        label.setEnabled(tree.isEnabled());
        setValue(value, selected, expanded);
        configure(selected, hasFocus,
                selected ? UIManager.getColor("Tree.selectionBackground") : tree.getBackground(),
                selected ? UIManager.getColor("Tree.selectionForeground") : tree.getForeground(), this, label);
        return this;
    }

    private void setValue(Object value, boolean selected, boolean expanded) {
        if (value instanceof DefaultMutableTreeNode) {
            value = ((DefaultMutableTreeNode) value).getUserObject();
        }
        if (value instanceof TreeItem) {
            TreeItem item = (TreeItem) value;
            Icon icon = expanded && item.getOpenIcon() != null ? item.getOpenIcon() : item.getIcon();
            if (icon != null && item.getOverlay() != null) {
                icon = new OverlayIcon(icon, item.getOverlay());
            }
            label.setIcon(icon);
            Font font = getNodeFont(item);
            if (font != null) {
                label.setFont(font);
            }
            label.setText(getLabel(item, selected));
        } else {
            label.setIcon(null);
            label.setText(value == null ? "" : value.toString());
        }
    }

    /** Sets the row's colours and focus border; component is this panel, label its label. */
    protected void configure(boolean isSelected, boolean cellHasFocus, Color background, Color foreground,
            Component component, JLabel label) {
        component.setBackground(background);
        label.setForeground(foreground);
        Border focus = cellHasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : null;
        setBorder(focus != null ? focus : NO_FOCUS_BORDER);
    }

    /** The font of an item's row; null keeps the list's or tree's font. */
    protected Font getNodeFont(TreeItem item) {
        return item.getFont();
    }

    /** The text of an item's row. */
    protected String getLabel(TreeItem item, boolean selected) {
        return getLabelText(item, selected);
    }

    protected String getLabelText(TreeItem item, boolean selected) {
        return getNodeText(item, selected);
    }

    protected String getNodeText(TreeItem item, boolean selected) {
        String text = item.getText();
        return text == null ? "" : text;
    }
}
