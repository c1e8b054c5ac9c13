/*
 * Combo box that ignores selection changes while the owner's editor is not ready and turns a pick
 * of the manage entry into a ManageProceduresTask run later on the event thread; any other item is
 * selected normally.
 */
package app.garnelix;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

	class ProcedureComboBox extends JComboBox
{
    final UseCaseEditorPanel owner ;
    
    ProcedureComboBox (UseCaseEditorPanel owner) 
    {
        this.owner = owner ;
    }
    
    @Override
    public void setSelectedItem (Object item)
    {
        if (owner.editor.isReady() == false)
        {
            return ;
        }
        else if (owner.manageItemText == item)
        {
            SwingUtilities.invokeLater(new ManageProceduresTask (this)) ;
        }
        else
        {
            super.setSelectedItem(item) ;
        }
    }
}
