/*
 * Model listener that the procedure panel registers on the diagram repository. It reacts only to
 * property changes; the added, changed, moved, updated and selected callbacks ignore their events.
 * The panel adds it in its constructor and removes it in undo().
 */
package app.ui;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

//---------------------------------------------------------------------------
class ProcedureModelListener implements ModelListener
{
    final ProcedurePanel owner;
    //-----------------------------------------------------------------------
    ProcedureModelListener(ProcedurePanel p_owner)
    {
        owner = p_owner;
    }

    //-----------------------------------------------------------------------
    public void onElementAdded(ModelRepository2 repository, ModelElement3 newElement)
    {
    }

    //-----------------------------------------------------------------------
    public void onElementChanged(ModelRepository2 repository,
        ModelElement3 modifiedElement)
    {
    }

    //-----------------------------------------------------------------------
    public void onElementMoved(ModelRepository2 repository,
        ModelElement3 movedElement, int oldIndex, int newIndex)
    {
    }

    //-----------------------------------------------------------------------
    public void onElementUpdated(ModelRepository2 repository,
        ModelElement3 updatedElement)
    {
    }

    //-----------------------------------------------------------------------
    public void onElementSelected(ModelRepository2 repository,
        ModelElement3 selectedElement)
    {
    }

    //-----------------------------------------------------------------------
    public void onPropertyChanged(ModelRepository2 repository, String propertyName,
        Object oldValue, Object newValue)
    {
        // Property changes that arrive while no diagram is loaded are ignored. Otherwise the
        // selected step's pending edit is committed to the repository first, and then the combo is
        // rebuilt around its current selection.
        if (owner.currentDiagram != null)
        {
            owner.updateFromDiagram();
            owner.refreshProcedureList();
        }
    }
}
