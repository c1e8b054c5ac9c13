package app.model14;

import java.util.ArrayList;
import java.util.List;

/**
 * A diagram of an imported repository: its guid (name), type (guid), title (type), notes
 * (author), zoom, style text (notes) and lock flag (visible), the element that owns it, and the
 * objects and lines drawn on it.
 */
public class Diagram2 {

    private int id;
    private String name;
    private String guid;
    private String type;
    private String author;
    private int zoom;
    private String notes;
    private boolean visible;
    private Element2 owner;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Element2 getOwner() {
        return owner;
    }

    public void setOwner(Element2 owner) {
        this.owner = owner;
    }

    private final List<DiagramObject> objects = new ArrayList<DiagramObject>();

    private final List<Connector> connectors = new ArrayList<Connector>();

    public void addObject(DiagramObject object) {
        object.setDiagram(this);
        objects.add(object);
    }

    /** In the order they were added; empty when there are none. */
    public DiagramObject[] getObjects() {
        return objects.toArray(new DiagramObject[0]);
    }

    public void addConnector(Connector connector) {
        connector.setDiagram(this);
        connectors.add(connector);
    }

    /** In the order they were added; empty when there are none. */
    public Connector[] getConnectors() {
        return connectors.toArray(new Connector[0]);
    }
}
