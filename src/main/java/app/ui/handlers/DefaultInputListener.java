/*
 * Concrete InputListener whose eight ToolbarButton callbacks all do nothing, serving as a ready
 * no-op listener or as a base for overriding only chosen events.
 */
package app.ui.handlers;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;

import app.dock.ToolItem2;
import app.dock.ToolbarButton;
import app.ui.base.InputHandlerBase;

public class DefaultInputListener extends InputHandlerBase {
  @Override
  public void onSelectionChanged(final ToolbarButton source, final ToolItem2 oldSelection,
      final ToolItem2 newSelection) {
    /* no-op */
  }

  /**
   * Icon and text callbacks take the ToolItem2 second, then the new value before the one named
   * oldValue; an override must read them in that order.
   */
  @Override
  public void onIconChanged(final ToolbarButton source, final ToolItem2 oldIcon, final Icon newIcon,
      final Icon oldValue) {
    /* no-op */
  }

  @Override
  public void onTextChanged(final ToolbarButton source, final ToolItem2 oldText, final String newText,
      final String oldValue) {
    /* no-op */
  }

  @Override
  public void onTextCommitted(final ToolbarButton source, final ToolItem2 oldText, final String newText,
      final String oldValue) {
    /* no-op */
  }

  @Override
  public void onStateChanged(final ToolbarButton source, final boolean oldState, final boolean newState) {
    /* no-op */
  }

  @Override
  public void onActionPerformed(final ToolbarButton source, final ActionEvent actionEvent) {
    /* no-op */
  }

  /**
   * Mouse press and release callbacks receive the raw MouseEvent rather than an ActionEvent.
   */
  @Override
  public void onMousePressed(final ToolbarButton source, final MouseEvent mouseEvent) {
    /* no-op */
  }

  @Override
  public void onMouseReleased(final ToolbarButton source, final MouseEvent mouseEvent) {
    /* no-op */
  }
}
