package app.layout.support;

import app.layout4.GroupNodeRealizer;

/**
 * The component stage of the orthogonal layouts: each connected part of the graph is laid out on
 * its own and the parts are set beside each other (GroupNodeRealizer does the work).
 */
public class ComponentArranger extends GroupNodeRealizer
{
}
