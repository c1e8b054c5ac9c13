/*
 * Menu action wrapping a new app.view2.MessagePaneAction through GuardedAction.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class MessagePane extends GuardedAction {
  public MessagePane() {
    super(new app.view2.MessagePaneAction());
  }
}
