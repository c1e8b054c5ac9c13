package app.notification;

import app.diagram.DiagramChangeListener;
import app.diagram.Diagram2;

/**
* Track if a change is done to the diagram document.
*/

public class ChangeFlag implements DiagramChangeListener
{
    /**
     * Once set it is never reset; a new flag is needed to track a fresh session.
     */
    private boolean changed;
    public ChangeFlag(){
        changed=false;
    }
    public void onDiagramChanged(Diagram2 diagram)
    {
        changed=true;
    }
    public boolean isChanged(){
        return changed;
    }
}
