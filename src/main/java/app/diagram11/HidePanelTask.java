/*
 * Retries a deferred DockablePanel.hide call when the event queue runs it.
 */
package app.diagram11;

class HidePanelTask implements Runnable {
    final DockablePanel panel;
    
    HidePanelTask(DockablePanel panel) { 
        this.panel = panel;
    }
    
    public void run() {
        panel.hide();
    };
};
