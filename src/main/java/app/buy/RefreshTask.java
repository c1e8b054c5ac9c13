/*
 * Deferred step that first focuses the given revision panel's bar and then calls loadRevisions
 * with index on the object reached through owner.owner.
 */
package app.buy;

class RefreshTask implements Runnable {

    final ServerHistoryPanel owner;
    final RevisionPanel     view;
    final int               index;

    RefreshTask(ServerHistoryPanel owner, RevisionPanel view, int index) {
        this.owner = owner;
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        view.focusRevisionBar();
        owner.owner.loadRevisions(index);
    }

}
