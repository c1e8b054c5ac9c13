/*
 * Button UI that keeps one SuspendableButtonListener per button in a map. Because
 * createButtonListener returns the cached entry, the listener Swing installs is the same object
 * later fetched through getButtonListener, as SmartToggleButton's highlight methods do.
 * uninstallListeners drops the entry, so reinstalling the UI builds a fresh listener.
 */
package app.ui.laf;

import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * ButtonUI that keeps one {@link SuspendableButtonListener} per installed button.
 */
public class SmartButtonUI extends BasicButtonUI {
  private Map listeners = new HashMap();
  private boolean flag = false;

  public SmartButtonUI() {
    super();
  }

  public SmartButtonUI(final boolean flag) {
    super();
    setFlag(flag);
  }

  public void setFlag(final boolean flag) {
    this.flag = flag;
  }

  public boolean isFlag() {
    return getFlag();
  }

  public boolean getFlag() {
    return flag;
  }

  @Override
  protected void uninstallListeners(final AbstractButton button) {
    super.uninstallListeners(button);
    listeners.remove(button);
  }

  /**
   * Creates and caches a listener on first request even if no UI is installed yet; keys match by
   * identity since AbstractButton keeps Object's equals.
   */
  protected SuspendableButtonListener getButtonListener(final AbstractButton button) {
    SuspendableButtonListener listener = (SuspendableButtonListener) listeners.get(button);
    if (listener == null) {
      listener = new SuspendableButtonListener(this, button);
      listeners.put(button, listener);
    }
    return listener;
  }

  @Override
  protected BasicButtonListener createButtonListener(final AbstractButton button) {
    return getButtonListener(button);
  }
}
