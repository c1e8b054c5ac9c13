/*
 * Runnable that calls the owner's band refresh, so the refresh can be queued onto the Swing event
 * thread.
 */
package app.diagram11;

class BandRefreshTask
implements Runnable {
    final RibbonBandVisibility owner;
    
    BandRefreshTask(RibbonBandVisibility owner) {
        this.owner = owner;
    }
    
    public void run() {
        owner.refreshBands();
    }
}
