/*
 * Concrete ButtonListener whose callbacks all ignore their arguments and return at once, so an
 * instance can be registered wherever a listener is required, and a subclass can override just the
 * events it cares about.
 */
package app.ui.handlers;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

import app.ui.base.ButtonHandlerBase;

/**
 * ButtonHandlerBase supplies no bodies, so this class must cover all ten ButtonListener methods; a
 * method added to the interface needs an empty override here too.
 */
public class DefaultButtonListener extends ButtonHandlerBase {
  @Override
  public void onArm(final AbstractButton source, final ActionEvent actionEvent) {
    /* no-op */
  }

  @Override
  public void onDisarm(final AbstractButton source, final ActionEvent actionEvent) {
    /* no-op */
  }

  @Override
  public void onPress(final AbstractButton source, final ActionEvent actionEvent) {
    /* no-op */
  }

  @Override
  public void onRelease(final AbstractButton source, final ActionEvent actionEvent) {
    /* no-op */
  }

  @Override
  public void onClick(final AbstractButton source, final ActionEvent actionEvent) {
    /* no-op */
  }

  @Override
  public void onRollover(final AbstractButton source, final ActionEvent actionEvent) {
    /* no-op */
  }

  @Override
  public void onRolloverExit(final AbstractButton source, final ActionEvent actionEvent) {
    /* no-op */
  }

  @Override
  public void onSelect(final AbstractButton source, final ActionEvent actionEvent) {
    /* no-op */
  }

  @Override
  public void onDeselect(final AbstractButton source, final ActionEvent actionEvent) {
    /* no-op */
  }

  @Override
  public void onToggle(final AbstractButton source, final ActionEvent actionEvent) {
    /* no-op */
  }
}
