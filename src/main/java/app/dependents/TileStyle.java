package app.dependents;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

/**
 * The look shared by the menu tiles (SelectableComponent): the fill of a selected or pressed tile,
 * the outline drawn around it and the fill of a tile under the mouse.
 */
public final class TileStyle {

  public static final Color SELECTED_BACKGROUND = new Color(0xC1D2EE);

  public static final Color BORDER_COLOR = new Color(0x316AC5);

  public static final int BORDER_WIDTH = 1;

  public static final Stroke BORDER_STROKE = new BasicStroke(BORDER_WIDTH);

  public static final Paint HOVER_PAINT = new Color(0xE0E8F6);

  private TileStyle() {
  }
}
