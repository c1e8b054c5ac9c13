/*
 * Menu action for managing locked elements; it has no feature flag, so canRun depends only on the
 * session having started, and performAction calls manageLockedElements() on the active project's
 * menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;

public class ManageLockedElementsAction extends MnemonicAction {

  public ManageLockedElementsAction() {
    super(LanguageManager.getInstance().translate("Manage Locked Elements..."),
        IconLoader.load("icons/toolbar/empty.gif"));
    setMnemonicKey('L');
  }

  @Override
  protected boolean canRun() {
    // Uses isStarted() as its only condition.
    return ProjectSession.getInstance().isStarted();
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().manageLockedElements();
  }
}
