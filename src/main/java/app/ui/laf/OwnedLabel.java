/*
 * BaseLabel bound to a CategoryPane owner and painted by its own ItemPainter. Every constructor
 * runs the matching BaseLabel constructor, stores the owner, then calls configureUI, which
 * installs the painter as UI and drops focusability and the border. setIcon keeps an automatically
 * derived disabled icon in step with the icon.
 */
package app.ui.laf;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import app.dock.CategoryPane;
import app.icons.DisabledIcon;
import app.icons.ScaledIcon;

/**
 * Label that knows its owning {@link CategoryPane}.
 */
public class OwnedLabel extends BaseLabel {
  private ButtonUI2 painter = new ItemPainter(this, 0);
  private CategoryPane owner;

  public OwnedLabel(final CategoryPane owner) {
    super();
    this.owner = owner;
    configureUI();
  }

  public OwnedLabel(final CategoryPane owner, final Action action) {
    super(action);
    this.owner = owner;
    configureUI();
  }

  public OwnedLabel(final CategoryPane owner, final Icon icon) {
    super(icon);
    this.owner = owner;
    configureUI();
  }

  public OwnedLabel(final CategoryPane owner, final String text, final Icon icon) {
    super(text, icon);
    this.owner = owner;
    configureUI();
  }

  public OwnedLabel(final CategoryPane owner, final String text) {
    super(text);
    this.owner = owner;
    configureUI();
  }

  public CategoryPane getOwner() {
    return owner;
  }

  @Override
  public void setIcon(final Icon newIcon) {
    // Read before the change so the check below can tell whether the disabled icon was derived
    // from the icon now being replaced.
    final Icon oldIcon = getIcon();
    super.setIcon(newIcon);
    final Icon disabledIcon = getDisabledIcon();
    // Regenerate the disabled icon unless it was set explicitly for another icon.
    if (disabledIcon instanceof UIResource || disabledIcon instanceof ScaledIcon && ((ScaledIcon) disabledIcon).getBaseIcon() == oldIcon) {
      // A null icon clears the disabled icon rather than wrapping null.
      setDisabledIcon(newIcon == null ? null : new DisabledIcon(newIcon));
    }
  }

  public ButtonUI2 getButtonUi() {
    return painter;
  }

  public void configureUI() {
    // The identity check skips setUI when the painter is already installed.
    if (getUI() != getButtonUi()) {
      setUI((ComponentUI) getButtonUi());
    }
    setFocusable(false);
    setBorder(null);
  }
}
