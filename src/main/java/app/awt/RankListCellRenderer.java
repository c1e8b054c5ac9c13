package app.awt;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import app.codes.CodedValues;

/**
 * Custom list cell renderer for combo box items in the editor.
 */
class RankListCellRenderer extends DefaultListCellRenderer {

    final RankStatusCellEditor owner;

    /**
     * Creates the renderer for the shared editor combo box.
     * @param owner owning editor
     */
    RankListCellRenderer(RankStatusCellEditor owner) {
        this.owner = owner;
    }

    /**
     * Renders the combo-box items as priority or status labels.
     */
    @Override
    public Component getListCellRendererComponent(
        JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus) {
        
        // Get default renderer component
        Component defaultComponent = super.getListCellRendererComponent(
            list, value, index, isSelected, cellHasFocus);
        
        if(defaultComponent instanceof JLabel && value instanceof Integer) {
            // Rank items use priority labels; an empty label becomes a space so the list row keeps
            // its height.
            if("ucRank".equals(owner.columnKind)) {
                String label = PriorityLevel.priorityLabel((Integer) value);
                if(label == null || label.length() == 0)
                    label = " ";
                ((JLabel) defaultComponent).setText(label);
            } else {
                // Other kinds use coded-value lookup by category and column kind, which covers
                // status.
                String label = CodedValues.lookup(owner.category, owner.columnKind, (Integer) value);
                ((JLabel) defaultComponent).setText(label);
            }
        }
        
        return defaultComponent;
    }
}
