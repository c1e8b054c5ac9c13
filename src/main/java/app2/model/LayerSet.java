package app2.model;

import java.util.List;

import app.diagram.Layer;
import app.shape.ObjectContainer;

/**
 * The layers of a page of the shape editor, one of them active.
 */
public interface LayerSet {

    ObjectContainer getLayerList();

    Layer getActive();

    int getActiveIndex();

    void setActiveIndex(int index);

    /** The layers picked in the layer table. */
    List getSelectedLayers();

    void add(Layer layer);

    void removeLayerAt(int index);
}
