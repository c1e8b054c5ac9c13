package app.uml;

import app.view.DiagramNode;

/**
 * The shape of a pseudo state (such as a junction or a history state), held by a state.
 */
public interface PseudoState extends DiagramNode {
}
