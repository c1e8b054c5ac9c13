/*
 * Handles the workspace property events aimed at the procedure panel, choosing the action by
 * property name. The events can ask for a refresh of the procedure combo, a change of the selected
 * procedure, highlighting of steps, or the start, end or result of step selection.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.UseCase2;

//---------------------------------------------------------------------------
class ProcedurePropertyHandler implements PropertyChangeListener
{
    final ProcedurePanel owner;
    //-----------------------------------------------------------------------
    ProcedurePropertyHandler(ProcedurePanel p_owner)
    {
        owner = p_owner;
    }
    //-----------------------------------------------------------------------
    public void propertyChange(PropertyChangeEvent evt)
    {
        String propertyName = evt.getPropertyName();
        if (propertyName.equals(
            ProcedurePanel.REFRESH_PROCEDURES_EVENT))
            {
            // Compared by reference, so events for other diagrams are ignored.
            if (owner.currentDiagram == evt.getNewValue())
                owner.refreshProcedureList();
        }
        else if ("6SwPcEd".equals(propertyName))
        {
            // Repopulates the combo with the event's element as the item to select. Nothing
            // happens when that element is already selected.
            Object changedElement = evt.getNewValue();
            if (changedElement != owner.procedureCombo.getSelectedItem())
                owner.populateProcedures(
                    (UseCase2)changedElement);

        }
        else if ("HighlightProcedureSteps".equals(propertyName))
        {
            // The new value is expected to be an array of step ids.
            String procedureSteps[] = (String[])evt.getNewValue();
            owner.highlightSteps(procedureSteps);

        }
        else if ("HighlightProcedureSteps2".equals(propertyName))
        {
            String procedureSteps[] = (String[])evt.getNewValue();
            owner.unhighlightSteps(procedureSteps);

        }
        else if ("StartProcedureSelection".equals(propertyName))
        {
            owner.startProcedureSelection();

        }
        else if ("CancelProcedureSelection".equals(propertyName))
        {
            owner.cancelProcedureSelection();
        }
        else if ("GetProcedureSelection".equals(propertyName))
        {
            String[] selectedProcedures = owner.getProcedureSelection();
            Object objArray = evt.getNewValue();
            // The selected ids are returned by writing them into slot 0 of the caller's array. A
            // value that is not an Object[], or an empty array, is ignored.
            if (objArray instanceof Object[])
            {
                Object objArray2[] = (Object[])objArray;
                if (objArray2.length > 0)
                    objArray2[0] = selectedProcedures;
            }
        }
    }
}
