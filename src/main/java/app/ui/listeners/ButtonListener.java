/*
 * Ten callbacks for button events, each given the AbstractButton source and an ActionEvent rather
 * than a mouse or item event. Implementers must supply all ten, since the interface has no default
 * methods; DefaultButtonListener gives empty bodies for each.
 */
package app.ui.listeners;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

public interface ButtonListener {
  void onArm(final AbstractButton source, final ActionEvent actionEvent);

  void onDisarm(final AbstractButton source, final ActionEvent actionEvent);

  void onPress(final AbstractButton source, final ActionEvent actionEvent);

  void onRelease(final AbstractButton source, final ActionEvent actionEvent);

  void onClick(final AbstractButton source, final ActionEvent actionEvent);

  void onRollover(final AbstractButton source, final ActionEvent actionEvent);

  void onRolloverExit(final AbstractButton source, final ActionEvent actionEvent);

  void onSelect(final AbstractButton source, final ActionEvent actionEvent);

  void onDeselect(final AbstractButton source, final ActionEvent actionEvent);

  void onToggle(final AbstractButton source, final ActionEvent actionEvent);
}
