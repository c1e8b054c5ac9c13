/*
 * On each undo count change, enables the owner's align button only when undo steps exist and its
 * list button only when redo steps exist.
 */
package app.garnelix;

import app.undo.CountEvent;
import app.undo.CountListener;

	class UndoStateListener implements CountListener
{
    final GarneLix owner ;
    
    UndoStateListener (GarneLix owner)
    {
        this.owner = owner ;
    }
    public void onCountsChanged(CountEvent countEvent)
    {
        owner.alignButton.setEnabled(countEvent.getUndoCount() > 0) ;
        owner.listButton.setEnabled(countEvent.getRedoCount() > 0) ;
    }
}
