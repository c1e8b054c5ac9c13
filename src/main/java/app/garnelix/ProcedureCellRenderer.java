/*
 * Renders list entries through the default renderer, then replaces the label text of each
 * Procedure with its name, so procedures show by name while other values, such as the manage entry
 * string, keep the default text.
 */
package app.garnelix;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

	class ProcedureCellRenderer extends DefaultListCellRenderer
{
    final UseCaseEditorPanel owner ;
    
    ProcedureCellRenderer (UseCaseEditorPanel owner)
    {
        this.owner = owner ;
    }
    
    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus)
    {
        Component comp = super.getListCellRendererComponent(list, value, index, 
                isSelected, cellHasFocus);
        if (comp instanceof JLabel && value instanceof Procedure)
        {
            ((JLabel)comp).setText(((Procedure)value).getName()) ;
        }
        return comp ;
    }
}
