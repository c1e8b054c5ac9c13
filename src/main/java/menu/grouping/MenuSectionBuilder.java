/*
 * Appends actions and groups to one DefaultActionGroup, inserting a single separator before the
 * first entry after each beginSection call.
 */
package menu.grouping;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Separator;

import app.dalvatro.GuardedAction;

public class MenuSectionBuilder {
  public final DefaultActionGroup group;

  public MenuSectionBuilder(DefaultActionGroup group) {
    this.group = group;
  }
  /**
   * Starts true, so entries added before any beginSection get no leading separator; repeated
   * beginSection calls still yield one separator.
   */
  private boolean separatorDone = true;

  public void beginSection() {
    separatorDone = false;
  }

  public void addAction(GuardedAction action) {
    if (! separatorDone) {
      separatorDone = true;
      group.add(Separator.getInstance());
    }
    group.add(action);
  }

  public void addGroup(ActionGroup actionGroup) {
    if (! separatorDone) {
      separatorDone = true;
      group.add(Separator.getInstance());
    }
    group.add(actionGroup);
  }
}
