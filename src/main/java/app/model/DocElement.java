package app.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.model.DataType2;
import typemap.TypeMapper;

/**
 * Documentation element holding names, flags, tag text, parallel parameter lists, child elements
 * and free-form maps.
 */
public class DocElement extends Container3 {

    private boolean isPublic;
    private boolean isProtected;
    private boolean isPrivate = false;
    /**
     * Prefix and suffix default to empty strings rather than null.
     */
    private String prefix = "";
    private String suffix = "";
    public static final int MODE_NONE = 0,
                            MODE_FIRST = 1;
    private String fullName;
    private String packageName;
    private String simpleName;
    private String outerName;
    private String startLine;
    private boolean isStatic;
    private String sourceRef;

    /**
     * Stored as a boolean, unlike startLine, which is a String.
     */
    private boolean endLine;
    private String shortDescription;

    private boolean isAbstract;

    private String longDescription;

    private String longTitle;
    private boolean isSynthetic;
    private int levelCount;
    private String returnType;
    private int depthIndex;
    private boolean isNative;
    private Vector tags = new Vector(1);

    private String author, version,
                 since,
                 note,
                 exception,
                 deprecation;

    private boolean isExperimental = false;

    private String seeTarget = null, returnTag, paramTag;

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * These three Vectors are parallel, each holding one entry per addParameter call; index i in
     * one matches index i in the others.
     */
    private Vector parameterNames = new Vector(1),
                   parameterKinds = new Vector(1),
                   parameterLines = new Vector(1);

    /**
     * Keyed by name; a later put replaces the earlier list.
     */
    private Map<String, List<String>> parameterMap =
        new HashMap<String, List<String>>();

    private Vector exceptionNames = new Vector(1);

    private Vector linkRefs = new Vector(1);

    private boolean isVisible = true;

    private String sourceDoc;

    public String getSourceRef() {
        return sourceRef;
    }

    public void setSourceRef(String sourceRef) {
        this.sourceRef = sourceRef;
    }

    private Vector children = new Vector(1);

    private ElementInfo element;

    private boolean sealed = false;
    private boolean transientFlag = false;

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    /**
     * Defaults to 1.
     */
    private int multiplicity = 1;

    private String defaultValue;

    /**
     * Uses the TypeMapper primary alias when one exists, otherwise the stored full name.
     */
    public String getPrimaryFullName() {
        String fullName = this.fullName;
        TypeMapper typeMapper = TypeMapper.getInstance();
        String primaryName = typeMapper.getPrimaryAlias(fullName);
        if (primaryName != null)
            fullName = primaryName;
        return fullName;
    }

    /**
     * Maps to a Java type name and then to its full name; with no mapping the stored name is
     * returned.
     */
    public String getJavaFullName() {
        String fullName = this.fullName;
        TypeMapper typeMapper = TypeMapper.getInstance();
        String typeName = typeMapper.lookupJavaType(fullName);
        if (typeName != null)
            fullName = TypeMapper.getInstance().getFullName(typeName);

        return fullName;

    }

    public String getFullName() {
        return fullName;
    }

