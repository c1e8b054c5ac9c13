package app.model;

import java.util.Iterator;

/**
 * Top-level container. It owns the item list and the name used to derive code identifiers.
 */
public class Workspace2 implements ItemContainer {
    // a module whose name is already present clears the selected flag on both modules
    public void addModule(Module2 module) {
        // Compares names with the other modules already held. Only the first match is unselected,
        // and a null name on either module throws here.
        for (Iterator items = iterator(); items.hasNext();) {
            Object entry = items.next();
            if (!(entry instanceof Module2))
                continue;
            Module2 entry2 = (Module2) entry;
            if (entry2.getName().equals(module.getName())) {
                entry2.setSelected(false);
                module.setSelected(false);
                break;
            }
        }

        // The module is attached even when its name clashes, so duplicate names can coexist.
        attach(module);
    }

    /** A generated class other than an entity, such as a result set or a user type. */
    public void addModule(NamedNode module) {
        attach(module);
    }

    @Override
    public void add(Item item) {
        attach(item);
    }

    private void attach(Item item) {
        itemList.add(item);
        item.setParent(this);
    }

    @Override
    public void remove(Item item) {
        itemList.remove(item);
        item.setParent(null);
    }

    @Override
    public int indexOf(Item item) {
        return itemList.indexOf(item);
    }

    @Override
    public Item[] toArray() {
        return itemList.toArray();
    }

    @Override
    public Iterator iterator() {
        return itemList.iterator();
    }

    /** The items held, as the code generators walk them. */
    public Iterator elementIterator() {
        return iterator();
    }

    @Override
    public int size() {
        return itemList.size();
    }

    @Override
    public boolean contains(Item item) {
        return itemList.contains(item);
    }

    @Override
    public boolean isEmpty() {
        return itemList.isEmpty();
    }

    private ItemContainer itemList = null;
    private String name = null;

    public Workspace2() {
        itemList = new ItemList(50);
    }

    public String normalizedName() {
        // Strips dots and hyphens, for example "a.b-c" gives "abc". Throws if no name has been
        // set.
        String clean = name.replaceAll("\\.", "");
        clean = clean.replaceAll("-", "");
        return clean;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String sanitizedName() {
        // Removes runs of whitespace, '|' and ASCII punctuation, for example "my app-v2" gives
        // "myappv2".
        return name.replaceAll("[\\s||\\p{Punct}]+", "");

    }

    public String identifierName() {
        String name = sanitizedName();
        // An empty sanitized name throws at charAt(0).
        boolean boo = Character.isJavaIdentifierStart(name.charAt(0));
        int len = name.length();
        for (int index = 1; index < len; ++index) {
            boo &= Character.isJavaIdentifierPart(name.charAt(index));
        }
        if (!boo) {
            // Any character that is not valid in a Java identifier causes one leading underscore,
            // for example "2go" gives "_2go". Other invalid characters are kept as they are.
            name = "_" + name;
        }
        return name;
    }

    // The generated code model as the ORM builders fill it and the code writers read it: the
    // workspace is named after the project.

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    /** The project's name as a Java identifier, which prefixes the project-wide classes. */
    public String getBaseName() {
        return identifierName();
    }

    public Item[] getItems() {
        return toArray();
    }

    public void addLink(Link3 link) {
        add(link);
    }

    public void addGroup(Group group) {
        add(group);
    }

    public void addAssociation(Association2 association) {
        add(association);
    }

    public void addNode(ForeignKey key) {
        add(key);
    }

    /** A generated value type (a Group of the code model). */
    public void addValueType(Group valueType) {
        add(valueType);
    }

    private IndexDef indexes;
    private Container4 itemContainer;

    /**
     * The qualified names of the mapped classes, as the mapping model builder lists them; one of
     * the items, for which the project's persistent manager is written.
     */
    public void setIndexes(IndexDef indexes) {
        this.indexes = indexes;
        add(indexes);
    }

    public IndexDef getIndexes() {
        return indexes;
    }

    /** The type references of the model, each keyed by a number of its own. */
    public void setItemContainer(Container4 itemContainer) {
        this.itemContainer = itemContainer;
    }

    public Container4 getItemContainer() {
        return itemContainer;
    }
}
