package app.model;

/**
 * Value holder for a choice input: the text, the current value, the available choices and a flag
 * for multiple selection.
 */
public class Options extends CompositeNode {
    private String text;
    private String value;
    private String[] choices;
    private boolean multi;
    private String hint;
    private String placeholder;
    private String typeName;

    public Options(Workspace2 registry) {
        super(registry);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String[] getChoices() {
        return choices;
    }

    /**
     * The array is stored as given, not copied, so later changes by the caller show through.
     */
    public void setChoices(String[] choices) {
        this.choices = choices;
    }

    public boolean isMulti() {
        return multi;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /** The collection type key whose persistence adapter declares the option's type. */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    // A collection of component values, as the entity builder fills it and the mapping writers
    // read it.

    private String collectionType;
    private String tableName;
    private boolean required;
    private String[] keyColumns = new String[0];
    private String indexColumn;
    private String indexType;

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public String getCollectionType() {
        return collectionType;
    }

    /** The table that holds the values. */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    /** True where every key column is required. */
    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isNullable() {
        return !required;
    }

    /** The columns that join the values to their owner. */
    public void setKeyColumns(String[] keyColumns) {
        this.keyColumns = keyColumns;
    }

    public String[] getKeyColumns() {
        return keyColumns;
    }

    public String[] getJoinColumns() {
        return keyColumns;
    }

    public void setIndexColumn(String indexColumn) {
        this.indexColumn = indexColumn;
    }

    public String getIndexColumn() {
        return indexColumn;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public String getIndexType() {
        return indexType;
    }

    public int getMemberCount() {
        return size();
    }

    public java.util.Iterator getMemberIterator() {
        return iterator();
    }

    /** The class of the collection's elements. */
    public Group getTargetType() {
        return getType();
    }

    /** The name of the property that holds the collection. */
    public String getPropertyName() {
        return getName();
    }

    /** How the collection is loaded: 1 lazily, 2 extra lazily, as the entity builder sets it. */
    public int getFetch() {
        return getLazyMode();
    }
}
