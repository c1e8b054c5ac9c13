package app2.popup;

/**
 * Where a button's popup menu opens: DEFAULT at the button's right edge, ALTERNATE below it.
 */
public enum PopupPosition {
  DEFAULT, ALTERNATE
}
