/*
 * Carries the source range and comment position that FieldSyncRemoveAction.findFieldRange works
 * out for one field and rewriteSource then applies.
 */
package app.sync.actions;

import org.eclipse.jdt.core.ISourceRange;

class FieldEdit{

    private ISourceRange  range;
    private int           position;

    final FieldSyncRemoveAction owner;

    /**
     * Starts with a null range and position -1 until both setters run.
     */
    FieldEdit(final FieldSyncRemoveAction owner)
    {
        this.owner    = owner;
        this.range    = null;
        this.position = -1;
    }

    public ISourceRange getRange()
    {
        return range;
    }
    public int getPosition()
    {
        return position;
    }
    public void setRange(ISourceRange range) {
        this.range = range;
    }
    public void setPosition(int position) {
        this.position = position;
    }
}
