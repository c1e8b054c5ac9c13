/*
 * Opens the requirements grid through the project's action handler. The class extends
 * MnemonicAction directly, and its final gating cannot be changed by subclasses.
 */
package v.grid.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import actions2.MnemonicAction;
import app.altalix.IconLoader;

public class RequirementsGridAction extends MnemonicAction {
    public RequirementsGridAction() {
        super(LanguageManager.getInstance().translate("Open Requirements Grid"),
              IconLoader.getIcon("icons/JALTATOR/diagram/elementgrid/RequirementsGrid.png"),
              true);
        setMnemonicKey('R');
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().openRequirementsGrid();
    }

    @Override
    protected final boolean canRun() {
        // Without an opening project session the result is false. Otherwise, with isExtraEnabled
        // returning false, only the requirements grid flag counts.
        if (!ProjectSession.getInstance().isOpening()) return false;
        return PlatformFlags.requirementsGridEnabled || isExtraEnabled();
    }

    private boolean isExtraEnabled() {
        return false;
    }
}
