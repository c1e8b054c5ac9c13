package app.model;

import app.diagram.Diagram2;

/**
 * A link of a chain of links (a compartment's link, a link between diagrams): the link it hangs
 * from, the diagram it leads to and the ids of the diagrams it passes on the way.
 */
public interface LinkElement extends ModelElement3 {

    LinkElement getParentLink();

    Diagram2 getDiagram();

    String[] getIntermediateIds();
}
