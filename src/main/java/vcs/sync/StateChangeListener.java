/*
 * Sync listener that sets its owner's finished flag once the owner's canProcess check accepts an
 * incoming event.
 */
package vcs.sync;

class StateChangeListener implements SyncListener
{
    final AbstractMergeRunner owner;

    StateChangeListener(AbstractMergeRunner owner)
    {
        this.owner = owner;
    }

    public void handle(SyncEvent event)
    {
        if (owner.canProcess(event))
        {
            owner.finished = true;
        }
    }
}
