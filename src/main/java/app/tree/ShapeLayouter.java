package app.tree;

import app.layout4.Layouter;

/** A layouter of the shapes of a tree (diagram.layout.LayoutBase's visitShapeLayouter runs it as it runs every layouter). */
public interface ShapeLayouter extends Layouter {
}
