package app.builder;

import app.layout4.Layouter;

/** A layouter that builds the frames of a diagram (diagram.layout.LayoutBase's visitFrameBuilder runs it as it runs every layouter). */
public interface FrameBuilder extends Layouter {
}
