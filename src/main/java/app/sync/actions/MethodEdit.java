/*
 * Holds the source range and comment position that MethodSyncRemoveAction.findMethodRange computes
 * for one method and rewriteSource applies.
 */
package app.sync.actions;

import org.eclipse.jdt.core.ISourceRange;

class MethodEdit {

    private ISourceRange range;
    private int position;
    final MethodSyncRemoveAction owner;

    /**
     * Starts with a null range and position -1 until both setters run.
     */
    MethodEdit(final MethodSyncRemoveAction owner) {
        this.owner = owner;
        this.range = null;
        this.position = -1;
    }

    public ISourceRange getRange() {
        return range;
    }

    public int getPosition() {
        return position;
    }

    public void setRange(ISourceRange range) {
        this.range = range;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
