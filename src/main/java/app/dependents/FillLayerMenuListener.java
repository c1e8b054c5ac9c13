package app.dependents;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.diagram.DiagramPart;
import app.diagram.LayersModel;

/**
 * The listener for the layer list menu. Fills the menu with one radio button
 * item per layer of the diagram when the menu is first selected.
 * 
 * @see FillLayerMenuListener#menuSelected ,
 * @see LayerSelectListener
 */
class FillLayerMenuListener implements MenuListener {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the FillLayerMenuListener object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    FillLayerMenuListener(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the menu selected event for the layer menu. Disables this
     * listener, constructs the layer list menu and inserts those into the
     * menu.
     */
    public void menuSelected(MenuEvent e) {
        // The listener removes itself so the items are built once, on the first selection; later
        // openings reuse them.
        JMenu menu = (JMenu)e.getSource();
        menu.removeMenuListener(this);
        LayersModel layerSet = owner.element.getDiagram().getLayersModel();
        DiagramPart[] layers = layerSet.getLayers();
        // With no layers, a single checked placeholder item is shown and nothing can be chosen.
        if (layers == null) {
            menu.add(new JRadioButtonMenuItem(LayersModel.EMPTY, true));
        }
        else {
            DiagramPart ref = owner.element.getLayer();
            int size = layers.length;
            // One listener is shared by all items; the item index in the action command tells them
            // apart.
            LayerSelectListener listener = new LayerSelectListener(this);
            for (int i=0; i<size; i++) {
                DiagramPart layer = layers[i];
                String name = layerSet.getLayerName(i);
                // Without a part the default layer is checked; otherwise the layer the element is
                // in. The checked item gets no listener.
                if ((ref == null)? layerSet.isDefault(i): (layer == ref)) {
                    menu.add(new JRadioButtonMenuItem(name, true));
                }
                else {
                    JRadioButtonMenuItem m = new LayerMenuItem(owner, name, false,
                            (layerSet.isDefault(i))? null: layer);
                    menu.add(m);
                    if (!layer.isLocked()) {
                        m.setActionCommand(String.valueOf(i));
                        m.addActionListener(listener);
                    }
                    else {
                        // Locked layers stay listed but disabled.
                        m.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Handles the menu deselected event for the layer menu. Do nothing.
     */
    public void menuDeselected(MenuEvent e) {}

    /**
     * Handles the menu canceled event for the layer menu. Do nothing.
     */
    public void menuCanceled(MenuEvent e) {}
}
