/*
 * Menu action that calls importBpmn on the active project's action handler. It uses the same label
 * and PlatformFlags.bpmnEnabled flag as BpmnExportAction but a different icon, and its canRun
 * checks the session before the flag.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class DorneTroAction extends MnemonicAction {

    public DorneTroAction() {
        super(LanguageManager.getInstance().translate("BPMN (2.0)..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ImportBPMN.png"), true); // NOI18N
        setMnemonicKey('b');
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        return PlatformFlags.bpmnEnabled;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getActionHandler().importBpmn();
    }
}
