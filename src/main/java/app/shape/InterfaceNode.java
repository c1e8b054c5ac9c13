package app.shape;

import app.view.DiagramNode;

/** The shape of an interface drawn as a class box. */
public interface InterfaceNode extends DiagramNode {
}
