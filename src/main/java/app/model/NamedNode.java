package app.model;

/**
 * Base class for named nodes.
 */
public abstract class NamedNode extends Item {

    /**
     * The first prefix goes before the name and the second before that, each joined with a dot by
     * subclasses.
     */
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }


    /** The prefix joined before the name: the first prefix, under each name callers use. */
    public String getQualifier() {
        return first;
    }

    public String getModulePrefix() {
        return first;
    }

    public String getNamespace() {
        return first;
    }

    /** The prefix joined before the qualified name: the second prefix. */
    public String getOuterQualifier() {
        return second;
    }

    public String getSourcePrefix() {
        return second;
    }

    /** The node's own name, without its prefixes: its caption, unless a subclass keeps one. */
    public String getName() {
        return getCaption();
    }

    public String getClassName() {
        return getName();
    }

    public NamedNode(Workspace2 container) {
        super(container);
    }

    /** The package the node's generated class goes in: its first prefix. */
    public String getPackageName() {
        return getQualifier();
    }

    /** The package the node's class goes in: its first prefix, under the name builders use. */
    public void setNamespace(String namespace) {
        setFirst(namespace);
    }

    private String description;
    private String header;

    /** The documentation of the model element the node is built from. */
    public void setDescription(Object description) {
        setDescription(description == null ? null : description.toString());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** The header comment written above the node's generated class. */
    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    /**
     * The column through which a stored procedure returns this result class: named after the
     * class, in the class's package, with its header.
     */
    public ColumnDef getResultColumn() {
        ColumnDef column = new ColumnDef(getRegistry());
        column.setName(getName());
        column.setNamespace(getNamespace());
        column.setHeader(getHeader());
        return column;
    }
}
