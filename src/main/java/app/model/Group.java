/*
 * A named node that is both an item container and a class model: its store, an ItemList made with
 * room for 10, takes attributes, properties, operations and child nodes in the order added, while
 * member names and sections are kept in two separate lists. The tag, key, kind, rank, table,
 * schema, superclass and interface fields are plain values with no checks. Every adding method
 * ends in add, so indexOf and toArray reflect one mixed order across all kinds of member.
 */
package app.model;

import java.util.Iterator;
import java.util.Vector;

public class Group extends NamedNode implements Collector, ItemContainer {
    private ItemContainer store = null;
    private String tag;
    private String key;
    private String kind;
    private String rank;
    private Vector members = new Vector(3);
    private BlockList bindingList = null;

    public Group(Workspace2 registry) {
        super(registry);
        store = new ItemList(10);
        bindingList = new BlockList();
    }

    @Override
    public void add(Item item) {
        // Only the store changes; the item's parent link is left as it was.
        store.add(item);
    }

    @Override
    public int size() {
        return store.size();
    }

    @Override
    public Iterator iterator() {
        return store.iterator();
    }

    @Override
    public boolean contains(Item item) {
        return store.contains(item);
    }

    @Override
    public boolean isEmpty() {
        return store.isEmpty();
    }

    @Override
    public int indexOf(Item item) {
        return store.indexOf(item);
    }

    @Override
    public void remove(Item item) {
        store.remove(item);
    }

    @Override
    public Item[] toArray() {
        // With an ItemList store this is null, not an empty array, when nothing is held.
        return store.toArray();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void addMember(String name) {
        // Names live only in this list, apart from the store; duplicates are kept.
        members.add(name);
    }

    public String[] getMembers() {
        // Returns a new array in insertion order, so changing it leaves the list as it is.
        return (String[]) members.toArray(new String[members.size()]);
    }

    public void addSection(Section2 exclude) {
        bindingList.addSection(exclude);
    }

    public Section2[] getSections() {
        return bindingList.getSections();
    }

    /**
     * Block and section calls share one BlockList, so a section added either way comes back from
     * both getters.
     */
    public void addBlock(Section2 section) {
        addSection(section);
    }

    public Section2[] getBlocks() {
        return getSections();
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    // The class model of the entity builder: the package is the module prefix, the children are
    // the class's members.

    private String basePackage;
    private String documentation;
    private String tableName;
    private String schema;

    public void setName(String name) {
        // The name is kept as the caption.
        setCaption(name);
    }

    public void setPackageName(String packageName) {
        // The package goes in through setFirst and is read back through getModulePrefix, both
        // inherited.
        setFirst(packageName);
    }

    public String getPackageName() {
        return getModulePrefix();
    }

    public String getSimpleName() {
        return getName();
    }

    public void setBasePackage(String basePackage) {
        this.basePackage = basePackage;
    }

    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getSchema() {
        return schema;
    }

    public void addChild(CompositeNode child) {
        // A child node joins the same store as the attributes, properties and operations.
        add(child);
    }

    private String superclass;
    private String[] interfaces;

    /** The class the generated class extends, or null. */
    public void setSuperclass(String superclass) {
        this.superclass = superclass;
    }

    public String getSuperclass() {
        return superclass;
    }

    /** The interfaces the generated class implements, or null. */
    public void setInterfaces(String[] interfaces) {
        this.interfaces = interfaces;
    }

    public String[] getInterfaces() {
        return interfaces;
    }

    /** A member of the class model: an attribute, a property or an operation, in the order added. */
    public void addAttribute(Item attribute) {
        add(attribute);
    }

    public void addProperty(Item property) {
        add(property);
    }

    public void addOperation(Item operation) {
        add(operation);
    }
}
