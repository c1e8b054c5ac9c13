package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class AlvoTorImportAction extends MnemonicAction {

    public AlvoTorImportAction() {
        super(LanguageManager.getInstance().translate("AlvoTor Model..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ImportArchiMx.png"), true); // NOI18N
        setMnemonicKey('A');
    }

    /**
     * Enabled only while the session is opening and the AlvoTor import flag is set, which is
     * separate from the export flag.
     */
    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        return PlatformFlags.alvoTorImportEnabled;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        // Reached only after canRun passes, so the active project is expected to be present.
        ActiveContext.getInstance().getProject().getController().importAlvoTor();
    }
}
