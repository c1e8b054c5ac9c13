package app.model;

import java.util.Iterator;
import java.util.Vector;

/**
 * Holds two separate lists: the items reached through the ItemContainer methods, and the child
 * modules kept by addChild and its siblings. Only the item list sets a parent on what it stores.
 */
public class Module2 extends NamedNode implements Collector, ItemContainer {
    private ItemContainer parentRef = null;
    private BlockList lookup = null;
    private Association2 items = null;
    private Operation2[] attributes = null;
    private String label = null;
    private String title = null;
    private String description = null;
    private String summary = null;
    private String owner = null;
    private String group = null;
    private int ordinal;
    private String prefix = null;
    private String suffix = null;
    private String alias = null;
    private String version = null;
    private Vector aliases = new Vector(3);
    private int depth = 0;
    private String[] tags;
    private int count;
    private String[] extras;
    private boolean enabled = true;
    private boolean leaf;
    private boolean hidden;
    private boolean visible = true;
    private NameAlias[] conditions = null;
    private Alias[] bindings = null;
    private boolean selected = false;
    private boolean locked = false;

    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public int getOrdinal() {
        return ordinal;
    }
    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }
    public String getOwner() {
        return owner;
    }
    public void setOwner(String owner) {
        this.owner = owner;
    }
    public String getGroup() {
        return group;
    }
    public void setGroup(String group) {
        this.group = group;
    }
    public String getPrefix() {
        return prefix;
    }
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    public String getSuffix() {
        return suffix;
    }
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
    public String getAlias() {
        return alias;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }
    @Override
    public void add(Item item) {
        // The item is stored first and then its parent is pointed at this module, so getParent on
        // the item returns this module once add returns.
        children.add(item);
        item.setParent(this);
    }
    @Override
    public void remove(Item item) {
        children.remove(item);
        // The parent is cleared even when the item was not in the list, so calling this on a
        // foreign item detaches it from its real container.
        item.setParent(null);
    }
    @Override
    public int indexOf(Item paramItem) {
        return children.indexOf(paramItem);
    }
    @Override
    public Item[] toArray() {
        return children.toArray();
    }
    @Override
    public Iterator iterator() {
        return children.iterator();
    }
    @Override
    public int size() {
        return children.size();
    }
    @Override
    public boolean contains(Item item) {
        return children.contains(item);
    }
    @Override
    public boolean isEmpty() {
        return children.isEmpty();
    }
    private ItemContainer children = null;
    private Module2 parent2;
    private String name;
    private boolean hasParent;
    private boolean marked = false;

    public String getName() {
        return this.name;
    }

    /** The name of the class generated for the module: its own name. */
    public String getTargetName() {
        return getName();
    }
    public void setName(String name) {
        this.name = name;
    }

    /** The name without the module prefix. */
    public String getShortName() {
        return getName();
    }
    
    /**
     * Joins the module prefix and the name with a dot, for example "core" and "util" give
     * "core.util". A null or empty prefix returns the bare name.
     */
    public String getQualifiedName() {
        String module = getModulePrefix();
        if ((module != null) && (module.length() > 0))
            return module + "." + getName();
        return getName();
    }
    
    /**
     * Adds the source prefix in front of the qualified name, for example "src" gives
     * "src.core.util". A null or empty source prefix leaves the qualified name unchanged.
     */
    public String getFullName() {
        String source = getSourcePrefix();
        if ((source != null) && (source.length() > 0)) {
            return source + "." + getQualifiedName();
        }
        return getQualifiedName();
    }

    public Module2 getParent2() {
        return this.parent2;
    }
    public void setParent(Module2 module) {
        this.parent2 = module;
    }
    public boolean isMarked() {
        return this.hasParent;
    }
    public void setMarked(boolean flag) {
        this.hasParent = flag;
    }
    /**
     * The list sizes are only starting capacities, and the lists grow past them.
     */
    public Module2(Workspace2 registry) {
        super(registry);
        this.children = new ItemList(50);
        this.parentRef = new ItemList(5);
        this.lookup = new BlockList();
    }
    public void addChild(Module2 child) {
        // Child modules go only into this list. Their parent reference is not set here, so
        // setParent has to be called separately when it is needed.
        this.parentRef.add(child);
    }
    public void removeChild(Module2 child) {
        this.parentRef.remove(child);
    }
    public int indexOfChild(Module2 child) {
        return this.parentRef.indexOf(child);
    }
    /**
     * Returns null, not an empty array, when there are no child modules, so callers must check for
     * null.
     */
    public Module2[] getChildren() {
        Module2[] modules = null;
        int count = countChildren();
        if (count > 0) {
            modules = new Module2[count];
            int index = 0;
            for (Iterator items = iterateChildren(); items.hasNext();) {
                // The cast holds because only addChild fills this list, and it accepts Module2
                // only.
                modules[(index++)] = ((Module2)items.next());
            }
        }
        return modules;
    }
    public Iterator iterateChildren() {
        return this.parentRef.iterator();
    }
    public int countChildren() {
        return this.parentRef.size();
    }
    public boolean containsChild(Module2 module) {
        return this.parentRef.contains(module);
    }
    public boolean hasChildren() {
        return this.parentRef.isEmpty();
    }
    public Association2 getMeta() {
        return this.items;
    }
    public void setMeta(Association2 props) {
        this.items = props;
    }
    public String getDisplayName() {
        // While no meta is set, the display methods fall back to this module's own names.
        if (this.items == null) return getName();
        return items.getLabel();
    }
    public String getDisplaySummary() {
        if (this.items == null) return getQualifiedName();
        return items.getQualifiedLabel();
    }
    public String getDisplayFull() {
        if (this.items == null) return getFullName();
        return items.getFullName();
    }
    /**
     * Returns true when this module or any descendant has meta set, and otherwise falls back to
     * the leaf field. The recursion does not guard against a module reachable from itself, which
     * would overflow the stack.
     */
    public boolean hasRequiredChild() {
        if (getMeta() != null) return true;
        for (Iterator children = iterateChildren(); children.hasNext();) {
            if (((Module2)children.next()).hasRequiredChild()) return true;
        }
        return this.leaf;
    }
    public boolean isLocked() {
        return this.marked;
    }
    public void setLocked(boolean flag) {
        this.marked = flag;
    }
    public void setAttributes(Operation2[] flags) {
        this.attributes = flags;
    }
    public Operation2[] getAttributes() {
        return this.attributes;
    }
    public String[] getAliasList() {
        // Builds a new array in insertion order each call, so changes to it do not reach the alias
        // vector.
        return (String[])this.aliases.toArray(new String[aliases.size()]);
    }
    public void addAlias(String name) {
        this.aliases.add(name);
    }

    public String getVersion() {
        return this.version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public int getDepth() {
        return this.depth;
    }
    public void setDepth(int depth) {
        this.depth = depth;
    }
    public String[] getTags() {
        return this.tags;
    }
    public void setTags(String[] tags) {
        this.tags = tags;
    }
    public NameAlias[] getConditions() {
        return this.conditions;
    }
    public void setConditions(NameAlias[] conditions) {
        this.conditions = conditions;
    }
    public Alias[] getBindings() {
        return this.bindings;
    }
    public void setBindings(Alias[] bindings) {
        this.bindings = bindings;
    }
    public int getCount() {
        return this.count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public String[] getExtras() {
        return this.extras;
    }
    public void setExtras(String[] extras) {
        this.extras = extras;
    }
    public boolean isEnabled() {
        return this.enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public boolean isChosen() {
        return this.selected;
    }
    public void setHidden(boolean parent) {
        this.selected = parent;
    }
    public boolean isLeaf() {
        return this.locked;
    }
    public void setLeaf(boolean leaf) {
        this.locked = leaf;
    }
    public void setVisible(boolean parent) {
        this.leaf = parent;
    }
    public void addSection(Section2 exclude) {
        this.lookup.addSection(exclude);
    }
    public Section2[] getSections() {
        return this.lookup.getSections();
    }
    public void addBlock(Section2 section) {
        addSection(section);
    }
    public Section2[] getBlocks() {
        return getSections();
    }
    public boolean isVisible() {
        return this.hidden;
    }
    public void setRequired(boolean active) {
        this.hidden = active;
    }
    public boolean isSelected() {
        return this.visible;
    }
    public void setSelected(boolean selected) {
        this.visible = selected;
    }

    // The entity class as the ORM class builder fills it: the package is the module prefix, the
    // label the table, hidden the lazy flag and leaf the read-only flag.

    private String documentation;
    private String headerComment;

    public void setPackageName(String packageName) {
        setFirst(packageName);
    }
    public String getPackageName() {
        return getModulePrefix();
    }
    /** The schema the class's table is in: its package. */
    public String getSchemaName() {
        return getPackageName();
    }
    public String getSimpleName() {
        return getName();
    }
    public Workspace2 getWorkspace() {
        return getRegistry();
    }
    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }
    public String getDocumentation() {
        return documentation;
    }
    public String getDocComment() {
        return documentation;
    }
    public String getClassDescription() {
        return documentation;
    }
    public void setHeaderComment(String headerComment) {
        this.headerComment = headerComment;
    }
    public String getHeaderComment() {
        return headerComment;
    }
    public Item[] getMembers() {
        return toArray();
    }
    public Iterator itemIterator() {
        return iterator();
    }
    public Module2 getSuperClass() {
        return getParent2();
    }
    /**
     * The class's name as the sample and test data writers join it into the DAO's create, load and
     * list methods, as the DAO writer names them; a class never synchronized has no table.
     */
    public String getTableName() {
        return getName();
    }
    /** The table the class maps to, as the key builders name it. */
    public String getTable() {
        return getLabel();
    }
    public String getExplicitName() {
        return getLabel();
    }
    public String getDefaultName() {
        return getName();
    }
    public boolean getLazy() {
        return isVisible();
    }
    public boolean getLazyValue() {
        return getLazy();
    }
    public boolean getLazyMode() {
        return getLazy();
    }
    public boolean isMutable() {
        return !isLeaf();
    }

    private String reference;

    /** A member node of the class, such as a component or a collection mapping. */
    public void addNode(CompositeNode node) {
        add(node);
    }

    /** An index over the class's table. */
    public void addIndex(Index index) {
        add(index);
    }

    private String code;
    private String value;

    /** The class's key names, as a merged view hands them on: its natural id names. */
    public String[] getKeys() {
        return getUniqueKeys();
    }

    /** The class's identifier: its key column's name. */
    public String getIdentifier() {
        return getKeyColumn();
    }

    /** The class's text: its documentation. */
    public String getText() {
        return getDocumentation();
    }

    /** The module's own items: the module itself, as the item container it is. */
    public ItemContainer getItems() {
        return this;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The name of the class this view stands for, where it stands for another. */
    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    private boolean inverse;
    private String[] naturalIdNames;

    /** The name of the class's owner, as generator names are prefixed with it. */
    public String getOwnerName() {
        return getOwner();
    }

    /** True for a class on the inverse side of a one-to-one, whose key the other side holds. */
    public void setInverse(boolean inverse) {
        this.inverse = inverse;
    }

    public boolean isInverse() {
        return inverse;
    }

    /** The properties that form the class's natural id, or null. */
    public void setNaturalIdNames(String[] naturalIdNames) {
        this.naturalIdNames = naturalIdNames;
    }

    public String[] getNaturalIdNames() {
        return naturalIdNames;
    }

    public String[] getUniqueKeys() {
        return getNaturalIdNames();
    }

    /** The first column of the class's identifier, or null where it has none. */
    public String getKeyColumn() {
        Item[] members = toArray();
        for (int i = 0; i < members.length; i++) {
            if (members[i] instanceof DocElement) {
                DocElement member = (DocElement) members[i];
                if (member.isPrimaryKey() && member.getColumnCount() > 0)
                    return member.getColumnName(0);
            }
        }
        return null;
    }

    /**
     * The column the database fills (getGeneratedColumn): the mapping reads it back by field, so
     * the class gets no setter for it.
     */
    public String getKeyName() {
        return getGeneratedColumn();
    }

    /** The column that looks up an object of the class, its key column; null where it has none. */
    public String getLookup() {
        return getKeyColumn();
    }

    public String lookup() {
        return getLookup();
    }

    /** A class left out of the criteria classes: the flag the Java criteria writer reads as isVisible. */
    public boolean isExcluded() {
        return isVisible();
    }

    private String generatedColumn;

    /** The column whose value the database generates on insert, or null. */
    public void setGeneratedColumn(String generatedColumn) {
        this.generatedColumn = generatedColumn;
    }

    public String getGeneratedColumn() {
        return generatedColumn;
    }

    public int getGeneratedColumnCount() {
        return generatedColumn == null ? 0 : 1;
    }

    // The parts of an entity that the ORM class builder fills: its joined tables, its composite
    // key, the names and types of its key fields, and the options of its collection key.

    private KeyColumns keyColumns;
    private NameSpecs nameSpecs;
    private ColumnOptions columnOptions;

    /** The tables the class is joined to (getAttributes). */
    public void setTables(Operation2[] tables) {
        setAttributes(tables);
    }

    public void setKeyColumns(KeyColumns keyColumns) {
        this.keyColumns = keyColumns;
    }

    public KeyColumns getKeyColumns() {
        return keyColumns;
    }

    public void setNameSpecs(NameSpecs nameSpecs) {
        this.nameSpecs = nameSpecs;
    }

    public NameSpecs getNameSpecs() {
        return nameSpecs;
    }

    public void setColumnOptions(ColumnOptions columnOptions) {
        this.columnOptions = columnOptions;
    }

    public ColumnOptions getColumnOptions() {
        return columnOptions;
    }

    /** The members of the class, as the build generator looks through them for files to copy. */
    public Iterator getFilters() {
        return iterator();
    }
}
