/*
 * Menu action for managing user story tags, runnable only when PlatformFlags.enabledUserStories
 * and FeatureFlags.supportsUserStoryTags are both set and the session is opening; performAction
 * calls manageUserStoryTags() on the active project's menu actions.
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

public class ManageUserStoryTagsAction2 extends MnemonicAction {

  public ManageUserStoryTagsAction2() {
    super(LanguageManager.getInstance().translate("Manage User Story Tags..."),
        IconLoader.load("icons/toolbar/empty.gif"));
    setMnemonicKey('T');
  }

  @Override
  protected boolean canRun() {
    // Either flag missing skips the session check and returns false.
    if(PlatformFlags.enabledUserStories && FeatureFlags.supportsUserStoryTags) {
      return ProjectSession.getInstance().isOpening();
    }
    return false;
  }

  @Override
  protected void performAction(ActionEvent e) {
    ActiveContext.getInstance().getProject().getMenuActions().manageUserStoryTags();
  }

}
