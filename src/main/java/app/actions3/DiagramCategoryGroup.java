/*
 * Collects actions for one diagram category and, when built, places them in a popup group in the
 * order they were added, titled by its title and given the mnemonic passed to the base class.
 */
package app.actions3;

import app.diagram.file.EditorPlugin;
import app.dalvatro.GroupActionBase;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import java.util.ArrayList;
import java.util.Collection;

class DiagramCategoryGroup extends GroupActionBase {

  private String title;
  private Collection actions = new ArrayList();

  public DiagramCategoryGroup(String title, char mnemonic) {
    super(mnemonic);
    this.title = title;
  }

  @Override
  protected String getText() {
    return title;
  }

  public void addAction(AnAction action) {
    actions.add(action);
  }

  public int getActionCount() {
    return actions.size();
  }

  @Override
  protected DefaultActionGroup buildGroup(EditorPlugin plugin) {
    DefaultActionGroup group = new DefaultActionGroup();
    group.setPopup(true);
    AnAction[] list = new AnAction[actions.size()];
    actions.toArray(list);
    for (int i = 0; i < list.length; i++) {
      group.add(list[i]);
    }
    return group;
  }
}
