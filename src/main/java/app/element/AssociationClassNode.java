package app.element;

import app.view.DiagramNode;

/**
 * The diamond shape of an n-ary association, which its association class is tied to.
 */
public interface AssociationClassNode extends DiagramNode {
}
