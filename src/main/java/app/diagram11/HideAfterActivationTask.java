/*
 * Hides the panel of a PanelActivationListener when the event queue runs it.
 */
package app.diagram11;

class HideAfterActivationTask implements Runnable {
    final PanelActivationListener pal;
    
    HideAfterActivationTask(PanelActivationListener pal) {
        this.pal = pal;
    }
    
    public void run() {
        pal.panel.hide();
    }
};
