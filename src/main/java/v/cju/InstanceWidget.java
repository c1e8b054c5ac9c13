package v.cju;

import app.view.DiagramNode;

/** The shape of an instance specification on a deployment or component diagram. */
public interface InstanceWidget extends DiagramNode {
}
