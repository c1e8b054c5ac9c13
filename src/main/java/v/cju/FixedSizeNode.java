package v.cju;

import app.view.DiagramNode;

/** A node drawn at one fixed size whatever size its file gives, such as a small marker. */
public interface FixedSizeNode extends DiagramNode {
}
