package app.model14;

/**
 * An attribute of an element of an imported repository, as its loader fills it: guid (name),
 * name (author), style, type, default value, scope, notes, stereotype, flags, length (position),
 * containment, the element that holds it (parent) and its type element (classifier).
 */
public class PackageNode implements Taggable {

    private int id;
    private String name;
    private String author;
    private String version;
    private String notes;
    private String type;
    private String status;
    private String alias;
    private String guid;
    private int order;
    private boolean abstract_;
    private boolean active;
    private boolean hidden;
    private int position;
    private String description;
    private Element2 classifier;
    private Element2 parent;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isAbstract() {
        return abstract_;
    }

    public void setAbstract(boolean abstract_) {
        this.abstract_ = abstract_;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Element2 getClassifier() {
        return classifier;
    }

    public void setClassifier(Element2 classifier) {
        this.classifier = classifier;
    }

    public Element2 getParent() {
        return parent;
    }

    public void setParent(Element2 parent) {
        this.parent = parent;
    }

    /** The element that holds the attribute. */
    public Element2 getOwner() {
        return parent;
    }

    /** The loader keeps the stereotype column in guid. */
    public String getStereotype() {
        return guid;
    }

    private final TagList tags = new TagList();

    public TagList getTags() {
        return tags;
    }
}
