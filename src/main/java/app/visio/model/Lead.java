/*
 * Connection2 subtype describing a relationship between a parent and a child element, with
 * caption, hint, note, kind, code, flags, cardinalities, roles and a weight. Parent and child are
 * not stored here: setParent and setChild write the inherited source and target ends, so each also
 * registers this lead on that element through Connection2's setters. The inverted flag only
 * records how the file drew the line; nothing in this class swaps the ends because of it.
 */
package app.visio.model;

public class Lead extends Connection2 {
    private String caption;
    private String hint;
    private String note;
    private String kind;
    private boolean required;
    /**
     * -1 until setWeight is called.
     */
    private int weight = -1;


    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    private String code;
    /** Set when the file draws the relationship from the child to the parent. */
    private boolean inverted;
    /**
     * Stored by setIdentifying and read back by isIdentifying; no other method here uses it.
     */
    private boolean identifying;
    private String parentCardinality;
    private String childCardinality;
    private String parentRole;
    private String childRole;
    private String parentPhrase;
    private String childPhrase;

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns this class's own code field, written by setCode.
     */
    public String getNickname() {
        return code;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setIdentifying(boolean identifying) {
        this.identifying = identifying;
    }

    public boolean isIdentifying() {
        return identifying;
    }

    /** The parent is the relationship's source end. */
    public void setParent(Element2 parent) {
        // Goes through setFrom, so the parent also gets this lead appended to its groups array.
        setFrom(parent);
    }

    public Element2 getParent() {
        return getFrom();
    }

    /**
     * Same element as getParent and getFrom.
     */
    public Element2 getParentEntity() {
        return getParent();
    }

    /** The child, which holds the foreign key, is the relationship's target end. */
    public void setChild(Element2 child) {
        // Goes through setTo, so the child also gets this lead appended to its links array.
        setTo(child);
    }

    public Element2 getChild() {
        return getTo();
    }

    public Element2 getChildEntity() {
        return getChild();
    }

    /**
     * Read back only through getParentCardinality; getCardinality reads the child side.
     */
    public void setParentCardinality(String parentCardinality) {
        this.parentCardinality = parentCardinality;
    }

    public String getParentCardinality() {
        return parentCardinality;
    }

    public void setChildCardinality(String childCardinality) {
        this.childCardinality = childCardinality;
    }

    /** The relationship's cardinality: how many children one parent has. */
    public String getCardinality() {
        // Returns the child cardinality, so setChildCardinality decides this value.
        return childCardinality;
    }

    public void setParentRole(String parentRole) {
        this.parentRole = parentRole;
    }

    public String getParentRole() {
        return parentRole;
    }

    public void setChildRole(String childRole) {
        this.childRole = childRole;
    }

    public String getChildRole() {
        return childRole;
    }

    public String getParentPhrase() {
        return parentPhrase;
    }

    public String getChildPhrase() {
        return childPhrase;
    }
}
