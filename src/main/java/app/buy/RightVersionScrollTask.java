/*
 * Deferred initial load: it focuses the revision panel's bar, then loads the given revision into
 * the VersionComparePanel that owns the slider pane.
 */
package app.buy;

class RightVersionScrollTask implements Runnable {

    final RightVersionPane  owner;
    final RevisionPanel     panel;
    final int               revision;

    RightVersionScrollTask(RightVersionPane owner, RevisionPanel panel, int revision) {
        this.owner = owner;
        this.panel = panel;
        this.revision = revision;
    }

    @Override
    public void run() {
        panel.focusRevisionBar();
        owner.owner.loadRevision(revision);
    }

}
