/*
 * Menu action for managing viewpoints; canRun needs an opening session and
 * FeatureFlags.supportsLevelFourteenCodegen, with no PlatformFlags check, and performAction calls
 * manageViewpoints() on the active project's menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.FeatureFlags;
import app.altalix.IconLoader;

public class ManageViewpointsAction extends MnemonicAction {

  public ManageViewpointsAction() {
    super(LanguageManager.getInstance().translate("Manage Viewpoints..."),
        IconLoader.load("icons/toolbar/empty.gif"));
    // The mnemonic is given in lower case, as written.
    setMnemonicKey('p');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    if (!FeatureFlags.supportsLevelFourteenCodegen) {
       return false;
     }
    return true;
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().manageViewpoints();
  }
}
