/*
 * Abstract toggle button whose UI comes from the SmartComponent getButtonUi hook and which is
 * always registered with the shared MouseHandler, so right presses on it reach dispatchPopup and
 * climb to its parent. The highlight methods reach the SuspendableButtonListener that a
 * SmartButtonUI keeps for this button: isActive reports its state, and resume and suspend are
 * called on it.
 */
package app.ui.laf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.ComponentUI;

/**
 * Toggle button that registers the shared {@link MouseHandler} listener and
 * exposes the highlight state of its {@link SmartButtonUI} listener.
 */
public abstract class SmartToggleButton extends JToggleButton implements SmartComponent {
  public SmartToggleButton() {
    super();
    // The Swing constructor has already run updateUI, which also installs the listener; the
    // remove-then-add in installListener keeps it registered once.
    MouseHandler.getInstance().installListener(this);
  }

  public SmartToggleButton(final Action action) {
    super(action);
    MouseHandler.getInstance().installListener(this);
  }

  public SmartToggleButton(final Icon icon, final boolean selected) {
    super(icon, selected);
    MouseHandler.getInstance().installListener(this);
  }

  public SmartToggleButton(final Icon icon) {
    super(icon);
    MouseHandler.getInstance().installListener(this);
  }

  public SmartToggleButton(final String text, final boolean selected) {
    super(text, selected);
    MouseHandler.getInstance().installListener(this);
  }

  public SmartToggleButton(final String text, final Icon icon, final boolean selected) {
    super(text, icon, selected);
    MouseHandler.getInstance().installListener(this);
  }

  public SmartToggleButton(final String text, final Icon icon) {
    super(text, icon);
    MouseHandler.getInstance().installListener(this);
  }

  public SmartToggleButton(final String text) {
    super(text);
    MouseHandler.getInstance().installListener(this);
  }

  @Override
  public void updateUI() {
    configureUI();
    if (getButtonUi() != null) {
      getButtonUi().updateColors();
    }
    // Re-registering here covers look-and-feel switches, which reach the component through
    // updateUI.
    MouseHandler.getInstance().installListener(this);
  }

  @Override
  protected void setUI(final ComponentUI ui) {
    // Both setUI overloads discard their argument and install getButtonUi, so only the component's
    // own UI is ever installed through them.
    super.setUI((ComponentUI) getButtonUi());
  }

  @Override
  public void setUI(final ButtonUI ui) {
    super.setUI((ButtonUI) getButtonUi());
  }

  @Override
  public void paint(final Graphics g) {
    if (UIManager.getBoolean("SmartToolbar.itemTextAntiAliasing")) {
      final Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }
    super.paint(g);
  }

  public boolean isHighlighted() {
    return checkHighlighted();
  }

  /**
   * getButtonUi must be a SmartButtonUI or the cast throws; if no listener is cached for this
   * button yet, one is created and cached.
   */
  public boolean checkHighlighted() {
    return ((SmartButtonUI) getButtonUi()).getButtonListener(this).isActive();
  }

  public void activateHighlight() {
    ((SmartButtonUI) getButtonUi()).getButtonListener(this).resume();
  }

  public void deactivateHighlight() {
    ((SmartButtonUI) getButtonUi()).getButtonListener(this).suspend();
  }
}
