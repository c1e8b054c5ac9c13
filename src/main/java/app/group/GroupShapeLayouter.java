package app.group;

import app.layout4.Layouter;

/** A layouter of the shapes inside one group (diagram.layout.LayoutBase's visitGroupShapeLayouter runs it as it runs every layouter). */
public interface GroupShapeLayouter extends Layouter {
}
