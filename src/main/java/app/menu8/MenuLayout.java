package app.menu8;

/**
 * The spacing of the menu panels' item layout.
 */
final class MenuLayout {

  /** The vertical gap between two items of a stack. */
  static final int ROW_GAP = 4;

  private MenuLayout() {
  }
}
