package app.layout.support;

import app.layout4.ConnectedComponentLayouter;

/**
 * The component stage of the orthogonal layouts: each connected part of the graph is laid out on
 * its own and the parts are set beside each other (ConnectedComponentLayouter does the work).
 */
public class ComponentArranger extends ConnectedComponentLayouter
{
}
