package app.actor.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import app.layout.LayoutConstants;
import app.model.ModelElement4;
import app.util.ThemeColors;

/**
 * Cell renderer for table cells with zebra striping and de-emphasized 
 * selection colors when the table has no focus. Subclasses can do further
 * rendering in {@link #prepareCell} with the colors already set.
 */
public class ZebraCellRenderer extends DefaultTableCellRenderer {

    /**
     * With a null stripe color every unselected row uses the plain table background.
     */
    private Color stripeColor = ThemeColors.defaultStripe();

    /**
     * Adds empty border for cell padding, suitable for a directly read cell renderer.
     */
    public static void addPadding(JComponent component, int left, int right) {
        // Left and right padding only; top and bottom stay 0.
        Border padding = BorderFactory.createEmptyBorder(0, left, 0, right);
        Border current = component.getBorder();
        if (current == null) {
            component.setBorder(padding);
        } else {
            // The padding goes inside any existing border, such as the focus border set by the
            // superclass.
            component.setBorder(BorderFactory.createCompoundBorder(current, padding));
        }
    }

    /**
     * Holds the tooltip of the last rendered cell, which is the one getToolTipText reports.
     */
    private HtmlTooltip tooltip = null;

    /**
     * Sets the colors, calls the subclass hook, prepares the tooltip of the
     * row's element and adds the cell padding.
     */
    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int viewRow, int viewCol) {

        // The superclass returns this renderer itself, so colors and border set here carry over to
        // later cells unless they are set again.
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, viewRow, viewCol);
        
        if (isSelected) {
            // Determine if the table actually owns focus (the renderer's hasFocus flag may not be reliable)
            final boolean actualHasFocus = hasFocus || table.hasFocus();
            if (actualHasFocus) {
                // Focused: standard selection colors
                comp.setBackground(UIManager.getColor("Table.selectionBackground"));
                comp.setForeground(UIManager.getColor("Table.selectionForeground"));
            } else {
                // Not focused: panel background, no special highlighting
                comp.setBackground(UIManager.getColor("Panel.background"));
                comp.setForeground(UIManager.getColor("Table.foreground"));
            }
        } else {
            // Non-selected: Apply zebra striping based on view row
            if (stripeColor != null && (viewRow % 2 == 0)) {
                 comp.setBackground(stripeColor);
            } else {
                 comp.setBackground(UIManager.getColor("Table.background"));
            }
            comp.setForeground(UIManager.getColor("Table.foreground"));
        }
        
        // Call the subclass hook
        Component result = prepareCell(comp, table, value, isSelected, hasFocus, viewRow, viewCol);

        // Requires an ElementTableModel; another model type throws ClassCastException. The view
        // row is used as a model index, which matches only when the table is not sorted or
        // filtered.
        ElementTableModel model = (ElementTableModel) table.getModel();
        ModelElement4 element = model.getElement(viewRow);
        
        if (element == null) {
            tooltip = null;
        } else {
            tooltip = new HtmlTooltip(element);
        }

        // The padding is added after prepareCell, so subclasses see the component without it.
        addPadding((JComponent) result, LayoutConstants.CELL_PADDING, 0);

        return result;
    }

    /**
     * Should be overridden in subclass, if necessary, to perform additional configuration.
     * At this point, the background is already set for zebra striping with flat selection colors;
     * the cell padding is added as a border afterwards.
     * 
     * @param comp the component to configure.
     * @param table the table.
     * @param value the value to assign to the cell.
     * @param isSelected true if cell is selected.
     * @param hasFocus true if cell has focus.
     * @param viewRow the row of the cell to render, where 0 is the first row.
     * @param viewCol the column of the cell to render, where 0 is the first column.
     * @return the Component that the renderer uses to draw the value. Typically this is
     *         the component given in {@code comp}, possibly wrapped by a decorator.
     */
    protected Component prepareCell(Component comp, JTable table, Object value, boolean isSelected, 
                                    boolean hasFocus, int viewRow, int viewCol) {
        return comp;
    }

    @Override
    public String getToolTipText() {
        String str;

        if (tooltip != null) {
            str = tooltip.getTooltipHtml();
            // An empty tooltip becomes null, which means no tooltip is shown.
            if (str != null && str.length() == 0) {
                str = null;
            }
        } else {
            str = super.getToolTipText();
        }
        
        return str;
    }

}
