package app.dependents;

import javax.swing.JRadioButtonMenuItem;

import app.diagram.DiagramPart;

/**
 * The menu items in the layer list menu. Holds a diagram part which the menu
 * item represents.
 * 
 * @see LayerMenuItem#getLayer , LayerMenuItem#layer
 */
class LayerMenuItem extends JRadioButtonMenuItem {
    /**
     * The wrapper in which this menu item belongs.
     */
    final DiagramMenuBuilder owner;
    

    /**
     * The layer that this menu item represents. May be null, which means none
     * or no layer.
     */
    private DiagramPart layer;

    /**
     * Constructs the LayerMenuItem object.
     * 
     * @param  owner    The wrapper in which this object belongs.
     * @param  label    The label for this menu item.
     * @param  sel      The selected state of this menu item.
     * @param  layer    The diagram part this menu item represents.
     */
    LayerMenuItem(DiagramMenuBuilder owner, String label,
                                            boolean sel,
                                            DiagramPart layer) {
        super(label, sel);
        this.owner = owner;
        // A null layer stands for the default layer; the select listener then removes elements
        // from their part.
        this.layer = layer;
    }

    /**
     * Retrieves the layer which this diagram menu item represents.
     * 
     * @return  The diagram part which this menu item represents.
     * @see LayerMenuItem#layer
     */
    final DiagramPart getLayer() {
        return layer;
    }
}
