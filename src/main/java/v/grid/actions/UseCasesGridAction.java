/*
 * Opens the use cases grid through the project's action handler. The class extends MnemonicAction
 * directly, with final gating that subclasses cannot override.
 */
package v.grid.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import actions2.MnemonicAction;
import app.altalix.IconLoader;

public class UseCasesGridAction extends MnemonicAction {
    public UseCasesGridAction() {
        super(LanguageManager.getInstance().translate("Open Use Cases Grid"),
              IconLoader.getIcon("icons/JALTATOR/diagram/elementgrid/UseCasesGrid.png"),
              true);
        setMnemonicKey('U');
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().openUseCasesGrid();
    }

    @Override
    protected final boolean canRun() {
        // Requires an opening project session. Since isExtraEnabled returns false, the use cases
        // grid flag alone then decides.
        if (!ProjectSession.getInstance().isOpening()) return false;
        return PlatformFlags.useCasesGridEnabled || isExtraEnabled();
    }

    private boolean isExtraEnabled() {
        return false;
    }
}
