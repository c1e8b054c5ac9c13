package app.group;

import app.layout4.Layouter;

/** A layouter of the grouped nodes of a diagram (diagram.layout.LayoutBase's visitGroupLayouter runs it as it runs every layouter). */
public interface GroupLayouter extends Layouter {
}
