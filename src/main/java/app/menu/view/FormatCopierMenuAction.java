/*
 * Menu action wrapping a new FormatCopierAction2 through the GuardedAction constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;
import app.view2.FormatCopierAction2;

public class FormatCopierMenuAction extends GuardedAction {
  public FormatCopierMenuAction() {
    super(new FormatCopierAction2());
  }
}
