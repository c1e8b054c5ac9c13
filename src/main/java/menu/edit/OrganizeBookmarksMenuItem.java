/*
 * Menu entry that passes a new OrganizeBookmarksAction to the GuardedAction constructor.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.OrganizeBookmarksAction;

public class OrganizeBookmarksMenuItem extends GuardedAction {
  public OrganizeBookmarksMenuItem() {
    super(new OrganizeBookmarksAction());
  }
}
