/*
 * HoverButton with a dark red background that turns rose on hover.
 */
package app.notify;

import java.awt.Color;

import app.dependents.HoverButton;

public class RedTag extends HoverButton {
  private static final Color DARK_RED = new Color(154, 16, 55);
  private static final Color ROSE = new Color(184, 20, 112);

  public RedTag(String text) {
    super(text);

    setBackground(DARK_RED);
    setHoverColor(ROSE);
  }
}
