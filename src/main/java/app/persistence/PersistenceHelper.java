/*
 * Saves the connector connections of every shape in every layer of a diagram model as one
 * ConnectionList. On load it restores that list and connects each entry. LayerPersistence calls it
 * after the layers themselves are saved or loaded.
 */
package app.persistence;

import java.util.ArrayList;
import java.util.List;

import diagram.connector.ConnectionList;
import app.diagram.DiagramModel;
import app.diagram.Layer;
import app.diagram.LayerUtils;
import app.diagram.DiagramShape;

/**
 * Saves and restores the connection data of the shapes in all layers.
 */
public class PersistenceHelper {
    public static void saveLayerObjects(PersistenceNode root, TempImageStore acceptor, DiagramModel layer) {
        List selected = new ArrayList();
        List layers = layer.getLayerList().getObjects();
        int numLayers = layers.size();
        for (int j = 0; j < numLayers; j++) {
            // Shapes of all layers are pooled into one list before their connections are gathered.
            selected.addAll(LayerUtils.collectShapes(((Layer) layers.get(j)).getObjectList().getObjects(), false));
        }
        ConnectionList list = new ConnectionList();
        int numShapes = selected.size();
        for (int i = 0; i < numShapes; i++) {
            ConnectionList connections = ((DiagramShape) selected.get(i)).getConnectorConnections();
            if (connections != null) list.addAll(connections);
        }
        // Nothing is written when no shape has connections.
        if (list.size() > 0) {
            list.save(root, acceptor);
        }
    }

    public static void loadLayerObjects(PersistenceNode root, TempImageStore acceptor, DiagramModel layer) {
        ConnectionList list = new ConnectionList();
        list.load(root, layer, acceptor);
        int numItems = list.size();
        for (int c = 0; c < numItems; c++) {
            // connect runs only after the whole list has been loaded.
            list.get(c).connect();
        }
    }

}
