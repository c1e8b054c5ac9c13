package app.actor.table;

import java.awt.Color;

import javax.swing.JTable;

/**
 * Static utility to style tables with a consistent flat appearance:
 * no horizontal lines, light grey vertical lines, and de-emphasized selection.
 */
public class TableStyler {

    /**
     * Applies flat styling to a table.
     * @param table the table to style.
     */
    public static void applyStyle(JTable table) {
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(true);
        
        // Light grey grid, 204/204/204 in RGB.
        table.setGridColor(new Color(0xcc, 0xcc, 0xcc));

        // Repaint when focus is lost so that de-emphasized selection colors are applied immediately
        table.addFocusListener(new FocusRepainter());

        // Zebra-striped renderer for text cells
        table.setDefaultRenderer(String.class, new ZebraCellRenderer());
    }    

}
