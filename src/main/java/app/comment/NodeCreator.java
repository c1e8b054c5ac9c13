package app.comment;

import app.ast2.SimpleNode;
import app.ast2.TypeParametersNode;

/**
 * Interface Definition for types which build special nodes.
 */
public interface NodeCreator {

    /**
     * Creates a tree node for the given parent node.
     *
     * @param parent
     *
     * @return newly created node
     */
    TypeParametersNode createNode( SimpleNode parent );
}
