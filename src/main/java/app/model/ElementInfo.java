/*
 * Describes one named property column of an Operation2. It holds a numeric kind, text, required
 * and deprecated flags, and an optional link to the DocElement it belongs to.
 * DocElement.getOwnerTable scans these columns to find which table holds an attribute.
 */
package app.model;

public class ElementInfo {
    private Operation2 parent;
    private String name;
    private String text;
    private int kind;
    private boolean required;
    private boolean deprecated;
    private DocElement doc;

    public ElementInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Resolves the kind number through app.types.DataTypes on every call; getKindDescription does
     * the same lookup for the description.
     */
    public String getKindCode() {
        return app.types.DataTypes.get(kind).getCode();
    }

    public String getKindDescription() {
        return app.types.DataTypes.get(kind).getDescription();
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public Operation2 getParent() {
        return parent;
    }

    public void setParent(Operation2 parent) {
        this.parent = parent;
    }

    public DocElement getDoc() {
        return doc;
    }

    /**
     * Links both ways, so that the DocElement's element points back here, which getOwnerTable
     * relies on when it compares getDoc() to an attribute by identity. A null doc is stored first
     * and then throws NullPointerException at setElement.
     */
    public void setDoc(DocElement doc) {
        this.doc = doc;
        doc.setElement(this);
    }
}
