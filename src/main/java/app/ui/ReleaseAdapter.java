package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Stores the divider location when the divider is released; presses and clicks are ignored.
 */
class ReleaseAdapter extends MouseAdapter {
  final ProcedurePanel editor;

  ReleaseAdapter(final ProcedurePanel ed) {
    this.editor = ed;
  }

  @Override
  public void mouseReleased(final MouseEvent evt) {
    this.editor.storeDividerLocation();
  }
}
