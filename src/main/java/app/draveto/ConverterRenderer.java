/*
 * Renders the format combo's entries by each converter's name instead of its toString text. A
 * DefaultListCellRenderer builds the component with colours and selection, and only the label text
 * is replaced, and only when the value is a Converter and the component is a JLabel.
 */
package app.draveto;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class ConverterRenderer implements ListCellRenderer {

    final ConvertorDialog owner;
    
    private ListCellRenderer defaultRenderer;
    
    ConverterRenderer(final ConvertorDialog owner) {
        this.owner = owner;
        defaultRenderer = new DefaultListCellRenderer();
    }
    
    public Component getListCellRendererComponent(final JList sourceList, final Object value, final int index,
            final boolean isSelected, final boolean hasFocus) {
        final Component component = defaultRenderer.getListCellRendererComponent(sourceList,
                value, index, isSelected, hasFocus);
        if ((component instanceof JLabel) && (value instanceof Converter)) {
            ((JLabel) component).setText(((Converter) value).getName());
        }
        return component;
    }
    
}
