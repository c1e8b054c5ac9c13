/*
 * Shows and hides one docking frame by id, doing the work on the event dispatch thread and for one
 * panel at a time. Calls made off that thread, or while the static activePanel is set, are
 * re-posted as ShowPanelTask or HidePanelTask and retried later. show marks the panel active and
 * adds a PanelActivationListener, which finishes placement and clears activePanel. Subclasses
 * supply the DockingManager.
 */
package app.diagram11;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import javax.swing.SwingUtilities;

public abstract class DockablePanel {

    /**
     * Set from show until PanelActivationListener.finishActivation runs, and for the length of
     * hide's close action.
     */
    static DockablePanel activePanel = null;
    final String panelId;
    private final DockableFrame frame;
    /**
     * Set by PanelActivationListener before it queues a hide and re-show, so that cycle is not
     * queued again while set.
     */
    boolean busy=false;
    
    public DockablePanel(String id, DockableFrame frame) {
        this.panelId = id;
        this.frame = frame;
        this.frame.saveAutohidePreviousState();
    }
 
    public void show() {
        // A frame that is already showing only has its title bar hidden.
        if (isOpen()) {
            this.frame.setShowTitleBar(false);
        } else {
            if (!SwingUtilities.isEventDispatchThread() 
                 || activePanel!=null) 
            {
                SwingUtilities.invokeLater(
                    new ShowPanelTask(this)
                );
            } else {
                activePanel=this;
                frame.setShowTitleBar(false);
                DockingManager dm = getDockingManager();
                dm.addDockableFrameListener(
                    new PanelActivationListener(this)
                );
                dm.showFrame(panelId);
                dm.activateFrame(panelId);
            }
        }
    }
    
    private boolean isOpen() {
        DockingManager dm = getDockingManager();
        DockableFrame f = dm.getFrame(panelId);
        return (f!=null && f.isShowing());
    }

    protected abstract DockingManager getDockingManager();
    
    public void hide() {
        if (!isOpen()) {
            return;
        }

        if (!SwingUtilities.isEventDispatchThread() 
            || DockablePanel.activePanel!=null) 
        {
            SwingUtilities.invokeLater(
                new HidePanelTask(this)
            );
        } else {
            // Marking the panel active during the close defers any show or hide requested
            // meanwhile.
            DockablePanel.activePanel=DockablePanel.this;
            frame.getCloseAction().actionPerformed(null);
            DockablePanel.activePanel=null;
        }
    }
}
