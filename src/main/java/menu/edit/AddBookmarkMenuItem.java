/*
 * Menu entry that passes a new AddBookmarkAction2 to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.AddBookmarkAction2;

public class AddBookmarkMenuItem extends GuardedAction {
  public AddBookmarkMenuItem() {
    super(new AddBookmarkAction2());
  }
}
