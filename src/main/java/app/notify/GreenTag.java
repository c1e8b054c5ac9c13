/*
 * HoverButton with a teal background that darkens on hover.
 */
package app.notify;

import java.awt.Color;

import app.dependents.HoverButton;

public class GreenTag extends HoverButton {
  private static final Color TEAL = new Color(0, 159, 135);
  private static final Color DARK_TEAL = new Color(14, 119, 103);

  public GreenTag(String text) {
    super(text);

    setBackground(TEAL);
    setHoverColor(DARK_TEAL);
  }
}
