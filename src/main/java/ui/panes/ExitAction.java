/*
 * Always-enabled action that, when activated, ends the JVM with System.exit(1).
 */
package ui.panes;

import ui.model.ToolItem2;

class ExitAction extends ToolItem2{
  final PaneFactory factory;
  ExitAction(PaneFactory factory) {
    this.factory = factory;
  }
  public void activate() {
    System.exit(1);
  }
  public boolean isEnabled() {
    return true;
  }
}
