/*
 * Menu action labelled "XMI..." that calls exportXmi on the active project's controller. canRun is
 * one conjunction: PlatformFlags.melvoBexEnabled is tested first, and isOpening is queried only
 * when that flag is set.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class MelvoBexAction extends MnemonicAction {

    public MelvoBexAction() {
        super(LanguageManager.getInstance().translate("XMI..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ExportXMI.png"), true); // NOI18N
        setMnemonicKey('X');
    }

    @Override
    protected boolean canRun() {

        return PlatformFlags.melvoBexEnabled && ProjectSession.getInstance().isOpening();
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().exportXmi();
    }
}
