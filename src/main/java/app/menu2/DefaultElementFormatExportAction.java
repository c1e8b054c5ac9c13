/*
 * Menu action that calls exportDiagramElementFormat on the active project's controller. It shares
 * its label and PlatformFlags.elementFormatEnabled with DefaultElementFormatImportAction, but it
 * tests the flag before the session and has its own icon and target.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class DefaultElementFormatExportAction extends MnemonicAction {

    public DefaultElementFormatExportAction() {
        super(LanguageManager.getInstance().translate("Default Diagram Element Format..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ExportDiagramElementFormat.png"), true); // NOI18N
        setMnemonicKey('f');
    }

    @Override
    protected boolean canRun() {
        // With the flag off, canRun returns without touching ProjectSession. Otherwise the result
        // is exactly isOpening.
        if (!PlatformFlags.elementFormatEnabled) {
            return false;
        }
        
        return ProjectSession.getInstance().isOpening();
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().exportDiagramElementFormat();
    }
}
