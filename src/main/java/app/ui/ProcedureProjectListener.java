/*
 * Project observer registered by the procedure panel. It commits the selected step's pending edit
 * whenever any project event arrives, and undo() removes it.
 */
package app.ui;

import app.project.Project2;
import app.project.ProjectAdapter;

//---------------------------------------------------------------------------
class ProcedureProjectListener extends ProjectAdapter
{
    final ProcedurePanel owner;
    //-----------------------------------------------------------------------
    ProcedureProjectListener(ProcedurePanel p_owner)
    {
        owner = p_owner;
    }
    //-----------------------------------------------------------------------
    public void onProjectEvent(Project2 evt)
    {
        owner.updateFromDiagram();
    }
}
