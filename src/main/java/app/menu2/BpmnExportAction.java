/*
 * Menu action that calls exportBpmn on the active project's controller. canRun is one conjunction
 * that tests PlatformFlags.bpmnEnabled first, so isOpening is not queried while the flag is off.
 * DorneTroAction's import is gated by the same flag.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class BpmnExportAction extends MnemonicAction {

    public BpmnExportAction() {
        super(LanguageManager.getInstance().translate("BPMN (2.0)..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ExportBPMN.png"), true); // NOI18N
        setMnemonicKey('b');
    }

    @Override
    protected boolean canRun() {
        
        

        return PlatformFlags.bpmnEnabled && ProjectSession.getInstance().isOpening();
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().exportBpmn();
    }
}
