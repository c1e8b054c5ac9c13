package app.diagram;

import app.view.DiagramNode;

/**
 * A diagram as a holder of nodes: the process validator checks the element ids of the nodes of
 * each diagram it collects (the forms a process uses).
 */
public interface DiagramContainer {
    DiagramNode[] getNodes();
}
