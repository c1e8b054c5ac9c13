/*
 * Eight callbacks for ToolbarButton events: selection, icon and text changes, text commit, boolean
 * state, action, and mouse press and release. Icon and text callbacks pass a ToolItem2 second,
 * then the new value before the one named oldValue; selection passes old before new.
 */
package app.ui.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;

import app.dock.ToolItem2;
import app.dock.ToolbarButton;

public interface InputListener {
  void onSelectionChanged(final ToolbarButton source, final ToolItem2 oldSelection, final ToolItem2 newSelection);

  void onIconChanged(final ToolbarButton source, final ToolItem2 oldIcon, final Icon newIcon, final Icon oldValue);

  void onTextChanged(final ToolbarButton source, final ToolItem2 oldText, final String newText, final String oldValue);

  void onTextCommitted(final ToolbarButton source, final ToolItem2 oldText, final String newText, final String oldValue);

  void onStateChanged(final ToolbarButton source, final boolean oldState, final boolean newState);

  void onActionPerformed(final ToolbarButton source, final ActionEvent actionEvent);

  void onMousePressed(final ToolbarButton source, final MouseEvent mouseEvent);

  void onMouseReleased(final ToolbarButton source, final MouseEvent mouseEvent);
}
