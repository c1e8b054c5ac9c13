/*
 * Lays out one reference row as a label followed by an arrow toggle, while the value field, the
 * optional extra component and the glue are only held here and live in the owner's grid panel. The
 * toggle starts hidden. A shared RowMouseListener shows it on hover and tracks selection, and a
 * ToggleActionListener, added only when there is an extra component, shows or hides that
 * component. ReferencePanel reads the stored components to remove the whole row when replacing it.
 */
package app.editor2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import app.icons.ArrowDirection;
import app.icons.ArrowIcon;

/**
 * A label followed by a toggle button that shows or hides the row's extra
 * component.
 */
class ExpandableRow extends JPanel {
    /**
     * Group id that ReferencePanel.populate matches against bound groups to find the row to
     * replace.
     */
    public final Integer key;
    public final Component valueField;
    public final Component extraButton;
    public final Component glue;
    final ReferencePanel owner;

    public ExpandableRow(ReferencePanel in,
                         Integer key,
                         Component labelHolder,
                         Component valueHolder,
                         Component extraHolder,
                         Component glue,
                         Color color) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        owner = in;
        setOpaque(false);
        this.key = key;
        this.valueField = valueHolder;
        this.extraButton = extraHolder;
        this.glue = glue;
        // Arrow icon sized to the label's preferred height so the toggle lines up with the text.
        Icon icon = new ArrowIcon(Integer.valueOf(labelHolder.getPreferredSize().height), ArrowDirection.EXPAND);
        final JToggleButton toggle = new NoFillToggleButton(this, icon, in);
        toggle.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
        toggle.setVisible(false);
        toggle.setForeground(color);
        // One listener on the row, label, toggle and extra component, so a press on any of them
        // updates the owner's selection.
        RowMouseListener listener = new RowMouseListener(this, in, labelHolder, toggle, extraHolder);
        addMouseListener(listener);
        labelHolder.addMouseListener(listener);
        toggle.addMouseListener(listener);
        if (extraHolder != null) {
            extraHolder.addMouseListener(listener);
            toggle.addActionListener(new ToggleActionListener(this, in, extraHolder, toggle));
            // The extra component starts in the same state as the toggle.
            extraHolder.setVisible(toggle.isSelected());
        }
        add(labelHolder);
        add(toggle);
    }

    /**
     * Minimum equals preferred, so the grid never squeezes the row below its natural size.
     */
    @Override
    public Dimension getMinimumSize() {
        return super.getPreferredSize();
    }
}
