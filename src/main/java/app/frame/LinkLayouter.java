package app.frame;

import app.layout4.Layouter;

/** A layouter of the links between frames (diagram.layout.LayoutBase's visitLinkLayouter runs it as it runs every layouter). */
public interface LinkLayouter extends Layouter {
}
