/*
 * Menu action that calls exportXpdl on the active project's controller. canRun is one conjunction
 * that tests PlatformFlags.xpdlExportEnabled first, so isOpening is queried only when that flag is
 * set.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class XpdlExportAction extends MnemonicAction {

    public XpdlExportAction() {
        super(LanguageManager.getInstance().translate("XPDL (2.1)..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ExportXPDL.png"), true); // NOI18N
        setMnemonicKey('x');
    }

    @Override
    protected boolean canRun() {


        return PlatformFlags.xpdlExportEnabled && ProjectSession.getInstance().isOpening();
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().exportXpdl();
    }
}
