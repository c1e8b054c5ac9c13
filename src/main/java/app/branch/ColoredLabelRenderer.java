/*
 * Draws a table cell as an opaque text label. Its colours are the look-and-feel table colours for
 * selected or unselected rows, and a focused cell gets the focus border. The same label instance
 * is returned for every cell and is reconfigured on each call.
 */
package app.branch;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.widgets.TextLabel;

/**
 * This is cell renderer. The row of selected table is highlighted.
 */
public class ColoredLabelRenderer extends TextLabel
    implements TableCellRenderer
{
    /**
     * {@inheritDoc}
     */
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column)
    {
        // Update border depending on focus status.
        setBorder(hasFocus? 
            UIManager.getBorder("Table.focusCellHighlightBorder") :
            BorderFactory.createEmptyBorder(1,1,1,1));
        // Both colours are reset on every call so settings from the previous cell never carry
        // over.
        Color fg = null;
        Color bg = null;
        if(isSelected)
        {
            bg = UIManager.getColor("Table.selectionBackground");
            fg = UIManager.getColor("Table.selectionForeground");
        }
        else
        {
            bg = UIManager.getColor("Table.background");
            fg = UIManager.getColor("Table.foreground");
        }
        setBackground(bg);
        setForeground(fg);
        
        // Set up the text.
        setText((String)value);
        
        return this;
    }
    
    /**
     * Default constructor.
     */
    public ColoredLabelRenderer()
    {
        // Opacity is needed for the background colour set per cell to be painted at all.
        setOpaque(true);
    }
}
