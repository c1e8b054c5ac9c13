/*
 * Finishes a panel activation once autohide display is over: while the docking manager still
 * reports it in progress, run re-posts itself to the event queue, then toggles the panel's
 * autohide state and calls finishActivation.
 */
package app.diagram11;

import com.jidesoft.docking.DockingManager;

import javax.swing.SwingUtilities;

/** Aguarda o fim da exibicao do autohide antes de concluir a ativacao */
class AutohideWaitTask implements Runnable {
    final DockingManager dm;
    final PanelActivationListener pal;
    
    AutohideWaitTask(PanelActivationListener pal, DockingManager dm) {
        this.pal = pal;
        this.dm = dm;
    }
    
    public void run() {
        if (dm.isAutohideShowingInProgress()) {
            SwingUtilities.invokeLater(
                this
            );
        } else {
            dm.toggleAutohideState(
                pal.panel.panelId
            );
            pal.finishActivation();
        }
    }
};
