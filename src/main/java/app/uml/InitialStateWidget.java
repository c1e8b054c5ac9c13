package app.uml;

import app.view.DiagramNode;

/**
 * The shape of an initial node or pseudo state.
 */
public interface InitialStateWidget extends DiagramNode {
}
