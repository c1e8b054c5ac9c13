package app.diagram;

import java.util.Iterator;

/**
 * A library of a project's diagrams (DiagramModel.libraryIterator): the diagrams it holds, in
 * their order.
 */
public interface DiagramLibrary {

    Iterator diagramIterator();
}
