/*
 * Holds one model element: scalar properties, owner and parent element references, and growable
 * arrays of attributes, operations, diagram objects and incoming and outgoing connectors, plus two
 * separate tag stores. The add methods grow each array by copying it into a new one of length plus
 * one. So each array is null until its first add, and the getters hand out the live array, not a
 * copy. addAttribute, addOperation and addConnector also set the child's back reference to this
 * element, while the two connector lists do not.
 */
package app.model14;

import java.util.ArrayList;
import java.util.Collection;

public class Element2 implements Taggable {

    private int id;

    private String name;

    private String author;

    private String code;

    private String version;

    private String path;

    private Element2 parent;

    private String guid;

    private String phase;

    private String modified;

    private Element2 owner;

    private String status;

    private String notes;

    private String language;

    /**
     * root is read only by getRoot; isRoot, isLeaf and isActive read leaf, special and hidden
     * instead.
     */
    private boolean leaf;
    private boolean special;
    private boolean root;
    private boolean hidden;



    private String alias;

    private int position;

    private String stereotype;

    private String scope;

    private String classifier;

    private String visibility;

    private String concurrency;

    private String concurrencyMode;

    private String flags;

    private ElementStyle style;

    /**
     * These arrays start null and are replaced, never resized, by the add methods, so a caller
     * holding an old array does not see later additions.
     */
    private PackageNode[] attributes;

    private Operation2[] operations;

    private DiagramObject[] connectors;

    private ClassNode[] outgoingConnectors;

    private ClassNode[] incomingConnectors;

    /**
     * Starts empty rather than null, so getTaggedValues returns a zero-length array before any
     * add.
     */
    private Collection<TaggedValue2> taggedValues = new ArrayList<TaggedValue2>();

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Element2 getOwner() {
        return owner;
    }

    public void setOwner(Element2 owner) {
        this.owner = owner;
    }



    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean getSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean getLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    /**
     * Returns the root field set by setRoot, which isRoot does not read.
     */
    public boolean getRoot() {
        return root;
    }

    /*
     * The loader keeps the IsRoot column in leaf, IsLeaf in special, IsActive in hidden and the
     * Abstract column ("0" or "1") in guid; the flags below read those columns back.
     */

    public boolean isRoot() {
        return leaf;
    }

    public boolean isLeaf() {
        return special;
    }

    public boolean isActive() {
        return hidden;
    }

