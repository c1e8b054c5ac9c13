package app.builder;

import app.layout4.Layouter;

/** A layouter that fits a diagram to its screen frame (diagram.layout.LayoutBase's visitScreenFrame runs it as it runs every layouter). */
public interface ScreenFrame extends Layouter {
}
