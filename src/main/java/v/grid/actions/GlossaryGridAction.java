/*
 * Opens the glossary grid through the project's action handler. The class extends MnemonicAction
 * directly and fixes its gating as final so subclasses cannot override it.
 */
package v.grid.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import actions2.MnemonicAction;
import app.altalix.IconLoader;

public class GlossaryGridAction extends MnemonicAction {
    public GlossaryGridAction() {
        super(LanguageManager.getInstance().translate("Open Glossary Grid"),
              IconLoader.getIcon("icons/JALTATOR/diagram/elementgrid/GlossarysGrid.png"),
              true);
        setMnemonicKey('G');
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().openGlossaryGrid();
    }

    @Override
    protected final boolean canRun() {
        // Requires an opening project session. Because isExtraEnabled returns false, the glossary
        // grid flag alone then decides.
        if (!ProjectSession.getInstance().isOpening()) return false;
        return PlatformFlags.glossaryGridEnabled || isExtraEnabled();
    }

    private boolean isExtraEnabled() {
        return false;
    }
}
