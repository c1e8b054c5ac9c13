package app.change;

import app.diagram.DiagramElement;
import app.diagram.DiagramPart;
import app.undo.NamedUndoBase;

/**
 * The undo record of moving diagram elements between layers: it keeps the layer each element
 * stood in when it was made (null for the default layer), and each undo or redo puts every element
 * back in its kept layer and keeps the layer it leaves.
 */
public class ElementsSnapshot extends NamedUndoBase {

    private DiagramElement[] elements;
    private DiagramPart[] layers;

    public ElementsSnapshot(DiagramElement[] elements) {
        this.elements = elements.clone();
        layers = new DiagramPart[elements.length];
        for (int i = 0; i < elements.length; i++) {
            layers[i] = elements[i].getLayer();
        }
    }

    @Override
    public void apply() {
        for (int i = 0; i < elements.length; i++) {
            DiagramElement element = elements[i];
            DiagramPart current = element.getLayer();
            if (layers[i] != null) {
                layers[i].addElement(element);
            } else if (current != null) {
                current.removeElement(element);
            }
            layers[i] = current;
        }
    }

    @Override
    public void clear() {
        elements = new DiagramElement[0];
        layers = new DiagramPart[0];
    }
}
