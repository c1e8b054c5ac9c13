package app.frame;

import app.layout4.Layouter;

/** A layouter of the frames of a diagram (diagram.layout.LayoutBase's visitFrameLayouter runs it as it runs every layouter). */
public interface FrameLayouter extends Layouter {
}
