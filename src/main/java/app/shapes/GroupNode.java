package app.shapes;

import app.view.DiagramNode;

/**
 * A diagram node that groups other nodes: they are its children.
 */
public interface GroupNode extends DiagramNode {

    /** Makes the node a member of the group. */
    void addMember(DiagramNode member);

    /** The nodes that are members of the group. */
    DiagramNode[] getMembers();
}
