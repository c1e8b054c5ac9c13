/*
 * Menu entry that passes a new ProjectPropertiesAction to the GuardedAction constructor.
 */
package menu.file;

import app.dalvatro.GuardedAction;
import app.toolbar2.ProjectPropertiesAction;

public class ProjectPropertiesMenuItem extends GuardedAction {
  public ProjectPropertiesMenuItem() {
    super(new ProjectPropertiesAction());
  }
}
