/*
 * Worker-thread body started by DiskSpaceUtil.checkInBackground: it runs checkFreeSpace and passes
 * follow-up UI work to the event thread through SwingUtilities.invokeLater. When there is no
 * space, it sets a not-enough-space tooltip and queues a ShowWarningTask, and the control stays
 * disabled. Otherwise it queues a DisableControlTask, which re-enables the control.
 */
package app.ui3;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;
import app.util.Logger;

final class DiskSpaceCheckTask implements Runnable {
    final TeamworkManager project;
    final SpaceEstimator calculator;
    final StatusControl control;
    final Component component;

    DiskSpaceCheckTask(TeamworkManager project, SpaceEstimator calculator, StatusControl control, Component parent) {
        this.project = project;
        this.calculator = calculator;
        this.control = control;
        this.component = parent;
    }

    @SuppressWarnings("all")
    public void run() {
        WarningContent dialogContent = null;
        try {
            SpaceCheckResult result = DiskSpaceUtil.checkFreeSpace(project, calculator);
            switch(result.status) {
            case AlreadyNoSpace:
                dialogContent = DiskSpaceUtil.buildAlreadyNoSpaceMessage(result, project);
                control.setToolTipText2(LanguageManager.getInstance().translate("Not enough disk space"));
                SwingUtilities.invokeLater(new ShowWarningTask(this, dialogContent));
                
                break;
            default:
            	SwingUtilities.invokeLater(new DisableControlTask(this));
                break;
            }
        } catch (Throwable ex) {
            control.setEnabled(true);
            Logger.logException(ex);
        } 
    }
}
