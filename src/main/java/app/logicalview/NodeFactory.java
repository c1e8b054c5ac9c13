package app.logicalview;

import app.diagram.Connector;
import app.galriza.LevelOption;
import app.model.ModelElement2;

/**
 * Makes the logical tree's node of a model element: a folder for an element that holds others (a
 * connector, whose children load when it is expanded), a leaf for any other.
 */
public class NodeFactory {

    private static final NodeFactory INSTANCE = new NodeFactory();

    public static NodeFactory getInstance() {
        return INSTANCE;
    }

    public ModelNode createNode(ModelElement2 element, LevelOption options) {
        ModelNode node = element instanceof Connector ? new FolderNode(options) : new ModelNode(options);
        node.setModelElement(element);
        return node;
    }
}
