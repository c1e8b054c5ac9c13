package app.layout.arrange;

/**
 * An empty class with only a no-argument constructor and no state.
 */
public class LayoutHints {
  public LayoutHints() {
  }
}
