/*
 * Menu entry that passes a new OpenBookmarkAction2 to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.OpenBookmarkAction2;

public class BookmarksMenuItem extends GuardedAction {
  public BookmarksMenuItem() {
    super(new OpenBookmarkAction2());
  }
}
