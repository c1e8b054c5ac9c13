package app.ui.laf;

import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;

/**
 * Label painted by {@link SmartButtonPainter}; text and icon are ignored.
 */
public class SmartLabel extends BaseLabel {
  /**
   * One painter per label instance.
   */
  private ButtonUI2 renderer = new SmartButtonPainter();

  public SmartLabel() {
    super();
    configureUI();
  }

  public ButtonUI2 getButtonUi() {
    return renderer;
  }

  /**
   * Installs the painter only when it differs, avoiding repeated uninstall and reinstall of the
   * UI.
   */
  public void configureUI() {
    if (getUI() != getButtonUi()) {
      setUI((ComponentUI) getButtonUi());
    }
    setFocusable(false);
    setBorder(null);
    setOpaque(false);
  }

  /**
   * Ignored on purpose, including calls made by superclass constructors.
   */
  @Override
  public void setText(final String text) {
    // This label never renders text.
  }

  @Override
  public void setIcon(final Icon icon) {
    // This label never renders icons.
  }
}
