/*
 * Shows procedures in the procedure combo by their nickname. Any other value, such as the Manage
 * label string, keeps the default text from DefaultListCellRenderer.
 */
package app.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import app.model.ModelElement3;

//---------------------------------------------------------------------------
class ProcedureCellRenderer extends DefaultListCellRenderer
{
    final ProcedurePanel owner;
    //-----------------------------------------------------------------------
    ProcedureCellRenderer(ProcedurePanel p_owner)
    {
        owner = p_owner;
    }
    //-----------------------------------------------------------------------
    @Override
    public Component getListCellRendererComponent(JList list, Object value,
        int index, boolean isSelected, boolean cellHasFocus)
    {
        Component component = super.getListCellRendererComponent(
            list, value, index, isSelected,
                cellHasFocus);
        // The default renderer has already set colours, border and a text from the value's
        // toString(). Only the text is replaced, and only when the component really is a JLabel
        // and the value is a model element.
        if ((component instanceof JLabel) &&
            (value instanceof ModelElement3))
        {
            JLabel label = (JLabel)component;
            ModelElement3 element =
                (ModelElement3)value;
            label.setText(element.getNickname());
        }
        return component;
    }
}
