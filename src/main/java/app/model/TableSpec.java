package app.model;

import java.util.Vector;

/**
 * Description of a table query: the source and table, column, join, group and order lists, and
 * paging settings, plus the generated and raw SQL text.
 */
public class TableSpec extends Container3 {
    private String title;
    private String alias;
    private int limit;
    private String sourceName;
    private String tableName;
    private String schema;
    private String query;
    private Vector columns = new Vector(1);
    private Vector joins = new Vector(1);
    private boolean distinct;
    private String where;
    private boolean ascending;
    private String groupBy;
    private String having;
    private String orderBy;
    private String offsetText;
    private String fetchText;
    private String keyName;
    private boolean hasLimit = false;
    private int offset;
    private int fetch;
    private String hint;
    private String source;
    private Vector orderColumns = new Vector(1);
    private Vector groupColumns = new Vector(1);
    private String sql;
    private String rawSql;
    private Integer rowCount;
    private String cursor;
    private String name;
    private String typeKey;
    private String relationName;

    public String getKeyName() {
		return this.keyName;
	}
	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}
	public int getLimit() {
		return this.limit;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public String getSchema() {
		return this.schema;
	}
	public void setSchema(String schema) {
        this.schema = schema;
    }
    @Override
    public void setDefinition(String label) {
        super.setDefinition(label);
    }
    public String getTableName() {
        return this.tableName;
    }
    public void setTableName(String name) {
        this.tableName = name;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getAlias() {
        return this.alias;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }
    public String getSourceName() {
        return this.sourceName;
    }
    public void setSourceName(String name) {
        this.sourceName = name;
    }
    public boolean isAscending() {
        return this.ascending;
    }
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }
    /**
     * The indexed getters throw ArrayIndexOutOfBoundsException for an index outside 0 to count
     * minus 1.
     */
    public String getColumn(int index) {
        return (String) columns.get(index);
    }
    public int getColumnCount() {
        return columns.size();
    }
    public void addColumn(String name) {
        columns.add(name);
    }
    public String getOrderColumn(int index) {
        return (String) orderColumns.get(index);
    }
    public int getOrderColumnCount() {
        return orderColumns.size();
    }
    /**
     * Descending columns are stored with " desc" appended, for example "name desc". Readers get
     * the SQL fragment, not a separate flag.
     */
    public void addOrder(String name, boolean ascending) {
        if (ascending) {
            orderColumns.add(name);
        } else {
            orderColumns.add(name + " desc");
        }
    }
    public String getJoin(int index) {
        return (String) joins.get(index);
    }
    public String[] getJoins() {
        // Returns a fresh array copy, so changing it does not alter the stored joins.
        return (String[])joins.toArray(new String[joins.size()]);
    }
    public int getJoinCount() {
        return joins.size();
    }
    public void addJoin(String text) {
        joins.add(text);
    }
    public boolean isDistinct() {
        return distinct;
    }
    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }
    public String getQuery() {
        return query;
    }
    public String getGroupBy() {
        return groupBy;
    }
    public void setGroupBy(String statement) {
        this.groupBy = statement;
    }
    public String getHaving() {
        return having;
    }
    public void setHaving(String statement) {
        this.having = statement;
    }
    public String getOrderBy() {
        return orderBy;
    }
    public void setOrderBy(String statement) {
        this.orderBy = statement;
    }
    public void setQuery(String query) {
        this.query = query;
    }
    public String getOffsetText() {
        return offsetText;
    }
    public void setOffsetText(String text) {
        this.offsetText = text;
    }
    public String getFetchText() {
        return fetchText;
    }
    public void setFetchText(String text) {
        this.fetchText = text;
    }
    /**
     * All the list fields start empty. The strings and numeric fields stay null or zero until they
     * are set.
     */
    public TableSpec(Workspace2 registry) {
        super(registry);
    }
    public int getOffset() {
        return offset;
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }
    public int getFetch() {
        return fetch;
    }
    public void setFetch(int fetch) {
        this.fetch = fetch;
    }
    public boolean hasLimit() {
        return hasLimit;
    }
    public void setHasLimit(boolean hasLimit) {
        this.hasLimit = hasLimit;
    }
    public String getHint() {
        return hint;
    }
    public void setHint(String hint) {
        this.hint = hint;
    }
    public String getWhere() {
        return where;
    }
    public void setWhere(String statement) {
        this.where = statement;
    }
    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source = source;
    }
    public void addGroupColumn(String name) {
        groupColumns.add(name);
    }
    public String getGroupColumn(int index) {
        return (String) groupColumns.get(index);
    }
    public String[] getGroupColumns() {
    	// Copy in insertion order, the same as getJoins.
    	return (String[]) groupColumns.toArray(new String[groupColumns.size()]);
	}
    public int getGroupColumnCount() {
        return groupColumns.size();
    }
    public void setSql(String script) {
        this.sql = script;
    }
    public String getSql() {
        return this.sql;
    }
    public String getRawSql() {
        return this.rawSql;
    }
    public void setRawSql(String script) {
        this.rawSql = script;
    }
    public Integer getRowCount() {
        return rowCount;
    }
    public void setRowCount(Integer count) {
        this.rowCount = count;
    }
	/**
	 * Plain holder. No paging logic reads this field here.
	 */
	public String getCursor() {
		return cursor;
	}
	public void setCursor(String cursor) {
		this.cursor = cursor;
	}
	/** The member name the code generators declare for this spec. */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/** The collection type key whose persistence adapter declares the member's type. */
	public String getTypeKey() {
		return typeKey;
	}
	public void setTypeKey(String typeKey) {
		this.typeKey = typeKey;
	}
	/** The key type name of a dictionary member. */
	public String getRelationName() {
		return relationName;
	}
	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}

	// The collection side of an association, as the ORM mapper fills it and the code and mapping
	// writers read it: the title is the member name, the type name the element class, the key
	// name the class the collection refers to, the alias the opposite end's name.

	private String typeName;
	private String implName;
	private int endIndex;
	private String multiplicity;
	private String oppositeMultiplicity;
	private boolean navigable;
	private String visibility;
	private String cascadeStyle;
	private String fetchStyle;
	private boolean readOnly;
	private int cacheMode;
	private String collectionType;
	private int lazyMode;
	private String aggregation;
	private String indexColumn;
	private String indexType;
	private String indexHibernateType;
	private Vector joinNames = new Vector(1);
	private Vector selectNames = new Vector(1);
	private Vector keyColumns = new Vector(1);
	private Vector indexColumns = new Vector(1);
	private String groupKey;
	private boolean required;
	private String counterColumn;

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getTypeName() {
		return typeName;
	}
	public String getElementType() {
		return typeName;
	}
	public String getElementTypeName() {
		return typeName;
	}
	public String getDataType() {
		return typeName;
	}
	public String getTargetType() {
		return typeName;
	}
	public void setImplName(String implName) {
		this.implName = implName;
	}
	public String getImplName() {
		return implName;
	}
	/** The member name of the collection. */
	public String getPropertyName() {
		return getTitle();
	}
	public String getFieldName() {
		return getTitle();
	}
	public String properties() {
		return getTitle();
	}
	/** The class the collection's members refer to. */
	public String getTargetClass() {
		return getKeyName();
	}
	public String getTargetName() {
		return getKeyName();
	}
	public String getRefClassName() {
		return getKeyName();
	}
	/** The name of the opposite end's member. */
	public String getMappedBy() {
		return getAlias();
	}
	public String getMappedName() {
		return getAlias();
	}
	public String getOwnerField() {
		return getAlias();
	}
	/** The property of the collection's elements that refers back to the owner. */
	public String limit() {
		return getOwnerField();
	}
	public Object getOwnerModule() {
		return getParent();
	}
	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}
	public int getInverseMode() {
		return endIndex;
	}
	public void setMultiplicity(String multiplicity) {
		this.multiplicity = multiplicity;
	}
	public String getMultiplicity() {
		return multiplicity;
	}
	public String sourceName() {
		return multiplicity;
	}
	public boolean isCollection() {
		return !v.orm.OrmAdapter.isSingleValued(multiplicity);
	}
	public void setOppositeMultiplicity(String multiplicity) {
		this.oppositeMultiplicity = multiplicity;
	}
	public String getOtherMultiplicity() {
		return oppositeMultiplicity;
	}
	/** Navigable from the opposite end too; the collection is then the inverse side. */
	public void setNavigable(boolean navigable) {
		this.navigable = navigable;
	}
	public boolean isInverse() {
		return navigable;
	}
	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}
	public String getAccessorVisibility() {
		return visibility;
	}
	public void setCascadeStyle(String cascadeStyle) {
		this.cascadeStyle = cascadeStyle;
	}
	public String getCascadeStyle() {
		return cascadeStyle;
	}
	/** The batch size, or null where none is set. */
	public Integer getBatchSize() {
		return limit > 0 ? Integer.valueOf(limit) : null;
	}
	public void setFetchStyle(String fetchStyle) {
		this.fetchStyle = fetchStyle;
	}
	public String getFetchMode() {
		return fetchStyle;
	}
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	public boolean isReadOnly() {
		return readOnly;
	}
	public void setCacheMode(int cacheMode) {
		this.cacheMode = cacheMode;
	}
	public int getCacheUsage() {
		return cacheMode;
	}
	public void setCollectionType(String collectionType) {
		this.collectionType = collectionType;
	}
	public String getCollectionType() {
		return collectionType;
	}
	public String getCollectionKind() {
		return collectionType;
	}
	public void setLazyMode(int lazyMode) {
		this.lazyMode = lazyMode;
	}
	public int getLazyKind() {
		return lazyMode;
	}
	/** The aggregation kind of the opposite end ("Composited" for a composition). */
	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}
	public String getKind() {
		return aggregation;
	}
	public void setIndexColumn(String indexColumn) {
		this.indexColumn = indexColumn;
	}
	public String getIndexColumn() {
		return indexColumn;
	}
	public String getIndexColumnName() {
		return indexColumn;
	}
	public void setIndexType(String indexType) {
		this.indexType = indexType;
	}
	public String getIndexType() {
		return indexType;
	}
	public String getKeyType() {
		return indexType;
	}
	public void setIndexLength(String hibernateType) {
		this.indexHibernateType = hibernateType;
	}
	public void addJoinName(String name) {
		joinNames.add(name);
	}
	public void addSelectName(String name) {
		selectNames.add(name);
	}
	/** The key columns that join the collection's table to the owner. */
	public void addKeyColumn(String name) {
		keyColumns.add(name);
	}
	public String[] getKeyColumns() {
		return (String[]) keyColumns.toArray(new String[keyColumns.size()]);
	}
	public int getKeyCount() {
		return keyColumns.size();
	}
	public int getJoinColumnCount() {
		return keyColumns.size();
	}
	/** The join table's columns that refer to the collection's elements. */
	public int getInverseJoinColumnCount() {
		return selectNames.size();
	}
	public String getInverseJoinColumnName(int index) {
		return (String) selectNames.get(index);
	}
	public String getColumnName(int index) {
		return (String) keyColumns.get(index);
	}
	public String getJoinColumnName(int index) {
		return getColumnName(index);
	}
	public String getColumnAt(int index) {
		return getColumnName(index);
	}
	public String getForeignKey(int index) {
		return getColumnName(index);
	}
	public String getLocalKey(int index) {
		return getColumnName(index);
	}
	public int getNameCount() {
		return getKeyCount();
	}
	public String getNameAt(int index) {
		return getColumnName(index);
	}
	/** The key type name of a dictionary member (getRelationName), null for other collections. */
	public String getMapKeyName() {
		return getRelationName();
	}
	/** The first key column, or null where none is set. */
	public String getColumnName() {
		return keyColumns.isEmpty() ? null : getColumnName(0);
	}
	public boolean hasColumns() {
		return !keyColumns.isEmpty();
	}
	public boolean columns() {
		return hasColumns();
	}
	public boolean hasHint() {
		return hint != null && hint.length() > 0;
	}
	public boolean hint() {
		return hasHint();
	}
	/** A column the collection is sorted by, at its ordinal. */
	public void addIndexColumn(String name, int ordinal) {
		indexColumns.add(name);
	}
	public boolean isOrdered() {
		return !indexColumns.isEmpty();
	}
	/** The member of the referred class that the key columns map to. */
	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}
	public String getPropertyRef() {
		return groupKey;
	}
	/** True where the key columns may be null. */
	public void setRequired(boolean required) {
		this.required = required;
	}
	public boolean isRequired() {
		return required;
	}
	public boolean isNullable() {
		return required;
	}
	public String getNullableValue() {
		return String.valueOf(required);
	}
	/** True where the role may stay unset when its object is saved. */
	public boolean groupBy() {
		return isNullable();
	}
	public void setCounterColumn(String counterColumn) {
		this.counterColumn = counterColumn;
	}
	public String getTable() {
		return getTableName();
	}
	public String getJoinTableName() {
		return getTableName();
	}

    /** The comment written above the generated code: the caption. */
    public String getComment() {
        return getCaption();
    }

	/** The collection kind the adapter maps the role with ("Set", "Bag", "List", "Map"). */
	public String getMappingType() {
		return getCollectionType();
	}

	/** The type of the collection's elements, as the field declares it. */
	public String getSqlType() {
		return getTypeName();
	}

	private boolean transientRole;

	/** A role that is not persisted, and so needs no value before its object is saved. */
	public void setTransient(boolean transientRole) {
		this.transientRole = transientRole;
	}

	public boolean isTransient() {
		return transientRole;
	}
}
