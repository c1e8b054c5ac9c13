package app.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * A part (layer) of a diagram: a named part of its layers model that holds some of the diagram's
 * elements, shown or hidden and locked or editable as one, and the page it links to.
 */
public class DiagramPart {

    private final LayersModel owner;
    private final List<DiagramElement> elements = new ArrayList<DiagramElement>();
    private String id;
    private String name;
    private boolean visible = true;
    private boolean locked;
    private String url;

    public DiagramPart(LayersModel owner) {
        this.owner = owner;
    }

    public LayersModel getOwner() {
        return owner;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name shown for the layer. */
    public String getLabel() {
        return name;
    }

    /** The page the part links to; null when none. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Elements may be moved into or out of a layer that is not locked. */
    public boolean isEditable() {
        return !locked;
    }

    /** Puts the element in this layer, taking it out of the layer it stood in. */
    public void addElement(DiagramElement element) {
        DiagramPart[] layers = owner == null ? null : owner.getLayers();
        if (layers != null) {
            for (DiagramPart layer : layers) {
                if (layer != this) {
                    layer.removeElement(element);
                }
            }
        }
        if (!elements.contains(element)) {
            elements.add(element);
        }
    }

    public void removeElement(DiagramElement element) {
        elements.remove(element);
    }

    public boolean containsElement(DiagramElement element) {
        return elements.contains(element);
    }

    public DiagramElement[] getElements() {
        return elements.toArray(new DiagramElement[elements.size()]);
    }
}
