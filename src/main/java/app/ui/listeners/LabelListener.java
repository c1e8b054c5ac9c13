/*
 * Callbacks for a ToolItem2: a pair of icons changing, and the label being changed or edited, each
 * with old and new text.
 */
package app.ui.listeners;

import javax.swing.Icon;

import app.dock.ToolItem2;

public interface LabelListener {
  void onIconsChanged(final ToolItem2 source, final Icon leftIcon, final Icon rightIcon);

  void onLabelChanged(final ToolItem2 source, final String oldLabel, final String newLabel);

  void onLabelEdited(final ToolItem2 source, final String oldLabel, final String newLabel);
}
