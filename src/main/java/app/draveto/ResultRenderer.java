/*
 * Draws entries of the result tab's diagram list. The default list renderer builds the label, then
 * for ItemWrapper values an icon looked up by the wrapped diagram's type is set, with the type
 * shown as a tooltip.
 */
package app.draveto;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.project.IconRegistry;
import app.diagram.Diagram2;

class ResultRenderer implements ListCellRenderer {

    final ConvertorDialog owner;
    
    private ListCellRenderer defaultRenderer;
    
    ResultRenderer(final ConvertorDialog owner) {
        this.owner = owner;
        defaultRenderer = new DefaultListCellRenderer();
    }
    
    public Component getListCellRendererComponent(final JList sourceList, final Object value, final int index,
            final boolean isSelected, final boolean hasFocus) {
        final Component component = defaultRenderer.getListCellRendererComponent(sourceList,
                value, index, isSelected, hasFocus);
        // Other values, or a component that is not a JLabel, keep the default look, which shows
        // the value's toString text.
        if ((value instanceof ItemWrapper) && (component instanceof JLabel)) {
            final Diagram2 diagram = ((ItemWrapper) value).item;
            final JLabel label = (JLabel) component;
            label.setIcon(IconRegistry.getInstance().getIcon(diagram.getDiagramType()));
            label.setToolTipText(diagram.getDiagramType());
        }
        return component;
    }
    
}
