package app.nodes;

import app.view.DiagramNode;

/**
 * A shape other than a class that can show the namespace of its element in its name (0 shown,
 * 2 hidden, as for {@link ClassNode}).
 */
public interface NamespaceNode extends DiagramNode {

    void setNamespaceVisibility(int value);
}
