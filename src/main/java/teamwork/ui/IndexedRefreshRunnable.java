/*
 * Runnable holding a flag and an index fixed at construction; when run it first updates the
 * panel's selection buttons with the flag, then passes the index to runInBackground.
 */
package teamwork.ui;

class IndexedRefreshRunnable implements Runnable {

    final TeamworkPanel2 owner;
    final boolean flag;
    final int index;

    IndexedRefreshRunnable( final TeamworkPanel2 owner, final boolean flag, final int index ) {
        this.owner = owner;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public void run() {
        owner.updateSelectionButtons( flag );
        owner.runInBackground( index );
    }
}
