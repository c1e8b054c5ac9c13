/*
 * Keeps the procedure combo's selection under the panel's control. Choosing the Manage entry
 * queues the manage dialog instead of selecting that entry.
 */
package app.ui;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

//---------------------------------------------------------------------------
class ProcedureComboBox extends JComboBox
{
    final ProcedurePanel owner;
    //-----------------------------------------------------------------------
    ProcedureComboBox(ProcedurePanel p_owner)
    {
        owner = p_owner;
    }

    //-----------------------------------------------------------------------
    @Override
    public void setSelectedItem(Object anItem)
    {
        //selection changes are accepted only while the combo is repopulated
        //or when the editor is loaded
        if (!owner.reentrancyGuard.isActive() &&
            !owner.diagramEditor.isLoaded())
            return;
        // The comparison is by reference to the panel's one label instance. Picking it queues
        // ProcedureSyncTask on the event thread and leaves the current selection unchanged, so the
        // label is not selected from here.
        if (owner.manageItemLabel == anItem)
            SwingUtilities.invokeLater(new ProcedureSyncTask(this));
        else
            super.setSelectedItem(anItem);
    }
}
