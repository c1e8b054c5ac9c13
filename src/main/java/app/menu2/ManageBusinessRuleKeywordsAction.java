/*
 * Menu action for managing business rule keywords, runnable only when both the platform's
 * business-rule flag and the keyword feature flag are set and the session is opening;
 * performAction calls manageBusinessRuleKeywords() on the active project's menu actions.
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

public class ManageBusinessRuleKeywordsAction extends MnemonicAction {

  public ManageBusinessRuleKeywordsAction() {
    super(LanguageManager.getInstance().translate("Manage Business Rule Keywords..."),
        IconLoader.load("icons/toolbar/empty.gif"));
    setMnemonicKey('R');
  }

  @Override
  protected boolean canRun() {
    // If either flag is off, false is returned without reading the session.
    if (PlatformFlags.enabledBusinessRules && FeatureFlags.supportsBusinessRuleKeywords) {
      return ProjectSession.getInstance().isOpening();
    }
    return false;
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().manageBusinessRuleKeywords();
  }
}
