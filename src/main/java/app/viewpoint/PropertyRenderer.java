/*
 * Renders each property list item as its name next to a small gray, dotted-border badge naming the
 * property type, with all sizes scaled for the display.
 */
package app.viewpoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import app.icons.ColorIcon;
import app.model.Property2;
import app.util.UiScale;

class PropertyRenderer extends DefaultListCellRenderer
{

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus)
    {
        Component component = super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
        // Values that are not property items keep the default rendering.
        if(!(component instanceof JLabel && value instanceof PropertyItem))
            return component;
        JLabel label = (JLabel)component;
        
        Property2 property = ((PropertyItem)value).property;
        label.setText(property.getName());
        String typeString;
        Integer typeIndent;
        // Codes match those used when adding: 1 rich, 2 date, 3 time. Any other value, including
        // 0, shows as plain. Rich and time badges get an indent of 2; the others get null.
        switch(property.getType())
        {
        case 1:
            typeString = "Rich";
            typeIndent = 2;
            break;
        case 2:
            typeString = "Date";
            typeIndent = null;
            break;
        case 3:
            typeString = "Time";
            typeIndent = 2;
            break;
        default:
            typeString = "PLAIN";
            typeIndent = null;
            break;
        }
        
        ColorIcon icon = new ColorIcon(
            typeString, 
            UiScale.getInstance().scale(48), 
            UiScale.getInstance().scale(14));
        icon.setIndent(typeIndent);
        icon.setTextColor(Color.gray);
        icon.setBorderColor(Color.gray);
        // A dash of 1 on and 6 off with round caps draws the dotted border.
        icon.setBorderStroke(UiScale.getInstance().scaleStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, new float[] { 1.0f, 6.0f }, 1.0f)));
        label.setIcon(icon);        

        return label;
    }
}
