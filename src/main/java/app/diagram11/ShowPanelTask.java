/*
 * Retries a deferred DockablePanel.show call when the event queue runs it.
 */
package app.diagram11;

class ShowPanelTask implements Runnable {
    final DockablePanel panel;
    
    ShowPanelTask(DockablePanel panel) { 
        this.panel = panel;
    }
    
    public void run() {
        panel.show();
    };
};
