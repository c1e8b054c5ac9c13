/*
 * Saves and restores a diagram model in this order: object id and type, its layer list, its name
 * and current layer index, then the connections across its layers. Load follows the same order and
 * refreshes the model before the connections are restored.
 */
package app.persistence;

import app.diagram.DiagramModel;
import app.shape.ObjectContainer;

/**
 * Serialization
 */
public class LayerPersistence extends ObjectPersistence {
    private final DiagramModel layer;

    private static final String NAME_KEY = "Name";
    private static final String LAYER_INDEX_KEY = "CurrentLayerIndex";

    public LayerPersistence(DiagramModel shape) {
        super(shape);
        layer = shape;
    }

    @Override
    protected void saveFields(PersistenceNode root, TempImageStore acceptor) {
        super.saveFields(root, acceptor);
        ObjectListPersistence objectListPersistence = new ObjectListPersistence(layer.getLayerList());
        objectListPersistence.save(root, acceptor);
        root.setString(NAME_KEY, layer.getName());
        root.setInt(LAYER_INDEX_KEY, layer.getCurrentLayerIndex());
        // Connections are saved last, after the objects of every layer.
        PersistenceHelper.saveLayerObjects(root, acceptor, layer);
    }

    @Override
    protected void loadFields(PersistenceNode root, TempImageStore acceptor) {
        super.loadFields(root, acceptor);
        ObjectContainer objectList = layer.getLayerList();
        ObjectListPersistence objectListPersistence = new ObjectListPersistence(objectList);
        PersistenceNode objectListRoot = root.createChild(objectList.getXmlTag());
        objectListPersistence.load(objectListRoot, acceptor);
        layer.setName(root.getString(NAME_KEY));
        layer.setCurrentLayerIndex(root.getInt(LAYER_INDEX_KEY));
        // Refresh comes after the name and index are set and before loadLayerObjects restores and
        // connects the connections.
        layer.refresh();
        PersistenceHelper.loadLayerObjects(root, acceptor, layer);
    }

}