    public String fullName() {
        return getFullName();
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getOuterName() {
        return outerName;
    }

    public void setOuterName(String outerName) {
        this.outerName = outerName;
    }

    public String getStartLine() {
        return startLine;
    }

    public void setStartLine(String startLine) {
        this.startLine = startLine;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean aStatic) {
        isStatic = aStatic;
    }

    public DocElement(Workspace2 container) {
        super(container);
    }

    /**
     * The columns that hold this attribute in its table, in key order, each with the column it
     * refers to in the table of the attribute's type (null where none is set).
     */
    private Vector keyColumns = new Vector(1),
                   referencedColumns = new Vector(1),
                   uniqueColumns = new Vector(1),
                   columnLengths = new Vector(1);

    private boolean identity;

    /** Adds a column holding this attribute; unique and length are its constraints. */
    public void addColumn(String name, boolean unique, int length) {
        keyColumns.add(name);
        referencedColumns.add(null);
        uniqueColumns.add(Boolean.valueOf(unique));
        columnLengths.add(Integer.valueOf(length));
    }

    /** Sets the column that the last added column refers to. */
    public void setRelatedColumn(String column) {
        if (!referencedColumns.isEmpty()) {
            referencedColumns.set(referencedColumns.size() - 1, column);
        }
    }

    /** The number of columns that hold the attribute. */
    public int returnType() {
        return keyColumns.size();
    }

    public String getKeyColumn(int index) {
        return (String) keyColumns.get(index);
    }

    /** The index of the named column among the attribute's columns, or -1. */
    public int startLine(String column) {
        return keyColumns.indexOf(column);
    }

    /** The column that the column at index refers to, or null (also for an index of -1). */
    public String isProtected(int index) {
        return index < 0 ? null : (String) referencedColumns.get(index);
    }

    /** The attribute's property name. */
    public String properties() {
        return getSimpleName();
    }

    /** The qualified name of the attribute's type, the class it refers to. */
    public String prefix() {
        return getTargetClass();
    }

    public boolean isIdentity() {
        return identity;
    }

    public void setIdentity(boolean identity) {
        this.identity = identity;
    }

    /** True where the attribute is the class's identifier. */
    public boolean paramTag() {
        return isIdentity();
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public boolean isProtected() {
        return isProtected;
    }

    public void setProtected(boolean aProtected) {
        isProtected = aProtected;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isEndLine() {
        return endLine;
    }

    public void setEndLine(boolean endLine) {
        this.endLine = endLine;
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

    public boolean isAbstract() {
        return isAbstract;
    }

    public void setAbstract(boolean anAbstract) {
        isAbstract = anAbstract;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    public String getParameterName(int index) {
        return (String) parameterNames.get(index);
    }

    /**
     * Unboxes the stored Integer; an index out of range throws.
     */
    public int getParameterLine(int index) {
        return ((Integer)parameterLines.get(index)).intValue();
    }
    /**
     * Gives -1 when the name is absent and the first index when it appears more than once.
     */
    public int indexOfParameter(String name){
        return parameterNames.indexOf(name);
    }

    public boolean isParameterKind(int index) {
        return ((Boolean) parameterKinds.get(index)).booleanValue();
    }
    public String getExceptionName(int index) {
        return (String) exceptionNames.get(index);
    }
    public DataType2 getLinkRef(int index) {
        return (DataType2) linkRefs.get(index);
    }
    public DocElement getChild(int index) {
        return (DocElement) children.get(index);
    }


    public int getParameterCount() {
        return parameterNames.size();
    }
    public int getChildCount() {
        return children.size();
    }


    /**
     * Appends to all three parallel lists together so their indexes stay aligned.
     */
    public void addParameter(String name, boolean kind, int line) {
        parameterNames.add(name);
        parameterKinds.add(Boolean.valueOf(kind));
        parameterLines.add(Integer.valueOf(line));
    }

    public void addExceptionName(String name) {
        exceptionNames.add(name);
    }


    public void addLinkRef(DataType2 ref) {
        linkRefs.add(ref);
    }

    public void addChild(DocElement element) {
        children.add(element);
    }


    public String getTag(int index) {
        return (String) tags.get(index);
    }

    public void addTag(String tag) {
        tags.add(tag);
    }



    public int getTagCount() {
        return tags.size();
    }

    public boolean isSynthetic() {
        return isSynthetic;
    }

    public void setSynthetic(boolean synthetic) {
        isSynthetic = synthetic;
    }

    private int level;
    private String caption;

    private Map attributes = new HashMap();
    private Map properties = new HashMap();

    public String getAuthor() {
        return author;
    }

    public String author() {
        return getAuthor();
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // Trimmed before storing; null stays null.
        if (remark != null)
            remark = remark.trim();
        this.remark = remark;
    }

    public String getAttribute(String name) {
        return (String) attributes.get(name);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getProperty(String name) {
        return (String) properties.get(name);
    }


    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    /**
     * Defaults are a single "Owner" modifier and the index name "Index".
     */
    private String[] modifierArray = {"Owner"};
    private String indexName = "Index", ownerName, ownerRole;
    private boolean isMarked;

    public String[] getModifierArray() {
        return modifierArray;
    }

    public void setModifierArray(String[] modifierArray) {
        this.modifierArray = modifierArray;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }


    public String getOwnerRole() {
        return ownerRole;
    }

    public void setOwnerRole(String ownerRole) {
        this.ownerRole = ownerRole;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public boolean isSealed() {
        return sealed;
    }

    public void setSealed(boolean sealed) {
        this.sealed = sealed;
    }

    /** True unless the attribute is transient. */
    public boolean isPersistent() {
        return !transientFlag;
    }

    /** The attribute's property name. */
    public String getProperties() {
        return properties();
    }

    public boolean isTransientFlag() {
        return transientFlag;
    }

    public void setTransientFlag(boolean transientFlag) {
        this.transientFlag = transientFlag;
    }

    public int getMultiplicity() {
        return multiplicity;
    }

    public void setMultiplicity(int multiplicity) {
        this.multiplicity = multiplicity;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getDepthIndex() {
        return depthIndex;
    }

    public void setDepthIndex(int depthIndex) {
        this.depthIndex = depthIndex;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public ElementInfo getElement() {
        return element;
    }

    public void setElement(ElementInfo element) {
        this.element = element;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSince() {
        return since;
    }

    public void setSince(String since) {
        this.since = since;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isExperimental() {
        return isExperimental;
    }

    public void setExperimental(boolean experimental) {
        isExperimental = experimental;
    }

    public String getSeeTarget() {
        return seeTarget;
    }

    /**
     * True only when the target has non-blank text.
     */
    public boolean hasSeeTarget() {
        return seeTarget != null && seeTarget.trim().length() > 0;
    }

    public void setSeeTarget(String seeTarget) {
        this.seeTarget = seeTarget;
    }

    public String getParamTag() {
        return paramTag;
    }

    public void setParamTag(String paramTag) {
        this.paramTag = paramTag;
    }

    public String getReturnTag() {
        return returnTag;
    }

    public void setReturnTag(String returnTag) {
        this.returnTag = returnTag;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getDeprecation() {
        return deprecation;
    }

    public void setDeprecation(String deprecation) {
        this.deprecation = deprecation;
    }


    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getSourceDoc() {
        return sourceDoc;
    }

    public void setSourceDoc(String sourceDoc) {
        this.sourceDoc = sourceDoc;
    }

    public boolean isMarked() {
        return isMarked;
    }

    public void setMarked(boolean marked) {
        isMarked = marked;
    }

    public void putParameterMap(String name, List<String> parameterList) {
        parameterMap.put(name, parameterList);
    }

    public List<String> getParameterMap(String name) {
        return parameterMap.get(name);
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    private String group;

    private String name;
    private String typeName;
    private boolean array;

    /** The attribute's name as the generated code declares it. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name of the attribute's type in the generated code (such as "int" or "byte[]"). */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /** True when the attribute has a type name. */
    public boolean isTyped() {
        return typeName != null && typeName.length() > 0;
    }

    /** True when the attribute's type carries type arguments, such as "Nullable<int>". */
    public boolean isGeneric() {
        return isTyped() && typeName.indexOf('<') > 0;
    }

    /** True when the attribute holds an array of its type (the "[]" type modifier). */
    public boolean isArray() {
        return array;
    }

    public void setArray(boolean array) {
        this.array = array;
    }

    // The persistent side of the attribute, as the ORM mappers fill it and the code and mapping
    // writers read it.

    private boolean association;
    private boolean foreignKey;
    private boolean ownerSide;
    private boolean bidirectional;
    private boolean indexed;
    private boolean nullable = true;
    private boolean required;
    private boolean readOnly;
    private boolean lazy;
    private boolean versioned;
    private boolean enumType;
    private boolean unique;
    private String columnDefinition;
    private List columnAttributes = new Vector(1);
    private int cascadeIndex;
    private int fetchMode;
    private int length;
    private int scale;
    private String multiplicityName;
    private String endMultiplicity;
    private String startKind;
    private String endKind;
    private String endAggregation;
    private String kind;
    private String className;
    private String roleName;
    private String referencedName;
    private String visibility;
    private String documentation;
    private String generatedMode;
    private String fetchStyle;
    private String cascadeStyle;
    private String collectionType;
    private String tableName;
    private String collectionTable;
    private String columnAlias;
    private String sqlType;
    private String hibernateType;
    private String userType;
    private String idType;
    private String indexSqlType;
    private String javaType;
    private String ownerAlias;
    private int size;
    private String idGenerator;
    private String mappingType;
    private DataType2 dataType;
    private String[] collectionKeyColumns;
    private Map<String, String> idGenerators = new HashMap<String, String>();
    private Map<String, String> generatorParameters = new HashMap<String, String>();
    private Vector indexNames = new Vector(1);
    private Map<String, List> indexColumns = new HashMap<String, List>();

    /** The attribute's property name in the generated class. */
    public String getPropertyName() {
        return getName();
    }

    public String getFieldName() {
        return getName();
    }

    /** The class that holds the attribute (a Module2 in the generated code model). */
    public Object getOwner() {
        return getParent();
    }

    public ItemContainer getContainer() {
        return getParent();
    }

    public Object getOwnerNode() {
        return getParent();
    }

    public Module2 getOwnerModule() {
        return getParent() instanceof Module2 ? (Module2) getParent() : null;
    }

    public Workspace2 getOwnerWorkspace() {
        return getRegistry();
    }

    // columns

    public int getColumnCount() {
        return keyColumns.size();
    }

    public int getCount() {
        return getColumnCount();
    }

    /**
     * The attribute of the referred class whose column the column at index refers to (its primary
     * key where no column is named), or null where the workspace holds no such class or column.
     */
    public DocElement getColumnRef(int index) {
        String column = isProtected(index);
        Item[] items = getRegistry().getItems();
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] instanceof Module2
                    && ((Module2) items[i]).getQualifiedName().equals(getTargetClass())) {
                Item[] members = ((Module2) items[i]).toArray();
                for (int j = 0; j < members.length; j++) {
                    if (members[j] instanceof DocElement) {
                        DocElement attribute = (DocElement) members[j];
                        if (column == null ? attribute.isPrimaryKey()
                                : attribute.getColumnCount() > 0 && column.equals(attribute.getColumn(0))) {
                            return attribute;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The SQL type of the column, as a column that refers to it is typed. */
    public String getRefName() {
        return getColumnType();
    }

    public String getColumn(int index) {
        return getKeyColumn(index);
    }

    public String getColumnName(int index) {
        return getKeyColumn(index);
    }

    public String getJoinColumn(int index) {
        return getKeyColumn(index);
    }

    /** The first column, or null where the attribute has none. */
    public String getColumnName() {
        return keyColumns.isEmpty() ? null : getKeyColumn(0);
    }

    public String getDefaultColumn() {
        return getColumnName();
    }

    public String getSqlColumn() {
        return getColumnName();
    }

    public String getJoinName() {
        return getColumnName();
    }

    public boolean isUniqueColumn(int index) {
        return unique || ((Boolean) uniqueColumns.get(index)).booleanValue();
    }

    public boolean isUniqueAt(int index) {
        return isUniqueColumn(index);
    }

    public int getColumnLength(int index) {
        return ((Integer) columnLengths.get(index)).intValue();
    }

    public String getReferencedColumn(int index) {
        return isProtected(index);
    }

    public String getForeignColumn(int index) {
        return isProtected(index);
    }

    /** Adds a column holding this attribute, as addColumn does. */
    public void setColumnInfo(String name, boolean unique, int length) {
        addColumn(name, unique, length);
    }

    /** Whether the attribute's column is its table's primary key column, as the attribute mapper tells it: the identifier. */
    public void setUnique(boolean unique) {
        setIdentity(unique);
    }

    /** The DDL definition of the attribute's column, with its unique constraint and length. */
    public void setColumnDefinition(String definition, boolean unique, int length) {
        this.columnDefinition = definition;
        this.unique = unique;
        setLength(length);
    }

    public String getColumnDefinition(int index) {
        return columnDefinition;
    }

    public DataType2 getColumnDataType(int index) {
        return getDataType(index);
    }

    public boolean isColumnUnique(int index) {
        return isUniqueColumn(index);
    }

    /** Adds an attribute made for one of this attribute's columns. */
    public void addColumnAttribute(DocElement columnAttribute) {
        columnAttributes.add(columnAttribute);
    }

    public List getColumnAttributes() {
        return columnAttributes;
    }

    /** Puts the attribute in the class (the container) that holds it. */
    public void setOwner(Object owner) {
        setParent((ItemContainer) owner);
    }

    /** The columns of the table that holds a collection attribute's values, keyed to the owner. */
    public void setAttributeNames(String[] columnNames) {
        collectionKeyColumns = columnNames;
    }

    public void setColumnNames(String[] columnNames) {
        setAttributeNames(columnNames);
    }

    public String[] getKeyColumns() {
        return collectionKeyColumns == null ? new String[0] : collectionKeyColumns;
    }

    public String[] getJoinColumnNames() {
        return getKeyColumns();
    }

    /** The table that holds a collection attribute's values. */
    public void setKeyColumnName(String tableName) {
        collectionTable = tableName;
    }

    public String getCollectionTable() {
        return collectionTable;
    }

    /** The index column of a list or map collection. */
    public void setIndexColumn(String column) {
        setIndexName(column);
    }

    public String getIndexColumn() {
        return getIndexName();
    }

    /** Adds a database index over the named columns. */
    public void addAttributeValues(String indexName, List columnNames) {
        if (!indexColumns.containsKey(indexName)) {
            indexNames.add(indexName);
        }
        indexColumns.put(indexName, columnNames);
    }

    public int getIndexCount() {
        return indexNames.size();
    }

    public String getIndexName(int index) {
        return index < indexNames.size() ? (String) indexNames.get(index) : null;
    }

    public String getIndex(int index) {
        return getIndexName(index);
    }

    public void setIndexed(boolean indexed) {
        this.indexed = indexed;
    }

    public boolean isIndexed() {
        return indexed;
    }

    public void setColumnAlias(String columnAlias) {
        this.columnAlias = columnAlias;
    }

    /** True once the attribute has a column to map to. */
    public boolean hasMapping() {
        return !keyColumns.isEmpty();
    }

    // keys

    public boolean isPrimaryKey() {
        return isIdentity();
    }

    public boolean isIdentifier() {
        return isIdentity();
    }

    public boolean isKeyColumn() {
        return isIdentity();
    }

    public boolean isKeyPart() {
        return isIdentity();
    }

    public boolean isKey() {
        return isIdentity();
    }

    public void setKey(boolean key) {
        setIdentity(key);
    }

    public void setForeignKey(boolean foreignKey) {
        this.foreignKey = foreignKey;
    }

    public boolean isForeignKey() {
        return foreignKey;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void addLabel(String label) {
        setKind(label);
    }

    public String getKind() {
        return kind;
    }

    // associations

    /** False for a plain attribute, true for an association end that the mappers build. */
    public void setGenerated(boolean association) {
        this.association = association;
    }

    public boolean isAssociation() {
        return association;
    }

    public boolean isReference() {
        return association;
    }

    /** The attribute's own multiplicity ("1" for a single reference). */
    public void setMultiplicity(String multiplicity) {
        this.multiplicityName = multiplicity;
    }

    public String getMultiplicityName() {
        return multiplicityName;
    }

    public String getOtherMultiplicity() {
        return endMultiplicity;
    }

    /** The multiplicity of the opposite end. */
    public void setEndMultiplicity(String multiplicity) {
        this.endMultiplicity = multiplicity;
    }

    public String endLine() {
        return multiplicityName;
    }

    public String getTargetType() {
        return multiplicityName;
    }

    public String getCardinalityName() {
        return multiplicityName;
    }

    /** The multiplicity type of the attribute (see OrmUtils.getMultiplicityType). */
    public int getCardinality() {
        return multiplicityName == null ? 0 : app.ddl2.OrmUtils.getMultiplicityType(multiplicityName);
    }

    public boolean isToOne() {
        return association && v.orm.OrmAdapter.isSingleValued(multiplicityName);
    }

    public boolean isToOneAssociation() {
        return isToOne();
    }

    public boolean isManyToOne() {
        return isToOne() && !v.orm.OrmAdapter.isSingleValued(endMultiplicity);
    }

    public boolean isCollection() {
        return association && !isToOne();
    }

    public boolean isMultiValued() {
        return isCollection();
    }

    /** True where the class holding the attribute holds the foreign key. */
    public void setOwnerSide(boolean ownerSide) {
        this.ownerSide = ownerSide;
    }

    public boolean isOwning() {
        return ownerSide;
    }

    public boolean isKeyHolder() {
        return ownerSide;
    }

    public boolean isOwned() {
        return ownerSide;
    }

    /** An association whose foreign key the other side holds. */
    public boolean isInverse() {
        return association && !ownerSide;
    }

    public boolean isInverseSide() {
        return isInverse();
    }

    /** 0 where the local column refers to the foreign one, 1 where the other side holds it. */
    public int getKeyMode() {
        return ownerSide ? 0 : 1;
    }

    /** Navigable from both ends. */
    public void setEnd(boolean bidirectional) {
        this.bidirectional = bidirectional;
    }

    public boolean isBidirectional() {
        return bidirectional;
    }

    /** The index of the end that owns the foreign key. */
    public void setCascade(int endIndex) {
        this.cascadeIndex = endIndex;
    }

    public int getInverseMode() {
        return cascadeIndex;
    }

    public void setStartKind(String kind) {
        this.startKind = kind;
    }

    public void setEndKind(String kind) {
        this.endKind = kind;
    }

    public String getRelationType() {
        return endKind;
    }

    public void setEndAggregation(String aggregation) {
        this.endAggregation = aggregation;
    }

    /** The qualified name of the class the attribute refers to. */
    public void setClassName(String className) {
        this.className = className;
    }

    public String getTargetClass() {
        return className != null ? className : getTypeName();
    }

    public String getOwnerClass() {
        return getTargetClass();
    }

    public String getTargetName() {
        return getTargetClass();
    }

    public String getReferencedClassName() {
        return getTargetClass();
    }

    public String getReferenceType() {
        return getTargetClass();
    }

    /** The name of the opposite end's attribute. */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getOppositeName() {
        return roleName;
    }

    public String getInverseName() {
        return roleName;
    }

    public String getMappedBy() {
        return roleName;
    }

    public String getMappedByName() {
        return roleName;
    }

    /** The attribute of the referred class that the key columns map to. */
    public void setColumnsJoined(String attributeName) {
        this.referencedName = attributeName;
    }

    public String getReferencedName() {
        return referencedName;
    }

    public String getRelatedName() {
        return referencedName;
    }

    public String getPropertyRef() {
        return referencedName;
    }

    public boolean isNoPropertyRef() {
        return referencedName == null || referencedName.length() == 0;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTable() {
        return tableName;
    }

    public String getDefaultTableName() {
        return tableName;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    public boolean isLazy() {
        return lazy;
    }

    public boolean isEager() {
        return !lazy;
    }

    public void setFetchMode(int fetchMode) {
        this.fetchMode = fetchMode;
    }

    public int getFetchMode() {
        return fetchMode;
    }

    public int getLazyMode() {
        return fetchMode;
    }

    public int getFetchDepth() {
        return fetchMode;
    }

    public void setFetchStyle(String fetchStyle) {
        this.fetchStyle = fetchStyle;
    }

    public String getFetchStyle() {
        return fetchStyle;
    }

    public void setCascadeStyle(String cascadeStyle) {
        this.cascadeStyle = cascadeStyle;
    }

    public String getCascadeStyle() {
        return cascadeStyle;
    }

    public String getCascade() {
        return cascadeStyle;
    }

    public String getCascadeOption() {
        return cascadeStyle;
    }

    public String getLockValue() {
        return cascadeStyle;
    }

    // type

    public void setType(String type) {
        setTypeName(type);
    }

    public String getType() {
        return getTypeName();
    }

    public String getRawType() {
        return getTypeName();
    }

    public String getFieldType() {
        return getTypeName();
    }

    public String getSourceType() {
        return getTypeName();
    }

    public String getDeclaredType() {
        return getTypeName();
    }

    /** The Java type the value maps to, where the mapper sets one; else the type name. */
    public void setJavaType(String javaType) {
        this.javaType = javaType;
    }

    public String getJavaType() {
        return javaType != null ? javaType : getTypeName();
    }

    public void setRawType(String type) {
        setTypeName(type);
    }

    public void setDataType(DataType2 dataType) {
        this.dataType = dataType;
    }

    public DataType2 getDataType(int index) {
        return dataType;
    }

    public DataType2 getTypeReference(int index) {
        return dataType;
    }

    public void setSqlType(String sqlType) {
        this.sqlType = sqlType;
    }

    public String getColumnType() {
        return sqlType;
    }

    /** The mapping type of the attribute's column, which is also its full type name (getFullName), as the mapping dialects read it. */
    public void setHibernateType(String hibernateType) {
        this.hibernateType = hibernateType;
        setFullName(hibernateType);
    }

    public String getTypeOverride() {
        return hibernateType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserTypeName() {
        return userType;
    }

    public boolean isUserType() {
        return userType != null;
    }

    /** The Hibernate type of a list or map collection's index column. */
    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIndexSuffix(String hibernateType) {
        setIdType(hibernateType);
    }

    public void setHibernateTypeName(String hibernateType) {
        setIdType(hibernateType);
    }

    public String getIndexType() {
        return idType;
    }

    public String getKeyType() {
        return idType;
    }

    /** The SQL type of the index column. */
    public void setIndexSqlType(String sqlType) {
        this.indexSqlType = sqlType;
    }

    public void setSqlTypeName(String sqlType) {
        setIndexSqlType(sqlType);
    }

    /** The table that holds a collection attribute's values, as AttributeMapper2 names it. */
    public void setParentTable(String tableName) {
        setKeyColumnName(tableName);
    }

    /** The default size of the attribute's type. */
    public void setSize(int size) {
        this.size = size;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    /** A decimal attribute, which takes a precision and a scale. */
    public boolean isDecimal() {
        return scale > 0;
    }

    public void setBeanName(boolean enumType) {
        this.enumType = enumType;
    }

    public void setEnum(boolean enumType) {
        this.enumType = enumType;
    }

    public boolean isEnumType() {
        return enumType;
    }

    public void setVersioned(boolean versioned) {
        this.versioned = versioned;
    }

    public boolean isVersion() {
        return versioned;
    }

    public void setMappingType(String mappingType) {
        this.mappingType = mappingType;
    }

    // identifier generation

    public void setIdGenerator(String idGenerator) {
        this.idGenerator = idGenerator;
    }

    /** The generator of the column in the named table, where the columns name one each. */
    public void putIdGenerator(String tableName, String generator) {
        idGenerators.put(tableName, generator);
    }

    public void putGeneratorParameter(String tableName, String parameter) {
        generatorParameters.put(tableName, parameter);
    }

    public String getIdGenerator() {
        return idGenerator;
    }

    public String getIdGeneratorName() {
        return idGenerator;
    }

    public String getIdStrategy() {
        return idGenerator;
    }

    public String getGenerator() {
        return idGenerator;
    }

    /** The identifier generator; where none is set, "native", the generator settings' default (GeneratorSettings.getDefaultIdGenerator). */
    public String getDefaultGenerator() {
        return idGenerator != null ? idGenerator : "native";
    }

    /** The mapping type, or the identifier generator where none is set (such as "guid"). */
    public String getMappingType() {
        return mappingType != null ? mappingType : idGenerator;
    }

    public String getFormat() {
        return getMappingType();
    }

    /** The sequence of a "sequence" identifier generator: its parameter, or null. */
    public String getSequenceName() {
        for (Map.Entry<String, String> entry : idGenerators.entrySet()) {
            if ("sequence".equals(entry.getValue())) {
                return generatorParameters.get(entry.getKey());
            }
        }
        return null;
    }

    public String getGeneratorFor(String tableName) {
        return idGenerators.get(tableName);
    }

    public String getTableFor(String tableName) {
        return generatorParameters.get(tableName);
    }

    // constraints

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public boolean isNullable() {
        return nullable;
    }

    public boolean isOptional() {
        return nullable;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isMandatory() {
        return required;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isReadOnlyLink() {
        return readOnly;
    }

    public boolean isWriteRestricted() {
        return readOnly;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    public int getPrecision() {
        return length;
    }

    public boolean hasPrecision() {
        return length > 0;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getScale() {
        return scale;
    }

    public void setInitialValue(String value) {
        setDefaultValue(value);
    }

    public String getDefaultExpression() {
        return getDefaultValue();
    }

    /** "never", "always" or "insert": when the database generates the value. */
    public void setGeneratedMode(String mode) {
        this.generatedMode = mode;
    }

    public void setUpdateMode(String mode) {
        setGeneratedMode(mode);
    }

    public String getGeneratedMode() {
        return generatedMode;
    }

    public String getGeneratedTiming() {
        return generatedMode;
    }

    public void setPersistent(boolean persistent) {
        setTransientFlag(!persistent);
    }

    public boolean isTransient() {
        return isTransientFlag();
    }

    public void setDerived(boolean derived) {
        if (derived) {
            setTransientFlag(true);
        }
    }

    // modifiers and comments

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getAccessModifier() {
        return visibility;
    }

    public String getAccess() {
        return visibility;
    }

    public boolean isHidden() {
        return !isVisible();
    }

    public boolean isFinal() {
        return isSealed();
    }

    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }

    public String getDocumentation() {
        return documentation;
    }

    public void setDescription(String description) {
        setDocumentation(description);
    }

    public String getDescription() {
        return documentation;
    }

    public String getDocComment() {
        return documentation;
    }

    public String getComment() {
        return documentation;
    }

    public String getText() {
        return documentation;
    }

    public boolean hasShortDescription() {
        return shortDescription != null && shortDescription.length() > 0;
    }

    public boolean shortDescription() {
        return hasShortDescription();
    }

    public boolean hasSourceRef() {
        return sourceRef != null && sourceRef.length() > 0;
    }

    public boolean sourceRef() {
        return hasSourceRef();
    }

    public boolean longTitle() {
        return longTitle != null && longTitle.length() > 0;
    }
    // mapping details read by the mapping writers

    private String formula;
    private String collectionSchema;
    private boolean inherited;
    private boolean annotated;

    /** Part of the class's identifier, written inside its id or composite id. */
    public boolean isJoined() {
        return isPrimaryKey();
    }

    /** Part of an identifier of more than one attribute. */
    public boolean isComposite() {
        Module2 owner = getOwnerModule();
        if (!isPrimaryKey() || owner == null)
            return false;
        int keys = 0;
        Item[] members = owner.toArray();
        for (int i = 0; i < members.length; i++) {
            if (members[i] instanceof DocElement && ((DocElement) members[i]).isPrimaryKey())
                keys++;
        }
        return keys > 1;
    }

    public boolean isComponent() {
        return isComposite();
    }

    /** A meta attribute of the class mapping, written as a meta element. */
    public boolean isMetaElement() {
        return "meta".equals(getKind());
    }

    /** A value kept as an element (rather than a property) of the class. */
    public boolean isElement() {
        return "element".equals(getKind());
    }

    /** An association that criteria and finders navigate. */
    public boolean isIncluded() {
        return isAssociation();
    }

    /** Declared by a superclass rather than by the class that lists it. */
    public void setInherited(boolean inherited) {
        this.inherited = inherited;
    }

    public boolean isInherited() {
        return inherited;
    }

    /** Mapped through annotations in the class rather than through a mapping file. */
    public void setAnnotated(boolean annotated) {
        this.annotated = annotated;
    }

    public boolean isAnnotated() {
        return annotated;
    }

    /** The SQL expression of a derived (formula) property. */
    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getFormula() {
        return formula;
    }

    public String getFormulaText() {
        return formula;
    }

    public boolean isFormula() {
        return formula != null && formula.length() > 0;
    }

    /** The schema of the table that holds a collection's values. */
    public void setCollectionSchema(String schema) {
        this.collectionSchema = schema;
    }

    public String getCollectionSchema() {
        return collectionSchema;
    }

    public String getSchema() {
        return collectionSchema;
    }

    /** The .NET type the value maps to, where the mapper set one. */
    public String getNetType() {
        return javaType;
    }

    /** The mapped type of the value, as the generated code declares it. */
    public String getValue() {
        return getJavaType();
    }

    /** The key of the identifier generator that the model names (its sequence or table), or null. */
    public String getGeneratorCatalog() {
        for (String parameter : generatorParameters.values()) {
            if (parameter != null && parameter.length() > 0)
                return parameter;
        }
        return null;
    }

    /** "1" where the association must be present, else "0". */
    public String getOptionalFlag() {
        return isRequired() ? "1" : "0";
    }

    /** 0 where this side writes the join columns, 1 where it is mapped by the other side. */
    public int getMappingMode() {
        return isInverse() ? 1 : 0;
    }

    /** The attribute that the column at index refers to, in the table of the attribute's type. */
    public DocElement getColumnSpec(int index) {
        return getColumnRef(index);
    }

    /** The number of columns that link this attribute to the class it refers to. */
    public int getLinkCount() {
        return isAssociation() ? getColumnCount() : 0;
    }

    /** The join columns that override this association in the table of the given label. */
    public List<String> getJoinColumns(String tableLabel) {
        return getParameterMap(tableLabel);
    }

    public boolean isOverridden() {
        return !parameterMap.isEmpty();
    }

    /** The join table of the owner class that holds this attribute's column, or null. */
    public Operation2 getOwnerTable() {
        Module2 owner = getOwnerModule();
        Operation2[] tables = owner == null ? null : owner.getAttributes();
        for (int i = 0; tables != null && i < tables.length; i++) {
            ElementInfo[] columns = tables[i].getPropertyColumns();
            for (int j = 0; j < columns.length; j++) {
                if (columns[j].getDoc() == this && !columns[j].isDeprecated())
                    return tables[i];
            }
        }
        return null;
    }

    /** False where the attribute must be set before its object is saved. */
    public boolean tags() {
        return isNullable();
    }

    /** The number of the attribute's columns, as the class builder matches a column by name. */
    public int getNameCount() {
        return getColumnCount();
    }

    public String getNameAt(int index) {
        return getColumnName(index);
    }

    /** The table that holds the attribute's column where its class has several (setParentTable). */
    public void setTableReference(String tableName) {
        setParentTable(tableName);
    }
}
