package layers;

/** Which layers of a diagram a shared diagram shows. */
public enum ShareLayerOption {
    VISIBLE_LAYERS, SELECTED_LAYERS, ALL_LAYERS, NO_LAYERS
}
