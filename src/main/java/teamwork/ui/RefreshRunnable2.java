/*
 * When run, reloads the host of the panel that owns the given CheckAction.
 */
package teamwork.ui;

class RefreshRunnable2 implements Runnable {

    final CheckAction owner;

    RefreshRunnable2( final CheckAction owner ) {
        this.owner = owner;
    }

    @Override
    public void run() {owner.owner.reloadHost();}

}
