package app.model14;

import java.util.ArrayList;
import java.util.List;

/**
 * A relationship of an imported repository between two elements (owner: start, parent: end):
 * its type and texts, its two ends, the line layout, the diagram it was drawn on and the lines that
 * show it on diagrams.
 */
public class ClassNode implements Taggable {

    private int id;
    private String name;
    private String stereotype;
    private String path;
    private String summary;
    private String notes;
    private String scope;
    private String visibility;
    private String guid;
    private String code;
    private String keyword;
    private String label;
    private String caption;
    private String comment;
    private String title;
    private ConnectorEnd source;
    private ConnectorEnd target;
    private ObjectLayout layout;
    private Element2 owner;
    private Element2 parent;
    private Diagram2 diagram;
    private boolean locked;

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

    public String getStereotype() {
        return stereotype;
    }

    public void setStereotype(String stereotype) {
        this.stereotype = stereotype;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ConnectorEnd getSource() {
        return source;
    }

    public void setSource(ConnectorEnd source) {
        this.source = source;
    }

    public ConnectorEnd getTarget() {
        return target;
    }

    public void setTarget(ConnectorEnd target) {
        this.target = target;
    }

    public ObjectLayout getLayout() {
        return layout;
    }

    public void setLayout(ObjectLayout layout) {
        this.layout = layout;
    }

    public Element2 getOwner() {
        return owner;
    }

    public void setOwner(Element2 owner) {
        this.owner = owner;
    }

    public Element2 getParent() {
        return parent;
    }

    public void setParent(Element2 parent) {
        this.parent = parent;
    }

    public Diagram2 getDiagram() {
        return diagram;
    }

    public void setDiagram(Diagram2 diagram) {
        this.diagram = diagram;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    private final List<Connector> connectors = new ArrayList<Connector>();

    public void addConnector(Connector connector) {
        connector.setNode(this);
        connectors.add(connector);
    }

    /** In the order they were added; empty when there are none. */
    public Connector[] getConnectors() {
        return connectors.toArray(new Connector[0]);
    }

    /** The line that shows this relationship on the diagram it was drawn on, or null. */
    public Connector findConnector() {
        for (Connector connector : connectors) {
            if (connector.getDiagram() == diagram) {
                return connector;
            }
        }
        return null;
    }

    private final TagList tags = new TagList();

    public TagList getTags() {
        return tags;
    }
}
