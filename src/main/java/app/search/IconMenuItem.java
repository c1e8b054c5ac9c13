/*
 * An icon button for an action that hides its text while an icon is set and shows the text
 * otherwise.
 */
package app.search;

import javax.swing.Action;

import app.icons.IconButton;

public class IconMenuItem extends IconButton {
  public IconMenuItem(Action action) {
    super(action);
  }
  @Override
  public String getText() {
    if (this.getIcon() != null) {
      return null;
    }
    else return super.getText();
  }
}
