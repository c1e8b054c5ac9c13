/*
 * Reopens the listener's panel after the hide queued just before it.
 */
package app.diagram11;

class ShowAfterActivationTask implements Runnable {
    
    final PanelActivationListener pal;
    
    ShowAfterActivationTask(PanelActivationListener pal) {
        this.pal = pal;
    }
    
    public void run() {
        pal.panel.show();
    }
};
