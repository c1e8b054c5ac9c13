package app.shapes;

import app.view.DiagramNode;

/**
 * The frame shape around an interaction (a combined fragment or interaction use).
 */
public interface FrameNode extends DiagramNode {
}
