/*
 * Toggles the project's save-enabled state and keeps the item's label in step with it: canRun
 * swaps NAME between the enable and disable labels to match ProjectState, and performAction flips
 * the state, so the new label shows after the next canRun call.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.mitatec.ProjectState;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.fileutil.IdeVersion;
import app.altalix.IconLoader;

public class AutoSynchronizationAction2 extends MnemonicAction {
  private final String enableLabel = LanguageManager.getInstance().translate("Enable Auto Synchronization");
  private final String disableLabel = LanguageManager.getInstance().translate("Disable Auto Synchronization");

  /**
   * Translates again instead of using enableLabel, because instance field initializers run only
   * after super() returns.
   */
  public AutoSynchronizationAction2() {
    super(LanguageManager.getInstance().translate("Enable Auto Synchronization"),
        IconLoader.load("icons/toolbar/empty.gif"));
  }

  @Override
  protected boolean canRun() {
  	if(!PlatformFlags.enabledAutoSynchronization || IdeVersion.isOldIde()) {
  	  return false;
  	}
    if(!ProjectSession.getInstance().isStarted()) {
      return false;
    }
    // NAME is read once, so the two checks cannot undo each other in one call. Example: label is
    // the enable text and saving is on, so it becomes the disable text while the second check
    // still sees the old text; a NAME matching neither label is left as it is.
    String text = getValue(NAME).toString();
    if(text.equals(enableLabel)) {
      if(ProjectState.getInstance().isSaveEnabled()) {
        putValue(NAME, disableLabel);
      }
    }
    if(text.equals(disableLabel)) {
      if(!ProjectState.getInstance().isSaveEnabled()) {
        putValue(NAME, enableLabel);
      }
    }
    return true;
  }

  @Override
  protected void performAction(ActionEvent e) {
    ProjectState.getInstance().setSaveEnabled(
        !ProjectState.getInstance().isSaveEnabled());
  }
}
