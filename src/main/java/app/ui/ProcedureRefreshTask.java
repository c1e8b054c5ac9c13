/*
 * Carries a diagram to ProcedurePanel.applyDiagram() on the event thread. loadDiagram() queues it
 * when it is called from another thread.
 */
package app.ui;

import app.model.ModelElement3;

//---------------------------------------------------------------------------
class ProcedureRefreshTask implements Runnable
{
    final ProcedurePanel owner;
    final ModelElement3 diagram;
    //-----------------------------------------------------------------------
    ProcedureRefreshTask(ProcedurePanel p_owner, ModelElement3 p_diagram)
    {
        owner = p_owner;
        diagram = p_diagram;
    }
    //-----------------------------------------------------------------------
    public void run()
    {
        owner.applyDiagram(diagram);
    }
}
