/*
 * Completes DockablePanel.show once the frame is activated. The first activation event removes the
 * listener, then waits through any autohide display using AutohideWaitTask. finishActivation docks
 * the frame on the south side and clears DockablePanel.activePanel so queued requests can run. A
 * frame nested two ContainerContainers deep is closed and reopened once.
 */
package app.diagram11;

import com.jidesoft.docking.ContainerContainer;
import com.jidesoft.docking.DockContext;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.FrameContainer;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

import java.awt.Container;

import javax.swing.SwingUtilities;

/** 
* Reconhece a ativacao do painel e conclui o seu posicionamento.
*/
class PanelActivationListener extends DockableFrameAdapter {
    final DockablePanel panel;
    
    PanelActivationListener(DockablePanel panel) { this.panel = panel; }
    
    @Override
    public void dockableFrameActivated(DockableFrameEvent e) {
        DockingManager dm = panel.getDockingManager();
        // Removed first so each show handles one activation only.
        dm.removeDockableFrameListener(this);
        if (dm.isAutohideShowingInProgress()) {
            SwingUtilities.invokeLater(
                new AutohideWaitTask(this, dm)
            );
        } else {
            finishActivation();
        }
    }
    
    final void finishActivation() {
        DockingManager dm = panel.getDockingManager();
        dockToSide(dm);
        DockablePanel.activePanel = null;
        DockableFrame frame = dm.getFrame(panel.panelId);
        if (frame!=null) {
            Container c = frame.getParent();
            if (c instanceof FrameContainer) {
                c = c.getParent();
                if (c instanceof ContainerContainer) {
                    c = c.getParent();
                    if (c instanceof ContainerContainer &&
                        !panel.busy) 
                    {
                        // busy is set before queueing so the reopened panel's own finishActivation
                        // skips this branch. The hide is posted first, and the queue runs tasks in
                        // order, so the frame closes before it is shown again.
                        panel.busy = true;
                        SwingUtilities.invokeLater(
                            new HideAfterActivationTask(this)
                        );
                        SwingUtilities.invokeLater(
                            new ShowAfterActivationTask(this)
                        );
                    }
                }
            }
        }
    }

    private void dockToSide(DockingManager dm) {
        int side = DockContext.DOCK_SIDE_SOUTH;
        DockContext dc = dm.getContextOf(panel.panelId);
        // Redocks at index 0 only when there is no dock context or the frame is on another side.
        if (dc==null || dc.getCurrentDockSide()!=side) {
            dm.dockFrame(panel.panelId, side, 0);
        }
    }
};
