package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.MessagePaneAction2;

/**
 * Pane menu entry that wraps the message pane action.
 */
public class MessagePane extends GuardedAction {
  public MessagePane() {
    super(new MessagePaneAction2());
  }
}
