/*
 * Menu action that asks the active project's controller to show the shape editor, offered once a
 * project session has started and the shape-editor platform flag is set.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class AltaLixAction2 extends MnemonicAction {

    public AltaLixAction2() {
        super(LanguageManager.getInstance().translate("Shape Editor..."), IconLoader.loadIcon("icons/AltaLix/AltaLixLogo16.png"));
        setMnemonicKey('S');
    }

    @Override
    protected boolean canRun() {

        // Both conditions must hold; this uses isStarted rather than the isOpening check that most
        // sibling actions use.
        return ProjectSession.getInstance().isStarted() && PlatformFlags.altaLixEnabled;

    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext.getInstance().getProject().getController().showAltaLix();
    }
}
