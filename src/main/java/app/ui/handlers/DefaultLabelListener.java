/*
 * Abstract LabelListener base with blank bodies for label change and edit. It does not implement
 * the interface's onIconsChanged, so concrete subclasses must; onIconsReset and onIconsSwapped are
 * extra methods that no caller reaches through the LabelListener type.
 */
package app.ui.handlers;

import javax.swing.Icon;

import app.dock.ToolItem2;
import app.ui.base.LabelHandlerBase;

public abstract class DefaultLabelListener extends LabelHandlerBase {
  public void onIconsReset(final ToolItem2 source, final Icon defaultIcon, final Icon hoverIcon) {
    /* intentionally blank */
  }

  public void onIconsSwapped(final ToolItem2 source, final Icon leftIcon, final Icon rightIcon) {
    /* intentionally blank */
  }

  @Override
  public void onLabelChanged(final ToolItem2 source, final String oldLabel, final String newLabel) {
    /* intentionally blank */
  }

  @Override
  public void onLabelEdited(final ToolItem2 source, final String oldLabel, final String newLabel) {
    /* intentionally blank */
  }
}
