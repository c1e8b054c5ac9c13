/*
 * Extends the generic object persistence to store a layer's contained objects and its own
 * properties: visibility, name, editability, draw mode, outline color, and the mask and invert
 * layer ids. Both directions handle the superclass fields first, then the object list, then the
 * layer properties. Load writes them back onto the layer passed to the constructor.
 */
package app.persistence;

import app.shape.ObjectContainer;
import app.diagram.Layer;
import java.awt.Color;

/**
 * Class to persist a layer
 *
 * 
 *
 */

public class LayerPersister extends ObjectPersistence {
    private static final String VISIBLE_TAG="Visible";
    private static final String NAME_TAG="Name";
    public static final String LAYER_TAG = "VPLayer";
    public static final String EDITABLE_TAG="Editable";
    public static final String DRAW_MODE_TAG = "DrawMode";
    public static final String OUTLINE_MODE_COLOR_TAG = "OutLineModeColor";
    public static final String MASK_LAYER_ID_TAG = "MaskLayerId";
    public static final String INVERT_LAYER_ID_TAG = "InvertLayerId";
    /**
     * The same object handed to the superclass, kept here with its Layer type for the
     * layer-specific getters and setters.
     */
    private final Layer layer;

    public LayerPersister(Layer layer) {
        super(layer);
        this.layer=layer;
    }
    @Override
    protected void saveFields(PersistenceNode node,TempImageStore imageStore){
        // A null node makes save do nothing, before even the superclass fields are written.
        if (node==null)
            return;
        super.saveFields(node, imageStore);
        ObjectContainer container = layer.getObjects();
        ObjectListPersistence objectListPersistence=new ObjectListPersistence(container);
        objectListPersistence.save(node, imageStore);
        node.setBoolean(VISIBLE_TAG, layer.isVisible());
        node.setString(NAME_TAG, layer.getName());
        node.setBoolean(EDITABLE_TAG, layer.isEditable());
        node.setInt(DRAW_MODE_TAG, layer.getDrawMode());
        Color col=layer.getOutlineModeColor();
        // The outline color is written only when set; on load a missing color leaves the layer's
        // current color.
        if (col!=null)
            node.setColor(OUTLINE_MODE_COLOR_TAG, col);
        node.setInt(MASK_LAYER_ID_TAG, layer.getMaskLayerId());
        node.setInt(INVERT_LAYER_ID_TAG, layer.getInvertLayerId());
    }

    @Override
    protected void loadFields(PersistenceNode node,TempImageStore imageStore ){
        super.loadFields(node,imageStore);
        ObjectContainer container = layer.getObjects();
        ObjectListPersistence objectListPersistence=new ObjectListPersistence(container);        
        // The contained objects are read from the child named by the container's tag, not from
        // node itself.
        objectListPersistence.load(node.createChild(container.getTagName()),
                            imageStore);
        layer.setVisible(node.getBoolean(VISIBLE_TAG));
        layer.setName(node.getString(NAME_TAG));
        layer.setEditable(node.getBoolean(EDITABLE_TAG));
        layer.setDrawMode(node.getInt(DRAW_MODE_TAG));
        Color col=node.getColor(OUTLINE_MODE_COLOR_TAG);
        if (col!=null)
            layer.setOutlineModeColor(col);
        // The mask and invert ids are stored as plain ints and restored exactly as read.
        layer.setMaskLayerId(node.getInt(MASK_LAYER_ID_TAG));
        layer.setInvertLayerId(node.getInt(INVERT_LAYER_ID_TAG));
    }
}
