package app.dependents;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * The list cell renderer for list items of type LayerListItem.
 * 
 * @see LayerListItem , LayerCellRenderer#getListCellRendererComponent
 */
class LayerCellRenderer extends JPanel implements ListCellRenderer {
    /**
     * The wrapper to which this item belongs.
     */
    final DiagramMenuBuilder owner;

    /**
     * The icon label for the list item.
     * @see LayerCellRenderer#getListCellRendererComponent
     */
    private JLabel iconLabel;

    /**
     * The label for the text of the list item.
     * @see LayerCellRenderer#getListCellRendererComponent
     */
    private JLabel textLabel;

    /**
     * The label for the additional information. Not always visible.
     * @see LayerCellRenderer#getListCellRendererComponent
     */
    private JLabel detailLabel;

    /**
     * The panel which holds the text and detail labels.
     * @see LayerCellRenderer#getListCellRendererComponent
     */
    private JPanel detailPanel;

    /**
     * Constructs the LayerCellRenderer object.
     * 
     * @param  owner    The wrapper in which this object belongs.
     */
    LayerCellRenderer(DiagramMenuBuilder owner) {
        // One panel is reused for every row, so all per-row state must be set again on each call
        // to the renderer.
        super();
        this.owner = owner;
        // The outer and detail panels are transparent so only the two text labels paint the
        // selection colours.
        setOpaque(false);
        setLayout(new BorderLayout());
        add("West", iconLabel = new JLabel());
        add("Center", detailPanel = new JPanel());
        detailPanel.setLayout(new BorderLayout());
        detailPanel.add("West", textLabel = new JLabel());
        detailPanel.add("Center", detailLabel = new JLabel());
        detailPanel.setOpaque(false);
        textLabel.setOpaque(true);
        detailLabel.setOpaque(true);
        // The detail text is italic to set it apart from the label.
        detailLabel.setFont(detailLabel.getFont().deriveFont(Font.ITALIC));
    }

    /**
     * Retrieves the component which represents the list item in the list.
     * 
     * @param  list      The parent list which will hold this list item.
     * @param  value     The list item to render.
     * @param  index     The row of this list item.
     * @param  selected  Indicator whether this list item is currently
     *                   selected or not.
     * @param  hasFocus  Indicator whether this list item currently has
     *                   input focus or not.
     * @return           The component to represent this list item.
     *                   The value of the detail label is only present when
     *                   the item is selected.
     */
    public Component getListCellRendererComponent(JList list,
            Object value,
            int index,
            boolean selected,
            boolean hasFocus) {
        // A one-pixel empty border matches the focus border's space so rows do not shift when
        // focus moves.
        detailPanel.setBorder(
                (hasFocus)?
                        UIManager.getBorder("List.focusCellHighlightBorder"):
                        BorderFactory.createEmptyBorder(1, 1, 1, 1));
        LayerListItem item = (LayerListItem)value;
        iconLabel.setIcon(item.getIcon());
        textLabel.setText(item.getLabel());
        // The description appears only on the selected row; others clear it, as the panel is
        // shared.
        detailLabel.setText((selected)? item.getDescription(): null);
        Color fg, bg;
        if (selected) {
            fg = list.getSelectionForeground();
            bg = list.getSelectionBackground();
        }
        else {
            fg = list.getForeground();
            bg = list.getBackground();
        }
        // Both labels get the same colours so text and detail read as one row.
        textLabel.setForeground(fg);
        textLabel.setBackground(bg);
        detailLabel.setForeground(fg);
        detailLabel.setBackground(bg);
        return this;
    }
}
