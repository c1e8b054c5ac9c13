/*
 * Menu action that calls importDiagramElementFormat on the active project's action handler rather
 * than on its controller. It is gated by the same PlatformFlags.elementFormatEnabled flag as the
 * export counterpart.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class DefaultElementFormatImportAction extends MnemonicAction {

    public DefaultElementFormatImportAction() {
        super(LanguageManager.getInstance().translate("Default Diagram Element Format..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ImportDiagramElementFormat.png"), true); // NOI18N
        setMnemonicKey('f');
    }

    @Override
    protected boolean canRun() {
        // Here the session is checked before the flag, the reverse of the export action's order.
        // With both conditions side-effect-free reads, the resulting answer is the same.
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }


        return PlatformFlags.elementFormatEnabled;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getActionHandler().importDiagramElementFormat();
    }
}