    /**
     * Only the exact string "1" counts as abstract; null, "0" or " 1" all give false.
     */
    public boolean isAbstract() {
        return "1".equals(guid);
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Element2 getParent() {
        return parent;
    }

    public void setParent(Element2 parent) {
        this.parent = parent;
    }

    public String getStereotype() {
        return stereotype;
    }

    public void setStereotype(String stereotype) {
        this.stereotype = stereotype;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getClassifier() {
        return classifier;
    }

    public void setClassifier(String classifier) {
        this.classifier = classifier;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getConcurrency() {
        return concurrency;
    }

    public void setConcurrency(String concurrency) {
        this.concurrency = concurrency;
    }

    public String getConcurrencyMode() {
        return concurrencyMode;
    }

    public void setConcurrencyMode(String concurrencyMode) {
        this.concurrencyMode = concurrencyMode;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setStyle(ElementStyle style) {
        this.style = style;
    }

    public ElementStyle getStyle() {
        return style;
    }

    /**
     * Sets the attribute's parent before copying, so a null attribute throws a
     * NullPointerException and leaves the array unchanged. With two attributes already present,
     * the next call allocates length 3, copies indexes 0 and 1 and stores the new one at index 2.
     */
    public void addAttribute(PackageNode attribute) {
        attribute.setParent(this);
        PackageNode[] newAttributes = null;
        if (attributes == null) {
            newAttributes = new PackageNode[1];
            newAttributes[0] = attribute;
        } else {
            newAttributes = new PackageNode[attributes.length + 1];
            System.arraycopy(attributes, 0, newAttributes, 0, attributes.length);
            newAttributes[attributes.length] = attribute;
        }
        attributes = newAttributes;
    }

    /**
     * Returns the internal array itself, or null when no attribute was added.
     */
    public PackageNode[] getAttributes() {
        return attributes;
    }

    /**
     * Same copy-and-append as addAttribute, but it first sets the operation's owner to this
     * element.
     */
    public void addOperation(Operation2 operation) {
        operation.setOwner(this);
        Operation2[] newOperations = null;
        if (operations == null) {
            newOperations = new Operation2[1];
            newOperations[0] = operation;
        } else {
            newOperations = new Operation2[operations.length + 1];
            System.arraycopy(operations, 0, newOperations, 0, operations.length);
            newOperations[operations.length] = operation;
        }
        operations = newOperations;
    }

    public Operation2[] getOperations() {
        return operations;
    }

    /**
     * Sets the diagram object's element to this before appending. Duplicates are not checked, so
     * adding the same object twice lists it twice.
     */
    public void addConnector(DiagramObject diagramObject) {
        diagramObject.setElement(this);
        DiagramObject[] newConnectors = null;
        if (connectors == null) {
            newConnectors = new DiagramObject[1];
            newConnectors[0] = diagramObject;
        } else {
            newConnectors = new DiagramObject[connectors.length + 1];
            System.arraycopy(connectors, 0, newConnectors, 0, connectors.length);
            newConnectors[connectors.length] = diagramObject;
        }
        connectors = newConnectors;
    }

    public DiagramObject[] getConnectors() {
        return connectors;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    /**
     * Appends without touching the connector, so this call gives the connector no reference back
     * to this element; null is accepted and stored.
     */
    public void addOutgoingConnector(ClassNode connector) {
        ClassNode[] newConnectors = null;
        if (outgoingConnectors == null) {
            newConnectors = new ClassNode[1];
            newConnectors[0] = connector;
        } else {
            newConnectors = new ClassNode[outgoingConnectors.length + 1];
            System.arraycopy(outgoingConnectors, 0, newConnectors, 0, outgoingConnectors.length);
            newConnectors[outgoingConnectors.length] = connector;
        }
        outgoingConnectors = newConnectors;
    }

    public ClassNode[] getOutgoingConnectors() {
        return outgoingConnectors;
    }

    /**
     * Same copy-and-append as addOutgoingConnector, on the incoming list.
     */
    public void addIncomingConnector(ClassNode connector) {
        ClassNode[] newConnectors = null;
        if (incomingConnectors == null) {
            newConnectors = new ClassNode[1];
            newConnectors[0] = connector;
        } else {
            newConnectors = new ClassNode[incomingConnectors.length + 1];
            System.arraycopy(incomingConnectors, 0, newConnectors, 0, incomingConnectors.length);
            newConnectors[incomingConnectors.length] = connector;
        }
        incomingConnectors = newConnectors;
    }

    public ClassNode[] getIncomingConnectors() {
        return incomingConnectors;
    }

    /**
     * No duplicate check: two values with the same name are both kept, and lookups return the
     * first one added.
     */
    public void addTaggedValue(TaggedValue2 taggedValue) {
        taggedValues.add(taggedValue);
    }

    /**
     * Copies the collection into a new array on each call, so changing the returned array does not
     * change the element.
     */
    public TaggedValue2[] getTaggedValues() {
        return taggedValues.toArray(new TaggedValue2[taggedValues.size()]);
    }

    /**
     * Linear search in insertion order. The name argument must not be null, since name.equals is
     * called on it; a tagged value with a null name simply never matches.
     */
    private String findTaggedValue(String name) {
        for (TaggedValue2 taggedValue : taggedValues) {
            if (name.equals(taggedValue.getName())) {
                return taggedValue.getValue();
            }
        }
        return null;
    }

    public String getTaggedValue(String name) {
        return findTaggedValue(name);
    }

    /**
     * Matching is exact and case-sensitive: "true" and "false" decide. "TRUE", "yes", a missing
     * name or a null value all return defaultValue.
     */
    public boolean getBooleanTaggedValue(String name, boolean defaultValue) {
        String str = findTaggedValue(name);
        if ("true".equals(str)) {
            return true;
        } else if ("false".equals(str)) {
            return false;
        } else {
            return defaultValue;
        }
    }

    /**
     * Any parse failure falls back to defaultValue. "42" gives 42 and "-7" gives -7, but " 42",
     * "4.2" and "3000000000" (which overflows int) return defaultValue.
     */
    public int getIntTaggedValue(String name, int defaultValue) {
        String str = findTaggedValue(name);
        if (null != str) {
            try {
                return Integer.parseInt(str);
            } catch (Exception e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * Stays -1 until setIndex is called, so -1 marks an element whose index was never set.
     */
    private int index = -1;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Separate from taggedValues: tags added through getTags, as TagValueLoader does for a
     * Taggable, land here and are not seen by getTaggedValue.
     */
    private final TagList tags = new TagList();

    public TagList getTags() {
        return tags;
    }

}
