/*
 * Asks the project's action handler to generate code and is gated by the ORM flag. The EJB
 * subclass keeps this label, icon and behavior but replaces the flag with the EJB one.
 */
package v.orm.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class GenerateCodeAction extends AbstractOrmAction {
    public GenerateCodeAction() {
        super(LanguageManager.getInstance().translate("Generate Code..."),
              IconLoader.getIcon("icons/JALTATOR/toolbar/ORM/GenerateCode.png"));
        setMnemonicKey('O');
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ormEnabled;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().generateCode();
    }
}
