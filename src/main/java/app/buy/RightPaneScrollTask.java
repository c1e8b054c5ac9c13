/*
 * Deferred initial load: it focuses the revision panel's bar, then loads the given revision into
 * the TeamworkComparePanel that owns the right pane.
 */
package app.buy;

class RightPaneScrollTask implements Runnable {

    final RightComparePane  owner;
    final RevisionPanel     panel;
    final int               revision;

    RightPaneScrollTask(RightComparePane owner, RevisionPanel panel, int revision) {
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
