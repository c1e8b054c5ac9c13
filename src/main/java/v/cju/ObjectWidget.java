package v.cju;

import app.view.DiagramNode;

/** The shape of an object (an instance of a class) on a diagram. */
public interface ObjectWidget extends DiagramNode {
}
