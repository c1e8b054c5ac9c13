/*
 * An abstract Item that is also an ItemContainer. It keeps its child items in one ItemList,
 * together with a name, a Group type, a qualifier, an index, and documentation, visibility and
 * lazy-mode values. Every container method (add, remove, size, contains, indexOf, iterator,
 * toArray) forwards to that list, and the entity-builder adders at the end feed the same list
 * through add.
 */
package app.model;

import java.util.Iterator;

public abstract class CompositeNode extends Item implements ItemContainer {

    private Group type;
    private String name;
    private String qualifier;
    private int index;
    private ItemList children = new ItemList(20);


    public CompositeNode(Workspace2 container) {
        super(container);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same value as getType, since both read the one type field.
     */
    public Group getGroup() {
        return getType();
    }

    public Group getType() {
        return type;
    }

    public void setType(Group type) {
        this.type = type;
    }

    public String getQualifier() {
        return qualifier;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Appends to the children list only; unlike PackageInfo.add, nothing here calls setParent on
     * the child.
     */
    public void add(Item child) {
        children.add(child);
    }

    public int size() {
        return children.size();
    }

    public Iterator iterator() {
        return children.iterator();
    }

    public boolean contains(Item item) {
        return children.contains(item);
    }

    public boolean isEmpty() {
        return children.isEmpty();
    }


    public int indexOf(Item item) {
        return children.indexOf(item);
    }

    public void remove(Item item) {
        children.remove(item);
    }

    public Item[] toArray() {
        return children.toArray();
    }

    private String documentation;
    private String visibility;
    private int lazyMode;

    /** The documentation written as the member's comment. */
    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }

    public String getDocumentation() {
        return documentation;
    }

    /**
     * Returns the same documentation string as getDocumentation.
     */
    public String getDescription() {
        return documentation;
    }

    /** The member's access modifier ("" for package access). */
    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getVisibility() {
        return visibility;
    }

    /** How the member is loaded: the entity builder's lazy mode. */
    public void setLazyMode(int lazyMode) {
        this.lazyMode = lazyMode;
    }

    public int getLazyMode() {
        return lazyMode;
    }

    // The members of the entity builder's nodes: persistent attributes, their properties and the
    // nodes of the components they hold, in the order they are added.

    public void addAttribute(Item attribute) {
        add(attribute);
    }

    public void addProperty(Item property) {
        add(property);
    }

    public void addChild(Item child) {
        add(child);
    }
}
