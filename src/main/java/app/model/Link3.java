package app.model;

/**
 * Named reference to a module, plus independent boolean options that all default to false.
 */
public class Link3 extends NamedNode {
    private Module2 link;
    private boolean active;
    private boolean inherited;
    private boolean optional;
    private boolean shared;
    private boolean exported;

    public Link3(Workspace2 registry) {
        super(registry);
    }

    /**
     * Throws NullPointerException until setLink has been called.
     */
    public String getLinkName() {
        return link.getName();
    }

    /**
     * Stores only the reference. The linked module is not attached to any container.
     */
    public void setLink(Module2 link) {
        this.link = link;
    }

    public Module2 getLink() {
        return link;
    }

    /** The name of the linked module, the type that the link's collection holds. */
    public String getTypeName() {
        return getLinkName();
    }

    public String getLinkType() {
        return getTypeName();
    }

    /** The type of the collection's elements. */
    public String getElementType() {
        return getTypeName();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isExported() {
        return exported;
    }

    public void setExported(boolean flag) {
        this.exported = flag;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean flag) {
        this.shared = flag;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean flag) {
        this.optional = flag;
    }

    public boolean isInherited() {
        return inherited;
    }

    public void setInherited(boolean flag) {
        this.inherited = flag;
    }

    // The collection kind of a collection mapping, as the ORM class builder marks it.

    private boolean set;
    private boolean bag;
    private boolean list;
    private boolean map;

    public void setSet(boolean set) {
        this.set = set;
    }

    public boolean isSet() {
        return set;
    }

    public void setBag(boolean bag) {
        this.bag = bag;
    }

    public boolean isBag() {
        return bag;
    }

    public void setList(boolean list) {
        this.list = list;
    }

    public boolean isList() {
        return list;
    }

    public void setMap(boolean map) {
        this.map = map;
    }

    public boolean isMap() {
        return map;
    }

    private boolean indexKey;

    /** True where the list's elements carry their own position (an index column mapped to a property). */
    public void setIndexKey(boolean indexKey) {
        this.indexKey = indexKey;
    }

    public boolean hasIndexKey() {
        return indexKey;
    }

    private boolean sorted;

    /** The package of the collection class: that of the class whose objects it holds. */
    public String getPackage() {
        return link == null ? null : link.getPackageName();
    }

    /** True where the collection keeps its elements in order. */
    public void setSorted(boolean sorted) {
        this.sorted = sorted;
    }

    public boolean isSorted() {
        return sorted;
    }

    private String owner;

    /** The key column of the class that owns the collection, which its rows are looked up by. */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }
}
