/*
 * Menu action for managing numbering; canRun needs an opening session and
 * PlatformFlags.enabledDocTemplates, and performAction calls manageNumbering() on the active
 * project's menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.altalix.IconLoader;

public class ManageNumberingAction extends MnemonicAction {

  public ManageNumberingAction() {
    super(LanguageManager.getInstance().translate("Manage Numbering..."),
        IconLoader.load("icons/toolbar/empty.gif"), true);
    setMnemonicKey('N');
  }

  @Override
  protected boolean canRun() {
    if (!ProjectSession.getInstance().isOpening()) {
      return false;
    }
    // Gated by the doc-templates flag, not a numbering flag of its own, so it turns on and off
    // with ManageDocTemplatesAction2.
    return PlatformFlags.enabledDocTemplates;
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().manageNumbering();
  }
  
}
