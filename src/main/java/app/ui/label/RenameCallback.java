/*
 * Saves and closes the open rename, without reselecting the row, when the undo focus callback
 * fires.
 */
package app.ui.label;

import app.undo4.FocusUndoAware;

class RenameCallback implements FocusUndoAware
{

    final RenameController	owner;
    
    RenameCallback(RenameController instance)
    {
        this.owner = instance;
    }

    public void onUndoFocus()
    {
        owner.finish(false);
    }

}
