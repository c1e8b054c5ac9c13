/*
 * InputListener extended with callbacks for a ToolbarButton inserted into or removed from a
 * ToolbarButtonGroup at an index.
 */
package app.ui.listeners;

import app.dock.ToolbarButton;
import app.dock.ToolbarButtonGroup;

public interface ItemListener2 extends InputListener {
  void onItemInserted(final ToolbarButtonGroup container, final ToolbarButton button, final int insertIndex);

  void onItemRemoved(final ToolbarButtonGroup container, final ToolbarButton button, final int removeIndex);
}
