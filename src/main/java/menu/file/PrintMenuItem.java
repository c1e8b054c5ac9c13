/*
 * Menu entry that passes a new PrintDiagramAction to GuardedAction.
 */
package menu.file;

import app.dalvatro.GuardedAction;
import app.toolbar2.PrintDiagramAction;

public class PrintMenuItem extends GuardedAction {
  public PrintMenuItem() {
    super(new PrintDiagramAction());
  }
}
