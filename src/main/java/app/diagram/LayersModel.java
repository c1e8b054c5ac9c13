package app.diagram;

/**
 * The layers of a diagram, in their order, with the default layer (where an element stands that
 * no other layer holds) and the active one (where new elements go).
 */
public class LayersModel {

    /** What an element's unset layer reads as: nothing, as it stands in the default layer. */
    public static final String EMPTY = "";

    private DiagramPart[] layers = new DiagramPart[0];
    private DiagramPart defaultLayer;
    private DiagramPart activeLayer;

    /** The layers in their order; null while the diagram has none, as the layer menu and the diagram writers read it. */
    public DiagramPart[] getLayers() {
        return layers.length == 0 ? null : layers.clone();
    }

    public int count() {
        return layers.length;
    }

    public void setLayers(DiagramPart[] layers) {
        this.layers = layers == null ? new DiagramPart[0] : layers.clone();
    }

    public DiagramPart getDefaultLayer() {
        return defaultLayer;
    }

    public void setDefaultLayer(DiagramPart defaultLayer) {
        this.defaultLayer = defaultLayer;
    }

    public DiagramPart getActiveLayer() {
        return activeLayer;
    }

    public void setActiveLayer(DiagramPart activeLayer) {
        this.activeLayer = activeLayer;
    }

    /** The layer of the id; null when none has it. */
    public DiagramPart findLayerById(String id) {
        for (DiagramPart layer : layers) {
            if (id != null && id.equals(layer.getId())) {
                return layer;
            }
        }
        return null;
    }

    public DiagramPart findLayer(String id) {
        return findLayerById(id);
    }

    /** The layer that holds the element; null when it stands in the default layer only. */
    public DiagramPart findLayerOf(DiagramElement element) {
        for (DiagramPart layer : layers) {
            if (layer.containsElement(element)) {
                return layer;
            }
        }
        return null;
    }

    public String getLayerName(int index) {
        return layers[index].getName();
    }

    public boolean isDefault(int index) {
        return layers[index] == defaultLayer;
    }
}
