package app.classifier.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.widgets.TextLabel;
import app.project.IconProvider;
import app.model.ModelElement4;

/**
 * List cell renderer which displays ModelItem entries with their type icon
 * and nickname.
 */
public class ModelListRenderer extends TextLabel implements ListCellRenderer
{
    /**
     * Constructor which does basic initialization.
     */
    public ModelListRenderer ()
    {
        // Labels should be on the left end.
        setHorizontalAlignment(SwingConstants.LEFT);
        // Ensure that the background will be displayed in selected entries.
        setOpaque(true);
    }


    /**
     * Return the component to display the given value.  The component will
     * be this label; we simply tweak it a bit.
     *
     * @param list the JList handling the cells to be displayed.
     * @param value the cell value to display, expected to be a ModelItem.
     * @param index the index of this cell.
     * @param isSelected TRUE iff this cell is part of a selection.
     * @param cellHasFocus TRUE iff this cell has keyboard focus.
     *
     * @return The component prepared to give this view
     */
    public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // Figure out how to present focus and selection.
        Border border = (cellHasFocus)
                        ? UIManager.getBorder("List.focusCellHighlightBorder")
                        : BorderFactory.createEmptyBorder(1, 1, 1, 1);
        // Colors come from UIManager on each call, so a look-and-feel change takes effect without
        // rebuilding the renderer.
        Color background = (isSelected)
                           ? UIManager.getColor("List.selectionBackground")
                           : UIManager.getColor("List.background");
        Color foreground = (isSelected)
                           ? UIManager.getColor("List.selectionForeground")
                           : UIManager.getColor("List.foreground");

        // Set up background, foreground, and border for the label.
        setBorder(border);
        setForeground(foreground);
        setBackground(background);

        // Find the name and image to represent the item.
        ImageIcon icon = null;
        String text = null;
        // A null value shows the literal "<null>" text without an icon.
        if (value == null)
        {
            text = "<null>";
        }
        else if (value instanceof ModelItem)
        {
            // A ModelItem whose item is null causes a NullPointerException on the next lines.
            ModelElement4 element = ((ModelItem)value).getItem();

            // Find the model type of the given element; use it to create a
            // label for the element.
            IconProvider iconProvider = IconProvider.getInstance();
            String elementtype = element.getModelType();
            icon = iconProvider.getIcon(elementtype);
            // Unlike ModelItem.toString, a null nickname is shown as empty text with no
            // placeholder.
            text = element.getNickname();
        }

        setIcon(icon);
        // Values that are neither null nor ModelItem clear both icon and text, so nothing is shown
        // for them.
        setText(text);
        return this;
    }
}
