package v.cju;

import app.view.DiagramNode;

/** The label node of a call message on a communication diagram. */
public interface CallMessageView extends DiagramNode {
}
