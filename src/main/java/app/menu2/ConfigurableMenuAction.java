/*
 * Wraps an externally supplied IdeAction as a menu action: the label, icon and mnemonic come from
 * the entry, enablement combines the project session with the entry's own isEnabled, and invoking
 * it calls the entry's run.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.i18n.Translator;
import app.ide.integration.ActionType;
import app.ide.integration.IdeAction;
import app.menu3.ProjectSession;
import java.awt.event.ActionEvent;

public class ConfigurableMenuAction extends MnemonicAction {

    private final IdeAction menuEntry;

    public ConfigurableMenuAction(IdeAction menuEntry) {
        // For a Toggle entry the label gets its current state appended, e.g. a toggled entry named
        // Sync becomes "Sync (On)" with the suffix translated; the label is computed once, here.
        super(
                menuEntry.getType() == ActionType.Toggle ?
                menuEntry.getName() + " " + (menuEntry.isToggled() ? Translator.translate("(On)") : Translator.translate("(Off)"))
                                                         : menuEntry.getName(), menuEntry.getIcon(), true);
        if (menuEntry.getMnemonic() != null) {
            setMnemonicKey(menuEntry.getMnemonic());
        }
        this.menuEntry = menuEntry;
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }
        return menuEntry.isEnabled();
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        menuEntry.run();
    }
}
