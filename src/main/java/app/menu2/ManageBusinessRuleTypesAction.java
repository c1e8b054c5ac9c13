/*
 * Menu action for managing business rule types, runnable only when
 * PlatformFlags.enabledBusinessRules and FeatureFlags.supportsBusinessRuleTypes are both set and
 * the session is opening; performAction calls manageBusinessRuleTypes() on the active project's
 * menu actions.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.config2.FeatureFlags;
import app.altalix.IconLoader;

public class ManageBusinessRuleTypesAction extends MnemonicAction {

  public ManageBusinessRuleTypesAction() {
    super(LanguageManager.getInstance().translate("Manage Business Rule Types..."),
        IconLoader.load("icons/toolbar/empty.gif"));
    setMnemonicKey('R');
  }

  @Override
  protected boolean canRun() {
  // Either flag missing ends the check before the session is consulted.
  if(!PlatformFlags.enabledBusinessRules || !FeatureFlags.supportsBusinessRuleTypes) {
      return false;
  }
  return ProjectSession.getInstance().isOpening();
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().manageBusinessRuleTypes();
  }
}
