package v.cju;

import app.view.DiagramNode;

/** The label node of an association's name on a communication diagram. */
public interface AssociationNode extends DiagramNode {
}
